/*
 * Binds the item_top_dialog_image_style layout: a FrameLayout root holding a plain View bgView, a
 * CustomCroppedImageView ivAvatar and an ImageView ivSelect. bind resolves the three children in
 * that order. Success yields the binding, and failure a NullPointerException naming the first
 * missing id.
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

public final class ItemTopDialogImageStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as a plain View, so any view class under id bgView satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  public ItemTopDialogImageStyleBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull CustomCroppedImageView ivAvatar, @NonNull ImageView ivSelect) {
    this.root = rootView;
    this.bgView = bgView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopDialogImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopDialogImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind receives the FrameLayout itself. When attachToParent is true, the
    // view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_top_dialog_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopDialogImageStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if bgView is found but ivAvatar is not, the break
    // keeps R.id.ivAvatar and ivSelect is never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemTopDialogImageStyleBinding((FrameLayout) rootView, bgView, ivAvatar, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
