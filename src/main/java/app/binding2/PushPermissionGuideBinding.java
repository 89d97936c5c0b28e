/*
 * Binds the dialog_push_permission_guide layout to typed final fields: a FrameLayout root
 * containing a close area, a confirm area, a content panel with header and background images,
 * three text views and an overlay view. inflate produces the root and always delegates to bind.
 * bind searches for the nine children in a fixed order and constructs the binding only when every
 * one is found; otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class PushPermissionGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FixAspectRatioFrameLayout flConfirm;

  @NonNull
  public final FixAspectRatioFrameLayout flContent;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvDesc;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vOverlay;

  /**
   * Assigns the ten views as passed, with no checks of its own; bind is the caller that verifies
   * each one is non-null.
   */
  public PushPermissionGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose,
      @NonNull FixAspectRatioFrameLayout flConfirm, @NonNull FixAspectRatioFrameLayout flContent,
      @NonNull ImageView ivContentBg, @NonNull ImageView ivHeader,
      @NonNull BaseTextView tvConfirm, @NonNull BaseTextView tvDesc,
      @NonNull BaseTextView tvTitle, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.flConfirm = flConfirm;
    this.flContent = flContent;
    this.ivContentBg = ivContentBg;
    this.ivHeader = ivHeader;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. The inflater never attaches,
   * so the root is added to parent at most once, here.
   */
  @NonNull
  public static PushPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPermissionGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step overwrites id before its lookup, so after a break id is exactly the one that
    // returned null. If fl_close, fl_confirm and fl_content exist but iv_content_bg does not, the
    // error names iv_content_bg and the last five ids are skipped.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_confirm;
      FixAspectRatioFrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FixAspectRatioFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BaseTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BaseTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_overlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a FrameLayout
      // and is also missing a child reports the missing id first.
      return new PushPermissionGuideBinding((FrameLayout) rootView, flClose, flConfirm, flContent,
          ivContentBg, ivHeader, tvConfirm, tvDesc, tvTitle, vOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
