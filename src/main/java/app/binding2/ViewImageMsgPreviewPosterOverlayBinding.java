/*
 * Binds the view_image_msg_preview_poster_overlay layout, a FrameLayout root with three ImageViews
 * for close, save and share. inflate creates the tree and passes its root to bind. bind finds the
 * three children in that order and stores them, with the root, in final fields. The first child
 * not found ends the lookup with a NullPointerException naming its ID.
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

import com.talvetra.miraimind.R;

public final class ViewImageMsgPreviewPosterOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  public ViewImageMsgPreviewPosterOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSave, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageMsgPreviewPosterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root to add wherever
    // it chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageMsgPreviewPosterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_msg_preview_poster_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageMsgPreviewPosterOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, and breaking out leaves id at the failing view.
    // For example, if iv_close and iv_save exist but iv_share does not, the message names
    // iv_share.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      return new ViewImageMsgPreviewPosterOverlayBinding((FrameLayout) rootView, ivClose, ivSave,
          ivShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
