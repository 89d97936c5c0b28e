/*
 * Connects the views of the activity_chat_share layout to typed, final fields, so callers can
 * reach them without looking up ids themselves. A caller gets an instance from one of the inflate
 * overloads, which build the view tree and hand its root to bind, or by calling bind directly on a
 * tree inflated elsewhere. bind looks up each required id under the root in a fixed order and
 * stops at the first one it cannot find. It then turns that id into a readable resource name for
 * the thrown exception. The share_logo child is not stored as a raw view; it is wrapped in its own
 * nested binding before the constructor runs.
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
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.miraimind.weights.LargerSizeTextView;
import com.talvetra.miraimind.weights.video.VideoView;

public final class ActivityChatShareBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View bottomCover;

    @NonNull
    public final FrameLayout bottomRoot;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FixAspectRatioFrameLayout btnNext;

    @NonNull
    public final CustomCroppedImageView clipBg;

    @NonNull
    public final LinearLayout clipContent;

    @NonNull
    public final NestedScrollView clipRoot;

    @NonNull
    public final FrameLayout flayoutBar;

    @NonNull
    public final FrameLayout flayoutClipBg;

    @NonNull
    public final CustomCroppedImageView ivBg;

    @NonNull
    public final CustomCroppedImageView ivClipAvatar;

    @NonNull
    public final LoadMoreRecyclerView msgRecyclerView;

    @NonNull
    public final RecyclerView recyclerViewClip;

    /**
     * Holds the nested binding made from the share_logo view rather than the view itself, so
     * callers reach that included layout's children through this object.
     */
    @NonNull
    public final ShareMsgBottomLogoBinding shareLogo;

    @NonNull
    public final LargerSizeTextView tvClipName;

    @NonNull
    public final BaseTextView tvName;

    @NonNull
    public final LargerSizeTextView tvNext;

    @NonNull
    public final BaseTextView tvSelectMsg;

    @NonNull
    public final View vShadow;

    @NonNull
    public final VideoView videoBg;

    @NonNull
    public final View viewBarBg;

    /**
     * Arguments are positional, and several share a type. rootView, bottomRoot, flayoutBar and
     * flayoutClipBg are FrameLayouts; clipBg, ivBg and ivClipAvatar are CustomCroppedImageViews;
     * bottomCover, vShadow and viewBarBg are plain Views. Swapping two of them in the call still
     * compiles but wires the wrong view to a field. The NonNull annotations are not enforced at
     * runtime here, so bind is what ensures that no argument is null.
     */
    public ActivityChatShareBinding(@NonNull FrameLayout rootView, @NonNull View bottomCover,
            @NonNull FrameLayout bottomRoot, @NonNull ImageView btnBack,
            @NonNull FixAspectRatioFrameLayout btnNext, @NonNull CustomCroppedImageView clipBg,
            @NonNull LinearLayout clipContent, @NonNull NestedScrollView clipRoot,
            @NonNull FrameLayout flayoutBar, @NonNull FrameLayout flayoutClipBg,
            @NonNull CustomCroppedImageView ivBg, @NonNull CustomCroppedImageView ivClipAvatar,
            @NonNull LoadMoreRecyclerView msgRecyclerView, @NonNull RecyclerView recyclerViewClip,
            @NonNull ShareMsgBottomLogoBinding shareLogo, @NonNull LargerSizeTextView tvClipName,
            @NonNull BaseTextView tvName, @NonNull LargerSizeTextView tvNext,
            @NonNull BaseTextView tvSelectMsg, @NonNull View vShadow, @NonNull VideoView videoBg,
            @NonNull View viewBarBg) {
        this.rootView = rootView;
        this.bottomCover = bottomCover;
        this.bottomRoot = bottomRoot;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.clipBg = clipBg;
        this.clipContent = clipContent;
        this.clipRoot = clipRoot;
        this.flayoutBar = flayoutBar;
        this.flayoutClipBg = flayoutClipBg;
        this.ivBg = ivBg;
        this.ivClipAvatar = ivClipAvatar;
        this.msgRecyclerView = msgRecyclerView;
        this.recyclerViewClip = recyclerViewClip;
        this.shareLogo = shareLogo;
        this.tvClipName = tvClipName;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvSelectMsg = tvSelectMsg;
        this.vShadow = vShadow;
        this.videoBg = videoBg;
        this.viewBarBg = viewBarBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes from the XML are not applied until something else gives the root
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching is left to the branch below, because inflating with attach set to true would
        // return the parent instead of the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_chat_share, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException. The view is added before binding, so it is already in the
            // parent if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatShareBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottomCover;
            // findChildViewById searches below rootView and returns null when no view has the id;
            // that null is the only case the checks below act on.
            View bottomCover = ViewBindings.findChildViewById(rootView, id);
            if (bottomCover == null) {
                break missingId;
            }

            id = R.id.bottom_root;
            FrameLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (bottomRoot == null) {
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
            CustomCroppedImageView ivClipAvatar = ViewBindings.findChildViewById(rootView, id);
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
            // Looked up as a plain View because the included layout has its own binding class. It
            // is wrapped only after the null check, so a missing share_logo is reported under its
            // own id.
            View shareLogo = ViewBindings.findChildViewById(rootView, id);
            if (shareLogo == null) {
                break missingId;
            }
            // The included layout is bound here, between the share_logo check and the tv_clip_name
            // lookup, so its binding is built before the ids that follow it in the list are
            // checked.
            ShareMsgBottomLogoBinding binding_shareLogo = ShareMsgBottomLogoBinding.bind(shareLogo);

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

            id = R.id.video_bg;
            VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
            if (videoBg == null) {
                break missingId;
            }

            id = R.id.view_bar_bg;
            View viewBarBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBarBg == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups found a view. The cast to FrameLayout
            // happens last, so a tree whose root is another type fails with ClassCastException
            // rather than with the missing-view message.
            return new ActivityChatShareBinding((FrameLayout) rootView, bottomCover, bottomRoot,
                    btnBack, btnNext, clipBg, clipContent, clipRoot, flayoutBar, flayoutClipBg,
                    ivBg, ivClipAvatar, msgRecyclerView, recyclerViewClip, binding_shareLogo,
                    tvClipName, tvName, tvNext, tvSelectMsg, vShadow, videoBg, viewBarBg);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view, for example id/tv_name, rather than printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name from the line above, for
        // example the full name of id/btn_back when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
