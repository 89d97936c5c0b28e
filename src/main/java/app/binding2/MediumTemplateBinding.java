/*
 * Binds the gnt_medium_template_view layout for a native ad template built on the Google Mobile
 * Ads NativeAdView and MediaView. The single inflate method does not return a detached root: it
 * inflates the layout straight into a required parent and then binds the parent itself. As a
 * result, rootView is the caller's ViewGroup and the seven children are searched beneath it. bind
 * can also be called on any view that already contains these children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.RoundCornerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;

public final class MediumTemplateBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind keeps the supplied root as it is, without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BaseShapeTextView cta;

  @NonNull
  public final RoundCornerFrameLayout flContainer;

  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final BaseTextView primary;

  @NonNull
  public final BaseShapeTextView tvAd;

  public MediumTemplateBinding(@NonNull View rootView, @NonNull BaseShapeTextView cta,
      @NonNull RoundCornerFrameLayout flContainer, @NonNull RoundCornerImageView icon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull BaseTextView primary, @NonNull BaseShapeTextView tvAd) {
    this.rootView = rootView;
    this.cta = cta;
    this.flContainer = flContainer;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only overload offered. Because parent is required, there is no detached form.
   */
  @NonNull
  public static MediumTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check is needed. A null parent
    // fails here with the message "parent" instead of failing deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind works on parent.
    inflater.inflate(R.layout.gnt_medium_template_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MediumTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order here decides which id is reported. For example, if both media_view and tvAd are
    // missing, the error names media_view.
    missingId: {
      id = R.id.cta;
      BaseShapeTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.flContainer;
      RoundCornerFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      BaseTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.tvAd;
      BaseShapeTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new MediumTemplateBinding(rootView, cta, flContainer, icon, mediaView, nativeAdView,
          primary, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
