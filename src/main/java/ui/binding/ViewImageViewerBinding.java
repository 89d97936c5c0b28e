/*
 * Binds the image viewer layout by finding five required child views by ID under the given root
 * and wrapping them, together with the root cast to FrameLayout, in an immutable holder. Inflation
 * goes through inflateAndAttach, which inflates the layout, optionally adds it to a parent and
 * then calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.imageviewer.R;
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

public final class ViewImageViewerBinding implements ViewBinding {
    @NonNull
    public final View backgroundView;

    @NonNull
    public final FrameLayout dismissContainer;

    @NonNull
    public final MultiTouchViewPager imagesPager;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final FrameLayout transitionImageContainer;

    @NonNull
    public final ImageView transitionImageView;

    public ViewImageViewerBinding(@NonNull FrameLayout root, @NonNull View backgroundView,
            @NonNull FrameLayout dismissContainer, @NonNull MultiTouchViewPager imagesPager,
            @NonNull FrameLayout rootContainer, @NonNull FrameLayout transitionImageContainer,
            @NonNull ImageView transitionImageView) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.dismissContainer = dismissContainer;
        this.imagesPager = imagesPager;
        this.rootContainer = rootContainer;
        this.transitionImageContainer = transitionImageContainer;
        this.transitionImageView = transitionImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewImageViewerBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up at each step, so after a break it still names the first
        // required view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below; only
        // a complete set of views reaches the return.
        missingId: {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.dismissContainer;
            FrameLayout dismissContainer = ViewBindings.findChildViewById(rootView, id);
            if (dismissContainer == null) {
                break missingId;
            }

            id = R.id.imagesPager;
            MultiTouchViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
            if (imagesPager == null) {
                break missingId;
            }

            // The root doubles as rootContainer, so a root that is not a FrameLayout throws
            // ClassCastException here instead of the missing-view error.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.transitionImageContainer;
            FrameLayout transitionImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (transitionImageContainer == null) {
                break missingId;
            }

            id = R.id.transitionImageView;
            ImageView transitionImageView = ViewBindings.findChildViewById(rootView, id);
            if (transitionImageView == null) {
                break missingId;
            }

            // rootContainer is passed for both the root and rootContainer parameters, so both
            // fields refer to the same view.
            return new ViewImageViewerBinding(rootContainer, backgroundView,
                    dismissContainer, imagesPager, rootContainer, transitionImageContainer,
                    transitionImageView);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message says
        // which view the layout lacks; lookups run in a fixed order, so with several missing views
        // only the first is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewImageViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ViewImageViewerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attach is false so inflate returns the layout's own root rather than the parent; adding
        // it by hand afterwards keeps bind working on the inflated view.
        View root0 = layoutInflater.inflate(R.layout.view_image_viewer, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }
}
