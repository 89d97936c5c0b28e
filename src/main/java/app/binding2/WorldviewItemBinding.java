/*
 * Gives typed access to item_info_worldview_item, a LinearLayout root holding one RecyclerView.
 * inflate builds the tree and passes it to bind. bind looks the list up by id and throws a
 * NullPointerException naming rv_worldview if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class WorldviewItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView rvWorldview;

    public WorldviewItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWorldview) {
        this.root = rootView;
        this.rvWorldview = rvWorldview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WorldviewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_worldview;
            RecyclerView rvWorldview = ViewBindings.findChildViewById(rootView, id);
            if (rvWorldview == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new WorldviewItemBinding((LinearLayout) rootView, rvWorldview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WorldviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout attributes produce no LayoutParams until
        // the view is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the attach below is explicit; passing true there
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_info_worldview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
