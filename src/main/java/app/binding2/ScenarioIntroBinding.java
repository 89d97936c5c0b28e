/*
 * Binds item_scenario_intro, whose root is a FixAspectRatioLinearLayout, to eight typed child
 * references: five images, a ConstraintLayout and two text views. Each inflate overload inflates
 * without attaching, optionally adds the root to parent, then delegates to bind. bind looks up the
 * children in a fixed order and constructs the binding only when all are found, so every field of
 * an instance it builds is non-null. getRoot returns the root with its concrete type, letting
 * callers use it without a cast.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ScenarioIntroBinding implements ViewBinding {
  /**
   * Typed as the concrete root class rather than a general ViewGroup, which is why bind casts the
   * passed view to it.
   */
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivStrokeBottom;

  @NonNull
  public final ImageView ivStrokeTop;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * Typed ConstraintLayout; the view with id llTitle must be of that class or the assignment in
   * bind fails.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final BaseTextView tvNormalText;

  @NonNull
  public final BaseTextView tvTitle;

  public ScenarioIntroBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivStrokeBottom, @NonNull ImageView ivStrokeTop,
      @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
      @NonNull ConstraintLayout llTitle, @NonNull BaseTextView tvNormalText,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivStrokeBottom = ivStrokeBottom;
    this.ivStrokeTop = ivStrokeTop;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.llTitle = llTitle;
    this.tvNormalText = tvNormalText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; parent, when given, only provides
    // layout params here.
    View root = inflater.inflate(R.layout.item_scenario_intro, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The ids mix naming styles, such as ivArrow and iv_title_left; each must match the layout
    // exactly, and the first one absent in this order is reported.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivStrokeBottom;
      ImageView ivStrokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeBottom == null) {
        break missingId;
      }

      id = R.id.ivStrokeTop;
      ImageView ivStrokeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeTop == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvNormalText;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FixAspectRatioLinearLayout.
      return new ScenarioIntroBinding((FixAspectRatioLinearLayout) rootView, ivArrow,
          ivStrokeBottom, ivStrokeTop, ivTitleLeft, ivTitleRight, llTitle, tvNormalText, tvTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
