/*
 * Binds the fragment_feed_list layout to its LinearLayout root and four children: a FrameLayout, a
 * CommonPlaceholderView, a RecyclerView and a CustomSwipeRefreshLayout. Inflation and binding are
 * split, so a caller can either inflate fresh views or bind a tree it already has. Both paths go
 * through bind's ordered lookups. These either return a fully populated holder or throw a
 * NullPointerException naming the first absent id.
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
import com.talvetra.miraimind.weights.CustomSwipeRefreshLayout;

/**
 * Every field is final and set once in the constructor. After re-inflating, a new holder has to be
 * bound, because an existing one keeps pointing at the old views.
 */
public final class FeedListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  public FeedListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llContainer, @NonNull CommonPlaceholderView placeHolderView,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.placeHolderView = placeHolderView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If both llContainer and recyclerView are absent, id stops at
      // llContainer and only that one is reported.
      id = R.id.llContainer;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after the four lookups. A root of the wrong
      // type therefore surfaces as ClassCastException rather than the missing-view error.
      return new FeedListFragmentBinding((LinearLayout) rootView, llContainer, placeHolderView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
