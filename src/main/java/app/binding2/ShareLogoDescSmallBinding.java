/*
 * Binds the small share footer layout, whose root is a ShapeLinearLayout holding an app name, a
 * creator text, a logo and a QR code image, to typed fields. The inflate overloads inflate it
 * unattached, optionally attach it, and pass the root to bind. bind resolves four children by id
 * and takes the root itself as the fifth view; a missing child stops it with a
 * NullPointerException naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class ShareLogoDescSmallBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final BaseTextView appName;

  @NonNull
  public final BaseTextView botCreator;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCode;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final ShapeLinearLayout shareLogoRoot;

  public ShareLogoDescSmallBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull BaseTextView appName, @NonNull BaseTextView botCreator,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView qrCode,
      @NonNull ShapeLinearLayout shareLogoRoot) {
    this.rootView = rootView;
    this.appName = appName;
    this.botCreator = botCreator;
    this.logo = logo;
    this.qrCode = qrCode;
    this.shareLogoRoot = shareLogoRoot;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLogoDescSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLogoDescSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind sees its own root; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_share_img_bottom_logo_desc_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLogoDescSmallBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // If app_name, bot_creator and logo are found but qr_code is not, id is R.id.qr_code at the
      // break and the exception names qr_code.
      id = R.id.app_name;
      BaseTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bot_creator;
      BaseTextView botCreator = ViewBindings.findChildViewById(rootView, id);
      if (botCreator == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // This step never looks up an id, so it cannot trigger the missing-view exception; a root
      // that is not a ShapeLinearLayout throws ClassCastException here instead.
      ShapeLinearLayout shareLogoRoot = (ShapeLinearLayout) rootView;

      return new ShareLogoDescSmallBinding((ShapeLinearLayout) rootView, appName, botCreator, logo,
          qrCode, shareLogoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
