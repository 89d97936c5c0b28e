/*
 * Binds the view_mine_generated_avatar layout, whose LinearLayout root contains a
 * TopCropImageView, four CustomCroppedImageView children and the llPlus container. inflate builds
 * the tree and passes it to bind. bind looks up six children in a fixed order, stops at the first
 * one that is absent and reports it by resource name. The root field is not looked up; it is the
 * root view itself, so rootView and root refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class GeneratedAvatarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final CustomCroppedImageView ivFour;

  @NonNull
  public final CustomCroppedImageView ivOne;

  @NonNull
  public final CustomCroppedImageView ivThree;

  @NonNull
  public final CustomCroppedImageView ivTwo;

  @NonNull
  public final LinearLayout llPlus;

  @NonNull
  public final LinearLayout root;

  /**
   * The llRoot parameter is stored in the root field; bind passes the root view for it.
   */
  public GeneratedAvatarBinding2(@NonNull LinearLayout rootView,
      @NonNull TopCropImageView ivAvatar, @NonNull CustomCroppedImageView ivFour,
      @NonNull CustomCroppedImageView ivOne, @NonNull CustomCroppedImageView ivThree,
      @NonNull CustomCroppedImageView ivTwo, @NonNull LinearLayout llPlus,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llPlus = llPlus;
    this.root = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratedAvatarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratedAvatarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. The optional addView below attaches it
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mine_generated_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratedAvatarBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set again before every lookup so that, on break, it names the first missing child. For
    // example, when ivAvatar and ivFour exist but ivOne does not, the exception names R.id.ivOne,
    // and ivThree, ivTwo and llPlus are never searched.
    missingId: {
      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFour;
      CustomCroppedImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ivOne;
      CustomCroppedImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivThree;
      CustomCroppedImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      CustomCroppedImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.llPlus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      // There is no lookup for the root entry: the root view is cast and reused. This step can
      // only fail with ClassCastException, when the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new GeneratedAvatarBinding2((LinearLayout) rootView, ivAvatar, ivFour, ivOne, ivThree,
          ivTwo, llPlus, root);
    }
    // Reached only through break, with id set to the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
