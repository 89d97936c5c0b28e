/*
 * Wraps the view_new_share_img_bottom_logo_desc layout, a FrameLayout root holding two
 * AppCompatImageView children, logo and qr_code. bind looks both up by id, then stores the root
 * twice, once as rootView and once as shareLogoRoot, so both fields refer to one object. The
 * inflate overloads inflate the layout and pass it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ShareBottomLogoDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCode;

  /**
   * Not a separate child: bind fills it with the root view itself, so any change made through it
   * also affects rootView.
   */
  @NonNull
  public final FrameLayout shareLogoRoot;

  public ShareBottomLogoDescBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView qrCode,
      @NonNull FrameLayout shareLogoRoot) {
    this.rootView = rootView;
    this.logo = logo;
    this.qrCode = qrCode;
    this.shareLogoRoot = shareLogoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomLogoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomLogoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_share_img_bottom_logo_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomLogoDescBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when logo exists. If both images are missing, id stays R.id.logo and the
      // message names that one.
      id = R.id.qr_code;
      AppCompatImageView qrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Cast without a lookup, so this step cannot raise the missing-view exception. A root that
      // is not a FrameLayout fails with ClassCastException instead.
      FrameLayout shareLogoRoot = (FrameLayout) rootView;

      return new ShareBottomLogoDescBinding((FrameLayout) rootView, logo, qrCode, shareLogoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
