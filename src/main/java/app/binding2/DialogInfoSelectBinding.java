/*
 * Binds the dialog_info_select layout to typed fields. inflate builds the view tree and may attach
 * it to a parent, then hands the root to bind. bind looks up a close icon, a RecyclerView and a
 * LargerSizeTextView title by id and stores them with the root, so callers reach those views
 * through the final fields without further lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class DialogInfoSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LargerSizeTextView tvTitle;

    public DialogInfoSelectBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView ivClose,
        @NonNull RecyclerView recyclerView,
        @NonNull LargerSizeTextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoSelectBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent, so bind sees the right view. The parent still supplies layout params. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_info_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoSelectBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below with its id.
        int id;
        // Each lookup assigns id before it searches, so a break leaves id holding the first
        // missing view in lookup order. For example, with iv_close present and recyclerView
        // absent, the error names recyclerView.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LargerSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout; any other root type throws ClassCastException
            // here, after all three children were found.
            return new DialogInfoSelectBinding((FrameLayout) rootView, ivClose, recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
