/*
 * Binds the views of the gnt_small_template_view layout, a small native ad template with a
 * NativeAdView, headline, icon, rating bar, call-to-action button and text views. Unlike the other
 * bindings, it has a single inflate, which requires a parent: the layout's views are inflated
 * straight into that parent. The parent then serves as the root that bind searches. bind finds the
 * eleven children by id and throws at the first one missing. getRoot returns the parent itself,
 * not a view owned by this layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvetra.miraimind.R;

public final class GntSmallTemplateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BaseTextView adNotificationView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final LinearLayout headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final BaseTextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final BaseTextView secondary;

  /**
   * Stores the root and the eleven children as given. No lookup or type check takes place here.
   */
  public GntSmallTemplateViewBinding(@NonNull View rootView,
      @NonNull BaseTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout headline, @NonNull ImageView icon, @NonNull NativeAdView nativeAdView,
      @NonNull BaseTextView primary, @NonNull RatingBar ratingBar, @NonNull LinearLayout rowTwo,
      @NonNull BaseTextView secondary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.content = content;
    this.cta = cta;
    this.headline = headline;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.rowTwo = rowTwo;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views are added to parent and have
   * no root of their own.
   */
  @NonNull
  public static GntSmallTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message parent, before anything is inflated, since both the inflation
    // and the lookups below need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so they become children of parent
    // and no separate root is returned for use here.
    inflater.inflate(R.layout.gnt_small_template_view, parent);
    // bind searches parent. If parent already held views with these ids, for instance from an
    // earlier inflate, the lookups may find those first.
    return bind(parent);
  }

  @NonNull
  public static GntSmallTemplateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_notification_view;
      BaseTextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.headline;
      LinearLayout headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The NativeAdView is looked up as a child like the rest, so it sits inside the root rather
      // than being the root.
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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.secondary;
      BaseTextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // No cast is needed, since the root field is a plain View.
      return new GntSmallTemplateViewBinding(rootView, adNotificationView, background, content, cta,
          headline, icon, nativeAdView, primary, ratingBar, rowTwo, secondary);
    }
    // For a missing rating_bar, for example, the message ends in id/rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
