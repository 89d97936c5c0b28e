/*
 * Binds the activity_word_bot_info layout, whose root is a FrameLayout, and exposes its fifteen
 * required child views as final fields. inflate creates the view tree, attaches it to a parent
 * only on request and passes the root to bind. bind walks the fifteen ids in a fixed order, casts
 * each found view to its field's type, and constructs the binding only if every one is present.
 * The first absent id ends the walk with a NullPointerException that includes its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class WordBotInfoBinding implements ViewBinding {
    /**
     * This is the cast root passed to bind, not a child looked up by id, and getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout bgBottom;

    @NonNull
    public final ImageView btnBack;

    /**
     * btnChat and btnChatLock share a type and sit next to each other in the constructor. Their
     * order there and at the construction call in bind must match, because the compiler cannot
     * tell them apart.
     */
    @NonNull
    public final FixAspectRatioFrameLayout btnChat;

    @NonNull
    public final FixAspectRatioFrameLayout btnChatLock;

    @NonNull
    public final FrameLayout flayoutBar;

    @NonNull
    public final FrameLayout flayoutLock;

    @NonNull
    public final CustomCroppedImageView ivBg;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final LinearLayout llayoutUnlock;

    @NonNull
    public final LinearLayout nameBg;

    @NonNull
    public final CommonPlaceholderView placeHolderView;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvLockContent;

    @NonNull
    public final LargerSizeTextView tvName;

    /**
     * Kept as a plain View, so bind stores it without a cast and any view class under view_bar_bg
     * is accepted.
     */
    @NonNull
    public final View viewBarBg;

    /**
     * Stores the sixteen references unchanged and performs no null checks of its own; bind is what
     * guarantees they are present.
     */
    public WordBotInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bgBottom,
            @NonNull ImageView btnBack, @NonNull FixAspectRatioFrameLayout btnChat,
            @NonNull FixAspectRatioFrameLayout btnChatLock, @NonNull FrameLayout flayoutBar,
            @NonNull FrameLayout flayoutLock, @NonNull CustomCroppedImageView ivBg,
            @NonNull ImageView ivGender, @NonNull LinearLayout llayoutUnlock,
            @NonNull LinearLayout nameBg, @NonNull CommonPlaceholderView placeHolderView,
            @NonNull BaseTextView tvContent, @NonNull BaseTextView tvLockContent,
            @NonNull LargerSizeTextView tvName, @NonNull View viewBarBg) {
        this.rootView = rootView;
        this.bgBottom = bgBottom;
        this.btnBack = btnBack;
        this.btnChat = btnChat;
        this.btnChatLock = btnChatLock;
        this.flayoutBar = flayoutBar;
        this.flayoutLock = flayoutLock;
        this.ivBg = ivBg;
        this.ivGender = ivGender;
        this.llayoutUnlock = llayoutUnlock;
        this.nameBg = nameBg;
        this.placeHolderView = placeHolderView;
        this.tvContent = tvContent;
        this.tvLockContent = tvLockContent;
        this.tvName = tvName;
        this.viewBarBg = viewBarBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WordBotInfoBinding bind(@NonNull View rootView) {
        // The int bgBottom is reused as the id of whichever lookup is in progress, while
        // bgBottomId holds the LinearLayout found for bg_bottom. The int is what the error path
        // reports.
        int bgBottom = R.id.bg_bottom;
        LinearLayout bgBottomId = (LinearLayout)ViewBindings.findChildViewById(rootView, bgBottom);
        if (bgBottomId != null) {
            bgBottom = R.id.btn_back;
            // bgBottomId1 holds the view found for btn_back and becomes the btnBack field.
            ImageView bgBottomId1 = (ImageView)ViewBindings.findChildViewById(rootView, bgBottom);
            if (bgBottomId1 != null) {
                bgBottom = R.id.btn_chat;
                FixAspectRatioFrameLayout btnChat = (FixAspectRatioFrameLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                if (btnChat != null) {
                    bgBottom = R.id.btn_chat_lock;
                    FixAspectRatioFrameLayout btnChatLock = (FixAspectRatioFrameLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                    if (btnChatLock != null) {
                        bgBottom = R.id.flayout_bar;
                        FrameLayout flayoutBar = (FrameLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                        if (flayoutBar != null) {
                            bgBottom = R.id.flayout_lock;
                            FrameLayout flayoutLock = (FrameLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                            if (flayoutLock != null) {
                                bgBottom = R.id.iv_bg;
                                // The view under iv_bg must be a CustomCroppedImageView or a
                                // subclass. A plain ImageView there throws ClassCastException, not
                                // the missing-view error.
                                CustomCroppedImageView ivBg = (CustomCroppedImageView)ViewBindings.findChildViewById(rootView, bgBottom);
                                if (ivBg != null) {
                                    bgBottom = R.id.iv_gender;
                                    ImageView ivGender = (ImageView)ViewBindings.findChildViewById(rootView, bgBottom);
                                    if (ivGender != null) {
                                        bgBottom = R.id.llayout_unlock;
                                        LinearLayout llayoutUnlock = (LinearLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                                        if (llayoutUnlock != null) {
                                            bgBottom = R.id.name_bg;
                                            LinearLayout nameBg = (LinearLayout)ViewBindings.findChildViewById(rootView, bgBottom);
                                            if (nameBg != null) {
                                                bgBottom = R.id.placeHolderView;
                                                CommonPlaceholderView placeHolderView = (CommonPlaceholderView)ViewBindings.findChildViewById(rootView, bgBottom);
                                                if (placeHolderView != null) {
                                                    bgBottom = R.id.tv_content;
                                                    BaseTextView tvContent = (BaseTextView)ViewBindings.findChildViewById(rootView, bgBottom);
                                                    if (tvContent != null) {
                                                        bgBottom = R.id.tv_lock_content;
                                                        BaseTextView tvLockContent = (BaseTextView)ViewBindings.findChildViewById(rootView, bgBottom);
                                                        if (tvLockContent != null) {
                                                            bgBottom = R.id.tv_name;
                                                            // tv_name is cast to LargerSizeTextView, unlike the
                                                            // BaseTextView casts for tv_content and
                                                            // tv_lock_content, so the layout must declare that
                                                            // class for this id.
                                                            LargerSizeTextView tvName = (LargerSizeTextView)ViewBindings.findChildViewById(rootView, bgBottom);
                                                            if (tvName != null) {
                                                                bgBottom = R.id.view_bar_bg;
                                                                View viewBarBg = ViewBindings.findChildViewById(rootView, bgBottom);
                                                                // The root is cast to FrameLayout only here. A root
                                                                // of another class therefore gets through every
                                                                // lookup and then fails with ClassCastException.
                                                                if (viewBarBg != null)
                                                                    return new WordBotInfoBinding((FrameLayout)rootView, bgBottomId, bgBottomId1, btnChat, btnChatLock, flayoutBar, flayoutLock, ivBg, ivGender, llayoutUnlock, nameBg, placeHolderView, tvContent, tvLockContent, tvName, viewBarBg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if bg_bottom through iv_gender are found and llayout_unlock is missing,
        // bgBottom last held R.id.llayout_unlock. The message names that entry, and name_bg onward
        // are never searched.
        String missingId = rootView.getResources().getResourceName(bgBottom);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WordBotInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes get no layout parameters and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordBotInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent, when given, only supplies layout parameters. A
        // true attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.activity_word_bot_info, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
