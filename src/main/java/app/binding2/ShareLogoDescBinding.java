/*
 * Gives typed access to the views of the view_share_img_bottom_logo_desc layout, whose root is a
 * ShapeLinearLayout. bind looks up two text views and two images by id in order. If one is
 * missing, it throws a NullPointerException with the resource name of the first one absent. For
 * shareLogoRoot it uses the root itself rather than a lookup. inflate builds the tree and hands it
 * to bind.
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

public final class ShareLogoDescBinding implements ViewBinding {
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

  @NonNull
  public final ShapeLinearLayout shareLogoRoot;

  /**
   * Stores the views unchecked; only bind ensures all are present.
   */
  public ShareLogoDescBinding(@NonNull ShapeLinearLayout rootView, @NonNull BaseTextView appName,
      @NonNull BaseTextView botCreator, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView qrCode, @NonNull ShapeLinearLayout shareLogoRoot) {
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
  public static ShareLogoDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      // Not looked up by id: the root is reused, so rootView and shareLogoRoot both refer to it.
      // The cast throws ClassCastException here if the root is not a ShapeLinearLayout.
      ShapeLinearLayout shareLogoRoot = (ShapeLinearLayout) rootView;

      return new ShareLogoDescBinding((ShapeLinearLayout) rootView, appName, botCreator, logo,
          qrCode, shareLogoRoot);
    }
    // id names the last lookup started, which is the one that returned null; for example, a
    // missing qr_code gives R.id.qr_code here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareLogoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLogoDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and a true flag with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.view_share_img_bottom_logo_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
