/*
 * Binds the item_world_character_cell layout: a LinearLayout root, a FrameLayout, a
 * CustomCroppedImageView and two BaseTextViews. bind fetches the four children by ID in a fixed
 * order and throws for the first one missing. Both inflate overloads funnel through bind, so every
 * instance they return has all of its references non-null. The fields are final and are set once
 * in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class WorldCharacterCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImageContainer;

  /**
   * The view with the iv_avatar ID must be a CustomCroppedImageView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final BaseTextView tvChat;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Stores the views as given without any checks; only bind verifies they are present.
   */
  public WorldCharacterCellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImageContainer, @NonNull CustomCroppedImageView ivAvatar,
      @NonNull BaseTextView tvChat, @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.flImageContainer = flImageContainer;
    this.ivAvatar = ivAvatar;
    this.tvChat = tvChat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldCharacterCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldCharacterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.item_world_character_cell, parent, false);
    // If this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCharacterCellBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the ID of the failed lookup is still known after a
    // break.
    int id;
    missingId: {
      // Lookups go fl_image_container, iv_avatar, tv_chat, tv_name; the first one that returns
      // null is the one reported.
      id = R.id.fl_image_container;
      FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorldCharacterCellBinding((LinearLayout) rootView, flImageContainer, ivAvatar,
          tvChat, tvName);
    }
    // Builds the message from the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
