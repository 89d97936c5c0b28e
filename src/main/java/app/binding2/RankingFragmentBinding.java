/*
 * Wraps the fragment_ranking layout, exposing its FrameLayout root, a nested RankingSelfBinding, a
 * container, a no-data layout, a CommonPlaceholderView and a RecyclerView. The inflate overloads
 * build the tree and pass it to bind. bind looks up the children in order and wraps the
 * bottom_rank_view child in its own binding before it continues. The first lookup that fails stops
 * the process and is named in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field holds a binding object for the included bottom_rank_view subtree, not the view
   * itself; that view is reached through this binding.
   */
  @NonNull
  public final RankingSelfBinding bottomRankView;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final RecyclerView recyclerView;

  public RankingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RankingSelfBinding bottomRankView, @NonNull FrameLayout llContainer,
      @NonNull LinearLayout noDataLl, @NonNull CommonPlaceholderView placeHolderView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomRankView = bottomRankView;
    this.llContainer = llContainer;
    this.noDataLl = noDataLl;
    this.placeHolderView = placeHolderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_rank_view;
      // Looked up as a plain View because it is passed straight to RankingSelfBinding.bind rather
      // than stored.
      View bottomRankView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRankView == null) {
        break missingId;
      }
      // The nested bind runs before llContainer and the later lookups, so anything it throws
      // surfaces before those children are checked.
      RankingSelfBinding binding_bottomRankView = RankingSelfBinding.bind(bottomRankView);

      id = R.id.llContainer;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.no_data_ll;
      LinearLayout noDataLl = ViewBindings.findChildViewById(rootView, id);
      if (noDataLl == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      // This lookup comes last, so a layout missing both no_data_ll and recyclerView reports only
      // no_data_ll.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; the stored bottomRankView is the
      // nested binding built above.
      return new RankingFragmentBinding((FrameLayout) rootView, binding_bottomRankView, llContainer,
          noDataLl, placeHolderView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
