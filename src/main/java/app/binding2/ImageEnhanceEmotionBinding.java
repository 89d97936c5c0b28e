/*
 * Holds the views of the item_image_enhance_emotion layout under a LinearLayout root. Both inflate
 * paths inflate that layout and pass its root to bind, which looks up five required ids in a fixed
 * order and throws at the first one missing, naming it; only a complete set reaches the
 * constructor, so every field of a finished instance is set.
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
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * View Binding 生成的 Binding 类
 * 用于访问 item_image_enhance_emotion 布局中的视图
 * 
 * @see R.layout#item_image_enhance_emotion
 */
public final class ImageEnhanceEmotionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout flEmotion;

    @NonNull
    public final CustomCroppedImageView ivEmotion;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Filled from the constructor parameter name and bound from id R.id.name, so the field, the
     * parameter and the id all use different names.
     */
    @NonNull
    public final BaseTextView tvName;

    /**
     * Bound from id shape_view.
     */
    @NonNull
    public final ShapeView shapeView;

    public ImageEnhanceEmotionBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flEmotion,
            @NonNull CustomCroppedImageView ivEmotion,
            @NonNull ImageView ivSelect,
            @NonNull BaseTextView name,
            @NonNull ShapeView shapeView) {
        this.root = rootView;
        this.flEmotion = flEmotion;
        this.ivEmotion = ivEmotion;
        this.ivSelect = ivSelect;
        this.tvName = name;
        this.shapeView = shapeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageEnhanceEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEnhanceEmotionBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root; when
        // attachToParent is true, parent must be non-null for addView below.
        View view = inflater.inflate(R.layout.item_image_enhance_emotion, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageEnhanceEmotionBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the code after the block can name the one that
        // failed.
        int id;
        missingView:
        {
            id = R.id.flEmotion;
            FrameLayout flEmotion = ViewBindings.findChildViewById(rootView, id);
            if (flEmotion == null) {
                break missingView;
            }

            id = R.id.ivEmotion;
            CustomCroppedImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
            if (ivEmotion == null) {
                break missingView;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingView;
            }

            // Looks up R.id.name, not tvName, and stores it in the local name.
            id = R.id.name;
            BaseTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingView;
            }

            id = R.id.shape_view;
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingView;
            }

            // Reached only if all five lookups succeeded; the cast throws ClassCastException
            // unless the root is a LinearLayout.
            return new ImageEnhanceEmotionBinding((LinearLayout) rootView, flEmotion, ivEmotion, 
                    ivSelect, name, shapeView);
        }
        // Resolves the failed id to its resource name so the message reads as the layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
