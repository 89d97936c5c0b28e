/*
 * Binds the image preview layout, whose root is a single ConstraintLayout stored under two field
 * names; every inflation path ends in bind, which wraps the inflated view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.stfalcon.imageviewer.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    public ActivityImagePreviewBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so this check makes a null view fail at once,
        // naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is itself the container, so a view that is not a ConstraintLayout throws
        // ClassCastException here.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new ActivityImagePreviewBinding(container, container);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attach false, inflate returns the layout's own root rather than the parent, so bind
        // gets the right view; a non-null parent still supplies layout params.
        View root0 = layoutInflater.inflate(R.layout.activity_image_preview, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }
}
