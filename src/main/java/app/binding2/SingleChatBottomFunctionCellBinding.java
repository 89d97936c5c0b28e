/*
 * Binds the single-chat bottom function cell layout to typed fields. inflate creates the tree from
 * its layout, and bind looks up nine children by id. One field, flSetProfile, is not looked up: it
 * is filled from the root view itself. bind throws on the first missing child, so a returned
 * binding always has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

/**
 * 单聊底部功能格子视图的绑定。
 */
public final class SingleChatBottomFunctionCellBinding implements ViewBinding {
    @NonNull
    public final ShapeFrameLayout rootView;

    @NonNull
    public final ConstraintLayout cl_set_profile;

    /**
     * Filled by bind with the root view cast to ShapeFrameLayout, not with a child found by id, so
     * it is the same object as rootView.
     */
    @NonNull
    public final ShapeFrameLayout flSetProfile;

    /**
     * Looked up by the id flRed, second in bind's order, just after cl_set_profile.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flRed;

    @NonNull
    public final AppCompatImageView icProfileSuper;

    @NonNull
    public final AppCompatImageView ivChange;

    @NonNull
    public final AppCompatImageView ivChangeDefault;

    @NonNull
    public final CircleImageView ivProfileAvatar;

    @NonNull
    public final ShapeLinearLayout llSetProfile;

    @NonNull
    public final BaseTextView tvSetProfileName;

    @NonNull
    public final BaseShapeTextView tvTopTag;

    @NonNull
    public final BaseShapeTextView tvUnreadCount;

    /**
     * Parameters come in a different order from the field declarations: flRed comes before
     * flSetProfile here. Callers must follow this order, not the field order.
     */
    public SingleChatBottomFunctionCellBinding(@NonNull ShapeFrameLayout rootView,
            @NonNull ConstraintLayout clSetProfile, @NonNull FixAspectRatioFrameLayout flRed,
            @NonNull
            ShapeFrameLayout flSetProfile, @NonNull AppCompatImageView icProfileSuper,
            @NonNull AppCompatImageView ivChange, @NonNull AppCompatImageView ivChangeDefault,
            @NonNull CircleImageView ivProfileAvatar,
            @NonNull ShapeLinearLayout llSetProfile, @NonNull BaseTextView tvSetProfileName,
            @NonNull BaseShapeTextView tvTopTag,
            @NonNull BaseShapeTextView tvUnreadCount) {
        this.rootView = rootView;
        this.cl_set_profile = clSetProfile;
        this.flRed = flRed;
        this.flSetProfile = flSetProfile;
        this.icProfileSuper = icProfileSuper;
        this.ivChange = ivChange;
        this.ivChangeDefault = ivChangeDefault;
        this.ivProfileAvatar = ivProfileAvatar;
        this.llSetProfile = llSetProfile;
        this.tvSetProfileName = tvSetProfileName;
        this.tvTopTag = tvTopTag;
        this.tvUnreadCount = tvUnreadCount;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleChatBottomFunctionCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleChatBottomFunctionCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the cell's own root; bind casts that view
        // to ShapeFrameLayout.
        View root = inflater.inflate(R.layout.view_single_chat_bottom_function_cell_view, parent,
                false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleChatBottomFunctionCellBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并按最后记录的 id 报错。
        int id;
        // Any failed lookup breaks out with id holding the id that failed. For example, if
        // iv_change is missing, id is R.id.iv_change, and the five lookups after it never run.
        missingId:
        {
            id = R.id.cl_set_profile;
            ConstraintLayout clSetProfile = ViewBindings.findChildViewById(rootView, id);
            if (clSetProfile == null) {
                break missingId;
            }

            id = R.id.flRed;
            FixAspectRatioFrameLayout flRed = ViewBindings.findChildViewById(rootView, id);
            if (flRed == null) {
                break missingId;
            }

            // The root is cast here, between the lookups. A root that is not a ShapeFrameLayout
            // therefore throws ClassCastException before ic_profile_super and the later ids are
            // checked, and no missing-view message is built.
            ShapeFrameLayout root = (ShapeFrameLayout) rootView;

            id = R.id.ic_profile_super;
            AppCompatImageView icProfileSuper = ViewBindings.findChildViewById(rootView, id);
            if (icProfileSuper == null) {
                break missingId;
            }

            id = R.id.iv_change;
            AppCompatImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_change_default;
            AppCompatImageView ivChangeDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeDefault == null) {
                break missingId;
            }

            id = R.id.iv_profile_avatar;
            CircleImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileAvatar == null) {
                break missingId;
            }

            id = R.id.ll_set_profile;
            ShapeLinearLayout llSetProfile = ViewBindings.findChildViewById(rootView, id);
            if (llSetProfile == null) {
                break missingId;
            }

            id = R.id.tv_set_profile_name;
            BaseTextView tvSetProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvSetProfileName == null) {
                break missingId;
            }

            id = R.id.tvTopTag;
            BaseShapeTextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTag == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            BaseShapeTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // The fourth argument is root, the cast root view, so flSetProfile and rootView
            // receive the same object. The order here must match the constructor's parameters.
            return new SingleChatBottomFunctionCellBinding((ShapeFrameLayout) rootView,
                    clSetProfile, flRed, root, icProfileSuper, ivChange, ivChangeDefault,
                    ivProfileAvatar, llSetProfile, tvSetProfileName, tvTopTag, tvUnreadCount);
        }
        // Builds the full resource name, such as com.talvetra.miraimind:id/iv_change, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
