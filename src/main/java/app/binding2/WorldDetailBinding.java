/*
 * Binds the activity_world_detail layout, whose root is a FrameLayout, to four typed children: a
 * title bar frame, a back icon, a LoadMoreRecyclerView and a BaseTextView title. inflate produces
 * the tree and passes its root to bind, which looks the children up by id in that order and throws
 * naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;

public final class WorldDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout flTitleBar;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as LoadMoreRecyclerView, while DialogInfoSelectBinding uses a plain RecyclerView under
     * the same recyclerView id. Each class casts to its own type, so each layout must hold the
     * matching widget under that id.
     */
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final BaseTextView tvTitle;

    public WorldDetailBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout flTitleBar,
        @NonNull ImageView ivBack,
        @NonNull LoadMoreRecyclerView recyclerView,
        @NonNull BaseTextView tvTitle
    ) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldDetailBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach is false so that inflate returns this layout's root for bind rather than the
        // parent. Attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_world_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldDetailBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below with its id.
        int id;
        // Each lookup stores its id before searching, so a break hands the error the first missing
        // view. For example, a present fl_title_bar with no iv_back reports iv_back, and
        // recyclerView and tv_title are never searched.
        missingId: {
            id = R.id.fl_title_bar;
            FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, after all four children
            // were found.
            return new WorldDetailBinding((FrameLayout) rootView, flTitleBar, ivBack, recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
