/*
 * Inflates or wraps the color mode selection dialog layout and gives typed references to its
 * FrameLayout root and five child views. Both inflate overloads end in bind, which looks up each
 * child by resource ID in field order and throws a NullPointerException naming the first ID not
 * found. Only when all five are present does it cast the root and build the instance, whose final
 * fields callers then read directly.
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

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;

/**
 * View Binding for dialog_color_mode_select.xml
 *
 * 映射的控件 ID：
 * - btn_confirm → btnConfirm
 * - iv_close → ivClose
 * - ll_content → llContent
 * - rv_options → rvOptions
 * - tv_title → tvTitle
 */
public final class ColorModeSelectDialogBinding implements ViewBinding {

    /**
     * Same view object that was passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ShapeButton btnConfirm;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FixAspectRatioLinearLayout llContent;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final BaseTextView tvTitle;

    /**
     * Stores each view as given, with no lookup or null check; bind is the path that verifies
     * every child exists before calling this.
     */
    public ColorModeSelectDialogBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShapeButton btnConfirm,
            @NonNull ImageView ivClose,
            @NonNull FixAspectRatioLinearLayout llContent,
            @NonNull RecyclerView rvOptions,
            @NonNull BaseTextView tvTitle
    ) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.rvOptions = rvOptions;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorModeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root element's layout_*
        // attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorModeSelectDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build matching layout params for the root,
        // while attaching is done by the explicit addView below; attachToParent true therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_color_mode_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorModeSelectDialogBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so each exception message can name it; the initial zero is
        // replaced before the first lookup.
        int id = 0;

        id = R.id.btn_confirm;
        // findChildViewById searches only below rootView, so each ID must belong to a descendant;
        // the first null result in this order ends binding.
        ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_content;
        FixAspectRatioLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rv_options;
        RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
        if (rvOptions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title;
        BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast runs only after all five children were found and throws ClassCastException if
        // the layout's root element is not a FrameLayout.
        return new ColorModeSelectDialogBinding(
                (FrameLayout) rootView,
                btnConfirm,
                ivClose,
                llContent,
                rvOptions,
                tvTitle
        );
    }
}
