/*
 * Gives typed, direct access to the views of the activity_welcome layout, so callers do not need
 * repeated lookups. Either inflate overload creates the layout and passes it to bind. bind finds
 * each required child by ID in a fixed order and builds the binding only when all eleven are
 * present; otherwise it throws, naming the first ID it did not find. Callers take getRoot as the
 * content view and use the public final fields, which never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TopCropImageView ivAdBackground;

  @NonNull
  public final ImageView ivCtaArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWordmark;

  @NonNull
  public final LinearLayout llBrandFooter;

  @NonNull
  public final ShapeLinearLayout llCta;

  @NonNull
  public final ShapeLinearLayout llSkip;

  @NonNull
  public final BaseTextView tvCountdown;

  @NonNull
  public final BaseTextView tvCta;

  @NonNull
  public final BaseTextView tvSkip;

  public ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull TopCropImageView ivAdBackground,
      @NonNull ImageView ivCtaArrow, @NonNull ImageView ivLogo, @NonNull ImageView ivWordmark,
      @NonNull LinearLayout llBrandFooter, @NonNull ShapeLinearLayout llCta,
      @NonNull ShapeLinearLayout llSkip, @NonNull BaseTextView tvCountdown,
      @NonNull BaseTextView tvCta, @NonNull BaseTextView tvSkip) {
    this.root = rootView;
    this.adContainer = adContainer;
    this.ivAdBackground = ivAdBackground;
    this.ivCtaArrow = ivCtaArrow;
    this.ivLogo = ivLogo;
    this.ivWordmark = ivWordmark;
    this.llBrandFooter = llBrandFooter;
    this.llCta = llCta;
    this.llSkip = llSkip;
    this.tvCountdown = tvCountdown;
    this.tvCta = tvCta;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the inflater ignores the layout params of the XML root; this suits
   * a view that is set as content or attached later by the caller.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root;
   * attachment happens afterwards through addView, and only when attachToParent is true. A true
   * flag with a null parent therefore throws a NullPointerException.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the code after the block reports.
    int id;
    // A null lookup breaks out at once and skips the rest. For example, if iv_logo is absent, the
    // three earlier lookups succeed, id is R.id.iv_logo, and the exception names that resource.
    missingId: {
      id = R.id.adContainer;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_background;
      TopCropImageView ivAdBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBackground == null) {
        break missingId;
      }

      id = R.id.iv_cta_arrow;
      ImageView ivCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wordmark;
      ImageView ivWordmark = ViewBindings.findChildViewById(rootView, id);
      if (ivWordmark == null) {
        break missingId;
      }

      id = R.id.ll_brand_footer;
      LinearLayout llBrandFooter = ViewBindings.findChildViewById(rootView, id);
      if (llBrandFooter == null) {
        break missingId;
      }

      id = R.id.ll_cta;
      ShapeLinearLayout llCta = ViewBindings.findChildViewById(rootView, id);
      if (llCta == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      ShapeLinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      BaseTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      BaseTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      BaseTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when every child was found; a layout root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((FrameLayout) rootView, adContainer, ivAdBackground,
          ivCtaArrow, ivLogo, ivWordmark, llBrandFooter, llCta, llSkip, tvCountdown, tvCta, tvSkip);
    }
    // getResourceName turns the numeric ID into a readable resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
