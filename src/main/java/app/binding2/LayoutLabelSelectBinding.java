/*
 * Gives typed access to the delete icon and text view of the layout_label_select layout. inflate
 * builds the tree and passes it to bind. bind checks the two child ids in turn and builds the
 * binding only if both are found; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class LayoutLabelSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivLabelDelete;

    @NonNull
    public final BaseTextView tvLabelContent;

    public LayoutLabelSelectBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivLabelDelete, @NonNull BaseTextView tvLabelContent) {
        this.root = rootView;
        this.ivLabelDelete = ivLabelDelete;
        this.tvLabelContent = tvLabelContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a FrameLayout, or the cast in the return throws ClassCastException once
     * both lookups have succeeded.
     */
    @NonNull
    public static LayoutLabelSelectBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. If the delete icon is missing, the text view is never looked up.
        missingId: {
            id = R.id.iv_label_delete;
            ImageView ivLabelDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelDelete == null) {
                break missingId;
            }

            id = R.id.tv_label_content;
            BaseTextView tvLabelContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelContent == null) {
                break missingId;
            }

            return new LayoutLabelSelectBinding((FrameLayout) rootView, ivLabelDelete,
                    tvLabelContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; the attach is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_label_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
