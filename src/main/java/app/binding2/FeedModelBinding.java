/*
 * Gives typed access to the fragment_feed_model layout: a FrameLayout root whose tree contains a
 * placeholder view, a FrameLayout with id refreshModel and a RecyclerView. inflate builds the tree
 * and calls bind, which returns a binding only if all three ids resolve.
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

public final class FeedModelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonPlaceholderView placeHolder;

  @NonNull
  public final FrameLayout refreshModel;

  @NonNull
  public final RecyclerView rvModel;

  public FeedModelBinding(@NonNull FrameLayout rootView,
      @NonNull CommonPlaceholderView placeHolder, @NonNull FrameLayout refreshModel,
      @NonNull RecyclerView rvModel) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.refreshModel = refreshModel;
    this.rvModel = rvModel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the inflated FrameLayout rather than parent. Attaching
    // follows below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_feed_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeHolder;
      CommonPlaceholderView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.refreshModel;
      // Typed as FrameLayout, so the view with id refreshModel must be a FrameLayout or a subclass
      // of it; any other class fails this assignment with ClassCastException.
      FrameLayout refreshModel = ViewBindings.findChildViewById(rootView, id);
      if (refreshModel == null) {
        break missingId;
      }

      id = R.id.rvModel;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      return new FeedModelBinding((FrameLayout) rootView, placeHolder, refreshModel, rvModel);
    }
    // Example: with placeHolder and refreshModel found but rvModel absent, id is R.id.rvModel at
    // this point and the exception message ends in id/rvModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
