/*
 * Holds typed references to the group share screen: a back button, a next control with its label,
 * a paged message list, a second list for the clip area, background images, an avatar, name texts
 * and several plain spacer or shade views. One child is an included layout, which is wrapped in
 * its own ShareLogoDescBinding rather than held as a bare view. Both inflate overloads build the
 * tree and hand its root to bind. bind resolves twenty children in a fixed order, stops at the
 * first absent one, and builds the holder with a root that must be a FrameLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.GroupAvatarView;
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.miraimind.weights.LargerSizeTextView;

public final class GroupShareBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * The plain View found under bottomCover; only its View type is required.
     */
    @NonNull public final View bottomCover;

    @NonNull public final FrameLayout bottomRoot;

    /**
     * The ImageView found under btn_back.
     */
    @NonNull public final ImageView backButton;

    /**
     * The FixAspectRatioFrameLayout found under btn_next; its text is a separate view, nextLabel,
     * found under tv_next.
     */
    @NonNull public final FixAspectRatioFrameLayout nextButton;

    /**
     * A CustomCroppedImageView found under clip_bg; the background field below is a second view of
     * the same class found under iv_bg.
     */
    @NonNull public final CustomCroppedImageView clipBackground;

    /**
     * The LinearLayout found under clip_content; bind looks it up from the root, so nothing here
     * ties it to clipScroll.
     */
    @NonNull public final LinearLayout clipContent;

    /**
     * The NestedScrollView found under clip_root, held here under the name clipScroll.
     */
    @NonNull public final NestedScrollView clipScroll;

    @NonNull public final FrameLayout bar;

    /**
     * The FrameLayout found under flayout_clip_bg; it is distinct from the image view
     * clipBackground.
     */
    @NonNull public final FrameLayout clipBackgroundFrame;

    @NonNull public final CustomCroppedImageView background;

    /**
     * The GroupAvatarView found under iv_clip_avatar.
     */
    @NonNull public final GroupAvatarView clipAvatar;

    /**
     * The LoadMoreRecyclerView found under msg_recycler_view; this one is the load-more list type,
     * while clipList below is a plain RecyclerView.
     */
    @NonNull public final LoadMoreRecyclerView messageList;

    @NonNull public final RecyclerView clipList;

    /**
     * A nested binding, not a view; its root is the view found under share_logo and is reached
     * through shareLogo.getRoot().
     */
    @NonNull public final ShareLogoDescBinding shareLogo;

    /**
     * The LargerSizeTextView found under tv_clip_name; this class comes from the app's own weights
     * package.
     */
    @NonNull public final LargerSizeTextView clipName;

    /**
     * The BaseTextView found under tv_name.
     */
    @NonNull public final BaseTextView name;

    @NonNull public final LargerSizeTextView nextLabel;

    /**
     * The BaseTextView found under tv_select_msg.
     */
    @NonNull public final BaseTextView selectMessageHint;

    @NonNull public final View shadow;

    /**
     * The plain View found under view_bar_bg; bar above is the FrameLayout found under
     * flayout_bar.
     */
    @NonNull public final View barBackground;

    /**
     * Stores each argument as given and does no checks; bind is the place where presence and types
     * are enforced.
     */
    public GroupShareBinding(@NonNull FrameLayout rootView, @NonNull View vBottomCover,
            @NonNull FrameLayout flBottomRoot, @NonNull ImageView btnBack,
            @NonNull FixAspectRatioFrameLayout btnNext,
            @NonNull CustomCroppedImageView clipBg, @NonNull LinearLayout clipContent,
            @NonNull NestedScrollView clipRoot, @NonNull FrameLayout flayoutBar,
            @NonNull FrameLayout flayoutClipBg, @NonNull CustomCroppedImageView ivBg,
            @NonNull GroupAvatarView ivClipAvatar, @NonNull LoadMoreRecyclerView msgRecyclerView,
            @NonNull RecyclerView recyclerViewClip, @NonNull ShareLogoDescBinding shareLogo,
            @NonNull LargerSizeTextView tvClipName, @NonNull BaseTextView tvName,
            @NonNull LargerSizeTextView tvNext, @NonNull BaseTextView tvSelectMsg,
            @NonNull View vShadow, @NonNull View viewBarBg) {
        this.rootView = rootView;
        this.bottomCover = vBottomCover;
        this.bottomRoot = flBottomRoot;
        this.backButton = btnBack;
        this.nextButton = btnNext;
        this.clipBackground = clipBg;
        this.clipContent = clipContent;
        this.clipScroll = clipRoot;
        this.bar = flayoutBar;
        this.clipBackgroundFrame = flayoutClipBg;
        this.background = ivBg;
        this.clipAvatar = ivClipAvatar;
        this.messageList = msgRecyclerView;
        this.clipList = recyclerViewClip;
        this.shareLogo = shareLogo;
        this.clipName = tvClipName;
        this.name = tvName;
        this.nextLabel = tvNext;
        this.selectMessageHint = tvSelectMsg;
        this.shadow = vShadow;
        this.barBackground = viewBarBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root carries no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // after inflation.
        View root = inflater.inflate(R.layout.activity_group_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The order of lookups sets which id the exception names when several are absent;
            // bottomCover is reported ahead of every later one.
            id = R.id.bottomCover;
            View vBottomCover = ViewBindings.findChildViewById(rootView, id);
            if (vBottomCover == null) {
                break missingId;
            }

            id = R.id.bottom_root;
            FrameLayout flBottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (flBottomRoot == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_next;
            FixAspectRatioFrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.clip_bg;
            CustomCroppedImageView clipBg = ViewBindings.findChildViewById(rootView, id);
            if (clipBg == null) {
                break missingId;
            }

            id = R.id.clip_content;
            LinearLayout clipContent = ViewBindings.findChildViewById(rootView, id);
            if (clipContent == null) {
                break missingId;
            }

            id = R.id.clip_root;
            NestedScrollView clipRoot = ViewBindings.findChildViewById(rootView, id);
            if (clipRoot == null) {
                break missingId;
            }

            id = R.id.flayout_bar;
            FrameLayout flayoutBar = ViewBindings.findChildViewById(rootView, id);
            if (flayoutBar == null) {
                break missingId;
            }

            id = R.id.flayout_clip_bg;
            FrameLayout flayoutClipBg = ViewBindings.findChildViewById(rootView, id);
            if (flayoutClipBg == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_clip_avatar;
            GroupAvatarView ivClipAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivClipAvatar == null) {
                break missingId;
            }

            id = R.id.msg_recycler_view;
            LoadMoreRecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (msgRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_clip;
            RecyclerView recyclerViewClip = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewClip == null) {
                break missingId;
            }

            id = R.id.share_logo;
            // Fetched as a plain View because its contents are resolved by a second binding rather
            // than by this method.
            View shareLogoRoot = ViewBindings.findChildViewById(rootView, id);
            if (shareLogoRoot == null) {
                break missingId;
            }
            // Any exception this nested bind throws leaves this method at once and skips the
            // missing-id message below, and a missing child inside the included layout is reported
            // by that call.
            ShareLogoDescBinding shareLogo = ShareLogoDescBinding.bind(shareLogoRoot);

            // id is reassigned only after the nested bind returns, so a later absent child is
            // still reported under its own name.
            id = R.id.tv_clip_name;
            LargerSizeTextView tvClipName = ViewBindings.findChildViewById(rootView, id);
            if (tvClipName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_next;
            LargerSizeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_select_msg;
            BaseTextView tvSelectMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMsg == null) {
                break missingId;
            }

            id = R.id.vShadow;
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            id = R.id.view_bar_bg;
            View viewBarBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBarBg == null) {
                break missingId;
            }

            // The root is cast only after all twenty lookups succeed; a root that is not a
            // FrameLayout fails with ClassCastException.
            return new GroupShareBinding((FrameLayout) rootView, vBottomCover, flBottomRoot, btnBack,
                    btnNext, clipBg, clipContent, clipRoot, flayoutBar, flayoutClipBg, ivBg,
                    ivClipAvatar, msgRecyclerView, recyclerViewClip, shareLogo, tvClipName, tvName,
                    tvNext, tvSelectMsg, vShadow, viewBarBg);
        }
        // id holds the last resource looked up before the break; with tv_next and vShadow both
        // absent it names tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
