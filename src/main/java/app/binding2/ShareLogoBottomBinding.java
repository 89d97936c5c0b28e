/*
 * Binds a share footer whose root is a ShapeLinearLayout holding an app name, a creator name, a
 * logo and a QR code image. inflate builds the tree and bind finds the four children by id in
 * order. It then reuses the root as shareLogoRoot. The first missing child aborts with a
 * NullPointerException naming it.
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

public final class ShareLogoBottomBinding implements ViewBinding {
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
   * Holds the same object as rootView, since both fields are filled from the one cast root.
   */
  @NonNull
  public final ShapeLinearLayout shareLogoRoot;

  public ShareLogoBottomBinding(@NonNull ShapeLinearLayout rootView,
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
  public static ShareLogoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLogoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_img_bottom_logo_desc_h5_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLogoBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run app_name, bot_creator, logo, qr_code. If logo and qr_code are both absent, the
    // break happens at logo and that name is reported.
    missingId: {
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

      // Cast only after all four lookups succeed; a root that is not a ShapeLinearLayout throws
      // ClassCastException here instead of the missing-id error.
      ShapeLinearLayout shareLogoRoot = (ShapeLinearLayout) rootView;

      return new ShareLogoBottomBinding((ShapeLinearLayout) rootView, appName, botCreator, logo,
          qrCode, shareLogoRoot);
    }
    // Only reached through a break, so id always holds one of the four looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
