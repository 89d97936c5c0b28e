/*
 * Gives typed access to the eleven views of item_session_single: a FrameLayout root, a
 * GroupAvatarView, a CustomCroppedImageView, an ImageView, two LinearLayouts and four
 * BaseTextViews. inflate builds the tree and passes it to bind. bind reuses the root as flRoot,
 * then looks up the nine children by id in a fixed order and builds the binding only if all are
 * present. The first absent id ends bind with a NullPointerException naming it, so a returned
 * binding has no null field.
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
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.GroupAvatarView;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class SessionSingleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Same object as root, taken from the root by a cast rather than a lookup.
     */
    @NonNull
    public final FrameLayout flRoot;

    /**
     * bind requires both groupAvatar and ivAvatar to be present; neither is optional.
     */
    @NonNull
    public final GroupAvatarView groupAvatar;

    @NonNull
    public final CustomCroppedImageView ivAvatar;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llLabelContainer;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvName;

    @NonNull
    public final BaseTextView tvTime;

    @NonNull
    public final BaseTextView tvUnreadCount;

    public SessionSingleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
            @NonNull GroupAvatarView groupAvatar, @NonNull CustomCroppedImageView ivAvatar,
            @NonNull ImageView ivGif, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llLabelContainer, @NonNull BaseTextView tvContent,
            @NonNull BaseTextView tvName, @NonNull BaseTextView tvTime,
            @NonNull BaseTextView tvUnreadCount) {
        this.root = rootView;
        this.flRoot = flRoot;
        this.groupAvatar = groupAvatar;
        this.ivAvatar = ivAvatar;
        this.ivGif = ivGif;
        this.llContainer = llContainer;
        this.llLabelContainer = llLabelContainer;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnreadCount = tvUnreadCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SessionSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, before any lookup, so a root of another type throws ClassCastException
            // before any missing id can be reported.
            FrameLayout flRoot = (FrameLayout) rootView;

            // Some ids here are camelCase and others snake_case. Each R.id reference must match
            // the layout's id name exactly.
            id = R.id.groupAvatar;
            GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llLabelContainer;
            LinearLayout llLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (llLabelContainer == null) {
                break missingId;
            }

            // tv_content, iv_avatar and ll_container are also used by other bindings. The lookup
            // searches only under rootView, so each resolves to this layout's view.
            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            BaseTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            BaseTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // flRoot and the cast rootView are the same object, passed twice to fill both fields.
            return new SessionSingleBinding((FrameLayout) rootView, flRoot, groupAvatar, ivAvatar,
                    ivGif, llContainer, llLabelContainer, tvContent, tvName, tvTime, tvUnreadCount);
        }
        // Reached only via break, with id still holding the failed lookup. For example, a layout
        // that lacks tv_time but has everything before it reports tv_time, even if tv_unread_count
        // is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SessionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; the row is attached below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_session_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
