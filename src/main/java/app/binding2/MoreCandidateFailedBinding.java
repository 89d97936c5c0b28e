/*
 * Binds the item_more_candidate_failed layout, a ConstraintLayout root with a ShapeButton, an
 * ImageView and a BaseTextView. inflate builds the tree, bind checks the three children by id in a
 * fixed order, and the resulting object exposes them as final fields. A missing child ends binding
 * with a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;

public final class MoreCandidateFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ShapeButton, so bind's lookup for btn_retry yields that type directly, with no cast
   * in this class.
   */
  @NonNull
  public final ShapeButton btnRetry;

  @NonNull
  public final ImageView ivFailedSticker;

  @NonNull
  public final BaseTextView tvFailedTitle;

  public MoreCandidateFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnRetry, @NonNull ImageView ivFailedSticker,
      @NonNull BaseTextView tvFailedTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivFailedSticker = ivFailedSticker;
    this.tvFailedTitle = tvFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCandidateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCandidateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_candidate_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCandidateFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_retry;
      ShapeButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_failed_sticker;
      ImageView ivFailedSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivFailedSticker == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      BaseTextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      // The root is cast only after the child lookups, so a root that is not a ConstraintLayout
      // fails here.
      return new MoreCandidateFailedBinding((ConstraintLayout) rootView, btnRetry, ivFailedSticker,
          tvFailedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
