/*
 * Typed holder for the R.layout.view_share_img_top_live_desc layout: a LinearLayout root, two
 * ImageViews and two BaseTextViews. inflate produces the tree detached, attaches it only when
 * asked and defers to bind. bind checks the four children in declaration order and throws naming
 * the first one not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ViewShareImgTopLiveDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivLiveEnter;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final BaseTextView tvLiveStatus;

  @NonNull
  public final BaseTextView tvName;

  /**
   * No validation happens here; instances from bind are the ones known to hold four children of
   * one tree.
   */
  public ViewShareImgTopLiveDescBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivLiveEnter, @NonNull ImageView ivLiveStatus,
      @NonNull BaseTextView tvLiveStatus, @NonNull BaseTextView tvName) {
    this.root = root;
    this.ivLiveEnter = ivLiveEnter;
    this.ivLiveStatus = ivLiveStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewShareImgTopLiveDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareImgTopLiveDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; the addView below is the
    // only attaching step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_share_img_top_live_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareImgTopLiveDescBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivLiveEnter;
      ImageView ivLiveEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveEnter == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      BaseTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only runs when every lookup found its view; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ViewShareImgTopLiveDescBinding((LinearLayout) rootView, ivLiveEnter, ivLiveStatus,
          tvLiveStatus, tvName);
    }
    // id was left at the failing child. For example, with ivLiveEnter found and ivLiveStatus
    // absent, the message names ivLiveStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
