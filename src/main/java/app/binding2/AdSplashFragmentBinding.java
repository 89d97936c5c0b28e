/*
 * Binds the splash ad screen's layout to typed fields. Each inflate overload builds the view tree
 * from fragment_ad_splash and hands its root to bind. bind looks up ten children by id and passes
 * them, with the root, to the constructor. Every field is final and set once, so a binding refers
 * only to the views of one inflated tree. bind throws on the first child it cannot find, so a
 * caller gets either every view or no binding.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

/**
 * 闪屏广告页：背景图 + CTA + Brand Footer (Logo + Wordmark) + 跳过按钮。
 */
public final class AdSplashFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to ConstraintLayout
   * only after all lookups succeed, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopCropImageView adBackground;

  @NonNull
  public final ImageView ctaArrow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView wordmark;

  @NonNull
  public final LinearLayout brandFooter;

  @NonNull
  public final ShapeLinearLayout ctaLayout;

  @NonNull
  public final ShapeLinearLayout skipLayout;

  @NonNull
  public final BaseTextView countdownText;

  @NonNull
  public final BaseTextView ctaText;

  @NonNull
  public final BaseTextView skipText;

  /**
   * Stores the given views with no checks of its own; bind is the path that confirms each one
   * exists before calling this.
   */
  public AdSplashFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopCropImageView ivAdBackground, @NonNull ImageView ivCtaArrow,
      @NonNull ImageView ivLogo, @NonNull ImageView ivWordmark,
      @NonNull LinearLayout llBrandFooter, @NonNull ShapeLinearLayout llCta,
      @NonNull ShapeLinearLayout llSkip, @NonNull BaseTextView tvCountdown,
      @NonNull BaseTextView tvCta, @NonNull BaseTextView tvSkip) {
    this.rootView = rootView;
    this.adBackground = ivAdBackground;
    this.ctaArrow = ivCtaArrow;
    this.logo = ivLogo;
    this.wordmark = ivWordmark;
    this.brandFooter = llBrandFooter;
    this.ctaLayout = llCta;
    this.skipLayout = llSkip;
    this.countdownText = tvCountdown;
    this.ctaText = tvCta;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ad_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException; the one-argument inflate passes null and false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSplashFragmentBinding bind(@NonNull View rootView) {
    // 任一子视图缺失时跳出，并按最后记录的 id 报错。
    int id;
    // The labelled block lets any failed lookup jump past the return while id still names the view
    // that failed. For example, if iv_ad_background and iv_cta_arrow are found but iv_logo is not,
    // the break leaves id equal to R.id.iv_logo, and the seven lookups after it are never tried.
    missingId:
    {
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

      // Reached only when all ten lookups returned a view. Several arguments share a type, such as
      // the three ImageViews, so a swap in this order would still compile but bind the wrong
      // views.
      return new AdSplashFragmentBinding((ConstraintLayout) rootView, ivAdBackground, ivCtaArrow,
          ivLogo, ivWordmark, llBrandFooter, llCta, llSkip, tvCountdown, tvCta, tvSkip);
    }
    // getResourceName returns the full package:type/entry name, such as
    // com.talvetra.miraimind:id/iv_logo, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
