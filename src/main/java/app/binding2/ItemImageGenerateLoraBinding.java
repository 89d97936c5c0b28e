/*
 * Binds the views of the item_image_generate_lora layout to typed final fields. The two inflate
 * methods create the view tree and then call bind. bind can also be called directly on a root that
 * is already inflated. bind looks up six children by id in a fixed order and stops with a
 * NullPointerException at the first id it cannot find. It builds the binding only when all six are
 * present.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Item 对应布局文件的 ViewBinding 类
 * 用于类型安全地访问 Item 中的控件
 */
public final class ItemImageGenerateLoraBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout advancedTag;

    @NonNull
    public final BaseTextView advancedText;

    @NonNull
    public final CustomCroppedImageView avatar;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final BaseTextView title;

    @NonNull
    public final BaseTextView type;

    /**
     * cover comes second in the parameter list even though its field is declared later. bind must
     * pass arguments in exactly this order. The three BaseTextView parameters can be swapped
     * without a compile error, which would store the wrong views in the fields.
     */
    public ItemImageGenerateLoraBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cover,
            @NonNull FixAspectRatioFrameLayout advancedTag,
            @NonNull BaseTextView advancedText,
            @NonNull CustomCroppedImageView avatar,
            @NonNull BaseTextView title,
            @NonNull BaseTextView type) {
        this.rootView = rootView;
        this.advancedTag = advancedTag;
        this.advancedText = advancedText;
        this.avatar = avatar;
        this.cover = cover;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageGenerateLoraBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so no container supplies layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageGenerateLoraBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, even when a parent is given. The parent still
        // provides layout params, and attachToParent then decides whether addView runs.
        View root = inflater.inflate(R.layout.item_image_generate_lora, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageGenerateLoraBinding bind(@NonNull View rootView) {
        int viewId;

        viewId = R.id.cover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, viewId);
        if (ivCover == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.flAdvancedTag;
        FixAspectRatioFrameLayout flAdvancedTag = ViewBindings.findChildViewById(rootView, viewId);
        if (flAdvancedTag == null) {
            throw missingId(rootView, viewId);
        }

        // The view with id iVAdvanced is bound as a BaseTextView and stored as advancedText. The
        // declared type must match the view class in the layout, or this assignment throws
        // ClassCastException.
        viewId = R.id.iVAdvanced;
        BaseTextView iVAdvanced = ViewBindings.findChildViewById(rootView, viewId);
        if (iVAdvanced == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.ivAvatar;
        CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, viewId);
        if (ivAvatar == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvTitle;
        BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvTitle == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvType;
        BaseTextView tvType = ViewBindings.findChildViewById(rootView, viewId);
        if (tvType == null) {
            throw missingId(rootView, viewId);
        }

        // The cast requires the layout's root to be a LinearLayout.
        return new ItemImageGenerateLoraBinding((LinearLayout) rootView,
                ivCover,
                flAdvancedTag,
                iVAdvanced,
                ivAvatar,
                tvTitle,
                tvType);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int viewId) {
        // Returned for the caller to throw. The message carries the full resource name of the
        // missing id, for example one ending in :id/tvType.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
