/*
 * Binds the item_session_push_permission_guide layout into a holder with its LinearLayout root, a
 * ConstraintLayout banner, a close image, two BaseTextView labels and a BaseShapeTextView. inflate
 * turns the layout resource into a view tree, optionally attaches it and hands it to bind. bind
 * checks the five children one by one and stops at the first absent id, throwing with its resource
 * name. It returns a holder only when every field is filled.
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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class SessionPushPermissionGuideItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BaseTextView tvBannerDesc;

  @NonNull
  public final BaseTextView tvBannerTitle;

  /**
   * The generic lookup returns this view as BaseShapeTextView without checking its type, so a
   * different view type under tv_enable fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final BaseShapeTextView tvEnable;

  public SessionPushPermissionGuideItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ImageView ivClose,
      @NonNull BaseTextView tvBannerDesc, @NonNull BaseTextView tvBannerTitle,
      @NonNull BaseShapeTextView tvEnable) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.ivClose = ivClose;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
    this.tvEnable = tvEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionPushPermissionGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionPushPermissionGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, which still gets layout params from
    // parent. Attachment is done by addView only when requested.
    View root = inflater.inflate(R.layout.item_session_push_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionPushPermissionGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break, id identifies the view that was not
    // found.
    missingId: {
      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      BaseTextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      BaseTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      BaseShapeTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new SessionPushPermissionGuideItemBinding((LinearLayout) rootView, clBanner, ivClose,
          tvBannerDesc, tvBannerTitle, tvEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
