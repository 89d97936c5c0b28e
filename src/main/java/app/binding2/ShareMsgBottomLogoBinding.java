/*
 * Binds the view_share_msg_bottom_logo_desc layout, whose root is a ShapeLinearLayout with three
 * AppCompatImageView children and one BaseTextView. bind resolves the four children by id in
 * order, then takes the root itself as shareLogoRoot, so rootView and shareLogoRoot are the same
 * object. A missing child throws with its resource name before any holder exists.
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

public final class ShareMsgBottomLogoBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView appNameIv;

  @NonNull
  public final BaseTextView botCreator;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final ShapeLinearLayout shareLogoRoot;

  public ShareMsgBottomLogoBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView appNameIv, @NonNull BaseTextView botCreator,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView qrCode,
      @NonNull ShapeLinearLayout shareLogoRoot) {
    this.rootView = rootView;
    this.appNameIv = appNameIv;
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
  public static ShareMsgBottomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMsgBottomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent adds the view only after inflation, so it must not be true when parent is
    // null.
    View root = inflater.inflate(R.layout.view_share_msg_bottom_logo_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMsgBottomLogoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The search order is app_name_iv, bot_creator, logo, qr_code. The first absent view stops
      // the block, and its id is the one reported.
      id = R.id.app_name_iv;
      AppCompatImageView appNameIv = ViewBindings.findChildViewById(rootView, id);
      if (appNameIv == null) {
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

      // No lookup is needed here because this view is the root. The cast runs only after all four
      // children were found, and a root that is not a ShapeLinearLayout throws ClassCastException.
      ShapeLinearLayout shareLogoRoot = (ShapeLinearLayout) rootView;

      // The same root reference fills both rootView and shareLogoRoot.
      return new ShareMsgBottomLogoBinding((ShapeLinearLayout) rootView, appNameIv, botCreator,
          logo, qrCode, shareLogoRoot);
    }
    // getResourceName maps the failed id to its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
