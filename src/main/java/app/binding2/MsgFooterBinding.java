/*
 * Holds the views of the item_msg_footer layout: an avatar frame and image, a loading frame, an
 * SVGA player view and a name text under a ConstraintLayout root. The inflate methods inflate the
 * layout and pass its root to bind, which looks up the five ids in a fixed order and throws at the
 * first one missing, naming it, so a finished instance has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

/**
 * View Binding 生成的 Binding 类
 * 用于访问 item_msg_footer 布局中的视图
 * 
 * @see R.layout#item_msg_footer
 */
public final class MsgFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A FixAspectRatioFrameLayout from the base widget package.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flAvatar;

    @NonNull
    public final FrameLayout flLoading;

    /**
     * A TopCropImageView rather than a plain ImageView, so the layout element must be that class
     * for bind to succeed.
     */
    @NonNull
    public final TopCropImageView ivAvatar;

    /**
     * A MomoSVGAImageView from the svgaplayer package; its lookup is required like the others.
     */
    @NonNull
    public final MomoSVGAImageView svga;

    @NonNull
    public final BaseTextView tvName;

    public MsgFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull FixAspectRatioFrameLayout flAvatar,
            @NonNull FrameLayout flLoading,
            @NonNull TopCropImageView ivAvatar,
            @NonNull MomoSVGAImageView svga,
            @NonNull BaseTextView tvName) {
        this.root = rootView;
        this.flAvatar = flAvatar;
        this.flLoading = flLoading;
        this.ivAvatar = ivAvatar;
        this.svga = svga;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MsgFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent LayoutParams for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgFooterBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item root itself; when attachToParent is
        // true, parent must be non-null.
        View view = inflater.inflate(R.layout.item_msg_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MsgFooterBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the error message after a break.
        int id;
        missingView:
        {
            // Lookups run in field order and the first missing id is the only one reported.
            id = R.id.flAvatar;
            FixAspectRatioFrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingView;
            }

            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingView;
            }

            id = R.id.ivAvatar;
            TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingView;
            }

            id = R.id.svga;
            MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
            if (svga == null) {
                break missingView;
            }

            id = R.id.tvName;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingView;
            }

            // Reached only when all five views were found; the cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new MsgFooterBinding((ConstraintLayout) rootView, flAvatar, flLoading, 
                    ivAvatar, svga, tvName);
        }
        // The resource name makes the exception name the missing id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
