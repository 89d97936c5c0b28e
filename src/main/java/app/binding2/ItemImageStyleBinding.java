/*
 * Binds the item_image_style layout. A LinearLayout root holds an ImageView cover, a
 * CustomCroppedImageView ivAvatar, an ImageView ivSelect, a BaseShapeTextView tvAdvanced and a
 * BaseTextView tvTitle. Inflation goes through bind, which resolves the five children in that
 * order and either builds the binding or reports the first missing id.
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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Fields are public and final and set once by the constructor from bind's lookups, so a binding
 * keeps referring to the same view instances for its lifetime.
 */
public final class ItemImageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BaseShapeTextView tvAdvanced;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemImageStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull CustomCroppedImageView ivAvatar, @NonNull ImageView ivSelect,
      @NonNull BaseShapeTextView tvAdvanced, @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.cover = cover;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvAdvanced = tvAdvanced;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind gets the LinearLayout itself. When attachToParent is true,
    // addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the missing id in place. For
    // example, with cover, ivAvatar and ivSelect found but tvAdvanced absent, the message names
    // tvAdvanced and tvTitle is never looked up.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.tvAdvanced;
      BaseShapeTextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemImageStyleBinding((LinearLayout) rootView, cover, ivAvatar, ivSelect,
          tvAdvanced, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
