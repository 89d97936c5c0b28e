/*
 * Binds the views of the item_enhance_lora_select layout to typed final fields. inflate creates
 * the view tree and passes it to bind. bind looks up five children by id, throws a
 * NullPointerException naming the first id it cannot find, and then builds the instance with every
 * field set. The root view is stored in two fields, rootView and root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Item 对应布局文件的 ViewBinding 类
 * 用于类型安全地访问 Item 中的控件
 */
public final class ItemEnhanceVallaNoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomCroppedImageView avatar;

    @NonNull
    public final ImageView loraTip;

    @NonNull
    public final LinearLayout addContainer;

    /**
     * Refers to the same object as rootView. bind takes it by casting the root, not by looking up
     * an id.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BaseTextView title;

    @NonNull
    public final BaseTextView weight;

    /**
     * The parameter order must match the argument order in bind. The two BaseTextView parameters,
     * title and weight, could be swapped without a compile error.
     */
    public ItemEnhanceVallaNoBinding(@NonNull LinearLayout rootView,
            @NonNull CustomCroppedImageView avatar,
            @NonNull ImageView loraTip,
            @NonNull LinearLayout addContainer,
            @NonNull LinearLayout root,
            @NonNull BaseTextView title,
            @NonNull BaseTextView weight) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.loraTip = loraTip;
        this.addContainer = addContainer;
        this.root = root;
        this.title = title;
        this.weight = weight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEnhanceVallaNoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEnhanceVallaNoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated here is item_enhance_lora_select, so every id that bind looks up
        // must exist in that layout.
        View root = inflater.inflate(R.layout.item_enhance_lora_select, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnhanceVallaNoBinding bind(@NonNull View rootView) {
        int viewId;

        viewId = R.id.ivAvatar;
        CustomCroppedImageView avatar = ViewBindings.findChildViewById(rootView, viewId);
        if (avatar == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.iv_lora_tip;
        ImageView loraTip = ViewBindings.findChildViewById(rootView, viewId);
        if (loraTip == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llAddContainer;
        LinearLayout llAddContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (llAddContainer == null) {
            throw missingId(rootView, viewId);
        }

        // No id lookup is done here, because the root itself fills this field. The cast needs a
        // LinearLayout root and throws ClassCastException otherwise.
        LinearLayout ll0 = (LinearLayout) rootView;

        viewId = R.id.tvTitle;
        BaseTextView title = ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvWeight;
        BaseTextView weight = ViewBindings.findChildViewById(rootView, viewId);
        if (weight == null) {
            throw missingId(rootView, viewId);
        }

        // rootView and ll0 are the same view, so the rootView and root fields both end up pointing
        // to it.
        return new ItemEnhanceVallaNoBinding((LinearLayout) rootView,
                avatar,
                loraTip,
                llAddContainer,
                ll0,
                title,
                weight);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int viewId) {
        // Builds the message from the full resource name of the missing id, for example one ending
        // in :id/tvWeight.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
