/*
 * Exposes the fragment_generated layout as nine typed child fields plus the root. The
 * ConstraintLayout root holds edit and pick controls, an aspect-ratio image container, a
 * placeholder view, a load-more list of pictures and a divider. Both inflate overloads finish in
 * bind, and bind is the single path that assembles the constructor's arguments, searching for each
 * child by id under the root. A binding is returned only when all nine lookups succeed; otherwise
 * a NullPointerException names the first id that was not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

/**
 * 我生成的
 */
public final class GeneratedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flEdit;

  @NonNull
  public final FixAspectRatioLinearLayout llAdvancedImage;

  @NonNull
  public final LinearLayout llPickRoot;

  @NonNull
  public final FixAspectRatioFrameLayout pickFl;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final LoadMoreRecyclerView rvGeneratedPic;

  @NonNull
  public final BaseTextView tvEdit;

  @NonNull
  public final BaseTextView tvPick;

  @NonNull
  public final View viewDivider;

  /**
   * Accepts the views without validation; only views found by bind are known to lie under
   * rootView.
   */
  public GeneratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout flEdit,
      @NonNull FixAspectRatioLinearLayout llAdvancedImage, @NonNull LinearLayout llPickRoot,
      @NonNull FixAspectRatioFrameLayout pickFl, @NonNull CommonPlaceholderView placeHolderView,
      @NonNull LoadMoreRecyclerView rvGeneratedPic, @NonNull BaseTextView tvEdit,
      @NonNull BaseTextView tvPick, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.llAdvancedImage = llAdvancedImage;
    this.llPickRoot = llPickRoot;
    this.pickFl = pickFl;
    this.placeHolderView = placeHolderView;
    this.rvGeneratedPic = rvGeneratedPic;
    this.tvEdit = tvEdit;
    this.tvPick = tvPick;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false and the view is added
   * separately. A null parent is therefore allowed only when attachToParent is false; otherwise
   * addView throws.
   */
  @NonNull
  public static GeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The first null result breaks out of the block with id still set to that lookup's id. For
    // example, with flEdit and llAdvancedImage present but llPickRoot absent, the message carries
    // llPickRoot's resource name and the remaining six ids are never looked up.
    missingId: {
      id = R.id.flEdit;
      FixAspectRatioFrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.llAdvancedImage;
      FixAspectRatioLinearLayout llAdvancedImage = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedImage == null) {
        break missingId;
      }

      id = R.id.llPickRoot;
      LinearLayout llPickRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPickRoot == null) {
        break missingId;
      }

      id = R.id.pick_fl;
      FixAspectRatioFrameLayout pickFl = ViewBindings.findChildViewById(rootView, id);
      if (pickFl == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.rvGeneratedPic;
      LoadMoreRecyclerView rvGeneratedPic = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneratedPic == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      BaseTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPick;
      BaseTextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new GeneratedBinding((ConstraintLayout) rootView, flEdit, llAdvancedImage, llPickRoot,
          pickFl, placeHolderView, rvGeneratedPic, tvEdit, tvPick, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
