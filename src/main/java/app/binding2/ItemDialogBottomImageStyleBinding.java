/*
 * Wraps one inflated item_dialog_bottom_image_style layout tree in an object with a final field
 * for each of its seven required child views under a FrameLayout root. Inflation and binding
 * follow the same path as the other binding: inflate builds the tree, bind checks each child in
 * order and either constructs the binding or throws naming the first missing id.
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
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ItemDialogBottomImageStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View cover;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Keeps the references exactly as passed; only bind is shown building them from one tree.
   */
  public ItemDialogBottomImageStyleBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull View cover, @NonNull CustomCroppedImageView ivAvatar, @NonNull ImageView ivChange,
      @NonNull ImageView ivGif, @NonNull ImageView ivLock, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cover = cover;
    this.ivAvatar = ivAvatar;
    this.ivChange = ivChange;
    this.ivGif = ivGif;
    this.ivLock = ivLock;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBottomImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false so its return value is the layout root, and
   * addView is done by hand afterwards; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDialogBottomImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_bottom_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBottomImageStyleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Lookups run in the order bgView, cover, ivAvatar, ivChange, ivGif, ivLock, ivSelect, so the
    // error reports the earliest missing one even if several are absent.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException once
      // all seven children were found.
      return new ItemDialogBottomImageStyleBinding((FrameLayout) rootView, bgView, cover, ivAvatar,
          ivChange, ivGif, ivLock, ivSelect);
    }
    // Example: with bgView, cover and ivAvatar present but ivChange absent, id is R.id.ivChange
    // here, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
