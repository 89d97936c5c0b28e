/*
 * Maps the fragment_world layout to fields for its frame root, a CommonPlaceholderView, a
 * SwipeRefreshLayout, a RecyclerView and a title text view. bind resolves the four children by id
 * in the order placeHolderView, refreshLayout, rvWorld, tvTitle. It breaks to one error path at
 * the first absent view; otherwise it constructs the holder. The inflate overloads produce the
 * layout and then run bind on it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

public final class WorldBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonPlaceholderView placeHolderView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvWorld;

    @NonNull
    public final BaseTextView tvTitle;

    public WorldBinding(@NonNull FrameLayout rootView, @NonNull CommonPlaceholderView placeHolderView,
                        @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvWorld,
                        @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.placeHolderView = placeHolderView;
        this.refreshLayout = refreshLayout;
        this.rvWorld = rvWorld;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldBinding bind(@NonNull View view) {
        int id;
        // Lookups run in this order, so when several ids are missing, the first one in the
        // sequence is reported.
        missingId: {
            id = R.id.placeHolderView;
            CommonPlaceholderView placeHolderView =
                    (CommonPlaceholderView) ViewBindings.findChildViewById(view, id);
            if (placeHolderView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvWorld;
            // Resolved independently of refreshLayout: bind only needs rvWorld somewhere below the
            // root, not inside the refresh layout.
            RecyclerView rvWorld = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvWorld == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four views are non-null here, and the root is cast to FrameLayout.
            return new WorldBinding((FrameLayout) view, placeHolderView, refreshLayout, rvWorld, tvTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        // The exception carries the full resource name, for example the tvTitle entry when only
        // that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WorldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* XML attributes produce no layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WorldBinding inflate(@NonNull LayoutInflater layoutInflater,
                                       @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Layout params come from viewGroup, and the view is attached only when attachToParent is
        // true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_world, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
