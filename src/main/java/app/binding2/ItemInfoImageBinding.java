/*
 * Binds the info-image item layout: a ConstraintLayout root with eleven named children, including
 * image views, text views, two LinearLayouts and two plain Views. inflate builds the tree and
 * calls bind. bind finds each child by id in the order the constructor lists them, and fails on
 * the first one it cannot find. After that, the caller changes the item only through the final
 * fields of the returned holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ItemInfoImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final LinearLayout flLoading;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarAdd;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BaseTextView tvPaymentTips;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vBlueStroke;

  @NonNull
  public final View vErrorBorder;

  public ItemInfoImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull LinearLayout flLoading, @NonNull CustomCroppedImageView ivAvatar,
      @NonNull ImageView ivAvatarAdd, @NonNull ImageView ivLoading, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llContainer, @NonNull BaseTextView tvPaymentTips,
      @NonNull BaseTextView tvTitle, @NonNull View vBlueStroke, @NonNull View vErrorBorder) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flLoading = flLoading;
    this.ivAvatar = ivAvatar;
    this.ivAvatarAdd = ivAvatarAdd;
    this.ivLoading = ivLoading;
    this.ivSelect = ivSelect;
    this.llContainer = llContainer;
    this.tvPaymentTips = tvPaymentTips;
    this.tvTitle = tvTitle;
    this.vBlueStroke = vBlueStroke;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards. When attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_info_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. A break therefore leaves id pointing at the exact
    // child that was missing, and no later lookups run.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flLoading;
      LinearLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a CustomCroppedImageView, the failure is a ClassCastException here, not the
      // missing-view error.
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_add;
      ImageView ivAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAdd == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvPaymentTips;
      BaseTextView tvPaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBlueStroke;
      // Only presence is checked for these two plain Views. Any subclass found under these ids is
      // accepted.
      View vBlueStroke = ViewBindings.findChildViewById(rootView, id);
      if (vBlueStroke == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. Binding still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemInfoImageBinding((ConstraintLayout) rootView, flAvatar, flLoading,
          ivAvatar, ivAvatarAdd, ivLoading, ivSelect, llContainer, tvPaymentTips, tvTitle,
          vBlueStroke, vErrorBorder);
    }
    // Example: if every child down to tv_title exists but vBlueStroke is missing, id holds
    // R.id.vBlueStroke and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
