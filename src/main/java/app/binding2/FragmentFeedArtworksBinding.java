/*
 * Gives typed access to the three required children of the fragment_feed_artworks layout, whose
 * root is a FrameLayout. inflate inflates the layout, optionally adds it to a parent and passes
 * the root to bind. bind looks up placeHolder, refreshArtworks and rvArtworks in that order and
 * fails with a NullPointerException naming the first one it does not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

public final class FragmentFeedArtworksBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonPlaceholderView placeHolder;

    @NonNull
    public final FrameLayout refreshArtworks;

    @NonNull
    public final RecyclerView rvArtworks;

    public FragmentFeedArtworksBinding(@NonNull FrameLayout rootView,
            @NonNull CommonPlaceholderView placeHolder,
            @NonNull FrameLayout refreshArtworks,
            @NonNull RecyclerView rvArtworks) {
        this.rootView = rootView;
        this.placeHolder = placeHolder;
        this.refreshArtworks = refreshArtworks;
        this.rvArtworks = rvArtworks;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFeedArtworksBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error path can report which id was not found.
        // For example, with placeHolder present but refreshArtworks missing, the message names
        // R.id.refreshArtworks.
        int id = R.id.placeHolder;
        CommonPlaceholderView placeHolder = (CommonPlaceholderView)ViewBindings.findChildViewById(rootView, id);
        if (placeHolder != null) {
            id = R.id.refreshArtworks;
            FrameLayout refreshArtworks = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (refreshArtworks != null) {
                id = R.id.rvArtworks;
                RecyclerView rvArtworks = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                // The root is cast only after all three children are found, so a missing child is
                // reported before a root of the wrong class could raise ClassCastException.
                if (rvArtworks != null)
                    return new FragmentFeedArtworksBinding((FrameLayout)rootView, placeHolder, refreshArtworks, rvArtworks);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedArtworksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedArtworksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout
        // parameters from the parent. Adding it to the parent happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feed_artworks, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
