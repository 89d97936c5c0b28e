/*
 * Maps the seven required children of the item_image_generate_model layout onto typed final fields
 * under a LinearLayout root. Inflation goes through inflateAttach, which always inflates detached
 * and optionally adds the result to a parent. Then bind resolves every child by ID in a fixed
 * order and throws if one is missing, so a constructed binding always has every field set.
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
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ImageGenerateModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as BaseTextView. bind casts the view with ID iVAdvanced to that class, so any other
   * element type there throws ClassCastException.
   */
  @NonNull
  public final BaseTextView iVAdvanced;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseTextView tvType;

  public ImageGenerateModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull BaseTextView iVAdvanced, @NonNull CustomCroppedImageView ivAvatar,
      @NonNull ImageView ivDetail, @NonNull ImageView ivSelect, @NonNull BaseTextView tvTitle,
      @NonNull BaseTextView tvType) {
    this.rootView = rootView;
    this.cover = cover;
    this.iVAdvanced = iVAdvanced;
    this.ivAvatar = ivAvatar;
    this.ivDetail = ivDetail;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenerateModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateModelBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only supplies layout params, and addView below needs a
    // non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.item_image_generate_model, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ImageGenerateModelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID being searched, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iVAdvanced;
      BaseTextView iVAdvanced = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (iVAdvanced == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // Cast to CustomCroppedImageView, so the avatar element in the layout must be that class or
      // a subclass.
      CustomCroppedImageView ivAvatar = (CustomCroppedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      BaseTextView tvType = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element, as getRoot's return type declares.
      return new ImageGenerateModelBinding((LinearLayout) rootView, cover, iVAdvanced, ivAvatar,
          ivDetail, ivSelect, tvTitle, tvType);
    }
    // For example, if cover is absent, the very first lookup breaks out, id is R.id.cover, and the
    // message names it even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
