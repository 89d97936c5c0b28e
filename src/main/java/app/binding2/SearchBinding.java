/*
 * Exposes the fragment_search layout's FrameLayout root, its CommonPlaceholderView and its
 * LoadMoreRecyclerView as final fields. inflate creates the tree and calls bind, which requires
 * both ids to resolve before it builds the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  public SearchBinding(@NonNull FrameLayout rootView,
      @NonNull CommonPlaceholderView placeHolderView,
      @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.placeHolderView = placeHolderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params suited to parent,
    // while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed as LoadMoreRecyclerView, so a plain RecyclerView under this id fails the assignment
      // with ClassCastException rather than the missing-view error.
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SearchBinding((FrameLayout) rootView, placeHolderView, recyclerView);
    }
    // Example: if placeHolderView is found but recyclerView is not, id is R.id.recyclerView and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
