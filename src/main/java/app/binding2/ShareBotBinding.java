/*
 * Wraps the share bot item layout in typed fields: an avatar image, a message count icon and text,
 * a name, and a plain cover view, all inside a FixAspectRatioFrameLayout root. The inflate
 * overloads create the layout, and bind resolves each child by id in order. bind stops at the
 * first missing child with an exception that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class ShareBotBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final ImageView ivMsgCount;

  @NonNull
  public final BaseTextView tvMsgCount;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Typed as the base View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vCovers;

  public ShareBotBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull TopCropImageView ivAvatar, @NonNull ImageView ivMsgCount,
      @NonNull BaseTextView tvMsgCount, @NonNull BaseTextView tvName, @NonNull View vCovers) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMsgCount = ivMsgCount;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.vCovers = vCovers;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the layout root, and the parent is used only for
    // layout params; attaching below calls addView on parent, so it must not be null then.
    View root = inflater.inflate(R.layout.item_share_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMsgCount;
      ImageView ivMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCount == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      BaseTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all four views before it were found.
      id = R.id.vCovers;
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ShareBotBinding((FixAspectRatioFrameLayout) rootView, ivAvatar, ivMsgCount,
          tvMsgCount, tvName, vCovers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
