/*
 * Binds the item_session_novel layout and exposes its FrameLayout root twice, once as rootView and
 * once as flRoot. The inflate overloads build the tree and pass it to bind. bind takes flRoot
 * straight from the root, then looks up the five remaining children by id and throws on the first
 * one that is missing. Both root fields point at one object, so a change made through either one
 * is seen through the other.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ItemSessionNovelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView; no separate view is looked up for it.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final CustomCroppedImageView ivAvatar;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseShapeTextView tvLabel;

    @NonNull
    public final BaseTextView tvName;

    @NonNull
    public final BaseTextView tvTime;

    public ItemSessionNovelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
            @NonNull CustomCroppedImageView ivAvatar, @NonNull LinearLayout llContainer,
            @NonNull BaseTextView tvContent, @NonNull BaseShapeTextView tvLabel,
            @NonNull BaseTextView tvName, @NonNull BaseTextView tvTime) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivAvatar = ivAvatar;
        this.llContainer = llContainer;
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionNovelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionNovelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_session_novel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionNovelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // flRoot comes from the root itself rather than from an id lookup, because
            // findChildViewById searches only below the root and could not return it. This cast
            // runs before any lookup, so a root that is not a FrameLayout fails here with
            // ClassCastException.
            FrameLayout flRoot = (FrameLayout) rootView;

            // The remaining lookups run in order, and the first miss breaks out of the block with
            // id still set to that view's id.
            id = R.id.iv_avatar;
            CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_label;
            BaseShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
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

            // rootView and flRoot receive the same object.
            return new ItemSessionNovelBinding((FrameLayout) rootView, flRoot, ivAvatar, llContainer,
                    tvContent, tvLabel, tvName, tvTime);
        }
        // Example: if tv_label is absent, the lookups for tv_name and tv_time never run, and the
        // message reports only the tv_label resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
