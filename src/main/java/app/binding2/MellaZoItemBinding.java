/*
 * Holds typed references to eight required children of the item_ai_pic layout, whose root must be
 * a ConstraintLayout. Both inflate overloads end in bind. bind checks each child in turn and
 * either builds the binding with all of them or reports the first missing id by resource name in a
 * NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class MellaZoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class under id clRoot satisfies the lookup; callers must
   * cast it themselves to use anything beyond View.
   */
  @NonNull
  public final View clRoot;

  /**
   * Must be a CustomCroppedImageView in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final BaseTextView tvProgress;

  @NonNull
  public final BaseTextView tvTitle;

  public MellaZoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clRoot,
      @NonNull CustomCroppedImageView ivBg, @NonNull ImageView ivLoading,
      @NonNull ImageView ivReport, @NonNull ImageView ivSelect, @NonNull LinearLayout llLoading,
      @NonNull BaseTextView tvProgress, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.ivReport = ivReport;
    this.ivSelect = ivSelect;
    this.llLoading = llLoading;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaZoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; a caller that adds it somewhere later supplies its layout params
    // then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaZoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here; attaching is left to addView so this call
    // returns the new root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaZoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clRoot;
      // The search covers the root's descendants and skips the root itself, so clRoot is always a
      // child view distinct from rootView.
      View clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // Once a check fails the later lookups never run; if iv_select and tvTitle are both absent,
      // only iv_select is named.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      BaseTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a different root type throws
      // ClassCastException after all eight lookups have succeeded.
      return new MellaZoItemBinding((ConstraintLayout) rootView, clRoot, ivBg, ivLoading, ivReport,
          ivSelect, llLoading, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
