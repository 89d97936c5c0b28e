/*
 * Binds the fragment_search_history layout: a FrameLayout root and eight required children, two of
 * them LabelsView instances. inflate inflates the layout and delegates to bind. bind checks each
 * id in a fixed order and either constructs the binding with every field non-null or throws
 * NullPointerException naming the first id it could not find. Each call to bind searches the tree
 * again and returns a new instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTrending;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LabelsView labelHistory;

  @NonNull
  public final LabelsView labelTrending;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llTrending;

  @NonNull
  public final BaseTextView tvMeasure;

  @NonNull
  public final BaseTextView tvSearchTips;

  public SearchHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTrending,
      @NonNull ImageView ivDelete, @NonNull LabelsView labelHistory,
      @NonNull LabelsView labelTrending, @NonNull LinearLayout llSearchHistory,
      @NonNull LinearLayout llTrending, @NonNull BaseTextView tvMeasure,
      @NonNull BaseTextView tvSearchTips) {
    this.rootView = rootView;
    this.flTrending = flTrending;
    this.ivDelete = ivDelete;
    this.labelHistory = labelHistory;
    this.labelTrending = labelTrending;
    this.llSearchHistory = llSearchHistory;
    this.llTrending = llTrending;
    this.tvMeasure = tvMeasure;
    this.tvSearchTips = tvSearchTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind received, typed more narrowly than View.
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id of the view that
      // was not found.
      id = R.id.flTrending;
      // findChildViewById returns null when no view below the root has the id. A view of another
      // class with this id throws ClassCastException at this assignment instead of being reported
      // as missing.
      FrameLayout flTrending = ViewBindings.findChildViewById(rootView, id);
      if (flTrending == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.labelHistory;
      LabelsView labelHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelHistory == null) {
        break missingId;
      }

      id = R.id.labelTrending;
      LabelsView labelTrending = ViewBindings.findChildViewById(rootView, id);
      if (labelTrending == null) {
        break missingId;
      }

      id = R.id.llSearchHistory;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.llTrending;
      LinearLayout llTrending = ViewBindings.findChildViewById(rootView, id);
      if (llTrending == null) {
        break missingId;
      }

      id = R.id.tvMeasure;
      BaseTextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tvSearchTips;
      BaseTextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTips == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups, so a root of another type with
      // every child present throws ClassCastException.
      return new SearchHistoryBinding((FrameLayout) rootView, flTrending, ivDelete, labelHistory,
          labelTrending, llSearchHistory, llTrending, tvMeasure, tvSearchTips);
    }
    // Example: if the first six views are found but tvMeasure is not, id is R.id.tvMeasure at the
    // break and the message ends with its name in the form package:id/tvMeasure.
    String missingId = rootView.getResources().getResourceName(id);
    // tvSearchTips is never searched in that case, because only the first missing id is ever
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
