/*
 * Binds the item_lora_select layout to typed fields: an avatar image, delete and loraTip images,
 * two LinearLayout containers, and title and weight text views under a LinearLayout root. inflate
 * builds the tree, and bind finds all seven children in declaration order. It builds the binding
 * only if every one is present. A missing child ends bind with a NullPointerException naming it
 * instead of returning.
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

public final class VallaNoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as CustomCroppedImageView, so the layout's ivAvatar view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomCroppedImageView avatar;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView loraTip;

  /**
   * addContainer and container come from the distinct ids llAddContainer and llContainer, so they
   * are two different views in the same layout.
   */
  @NonNull
  public final LinearLayout addContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView title;

  @NonNull
  public final BaseTextView weight;

  public VallaNoBinding(@NonNull LinearLayout rootView, @NonNull CustomCroppedImageView ivAvatar,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLoraTip,
      @NonNull LinearLayout llAddContainer, @NonNull LinearLayout llContainer,
      @NonNull BaseTextView tvTitle, @NonNull BaseTextView tvWeight) {
    this.rootView = rootView;
    this.avatar = ivAvatar;
    this.delete = ivDelete;
    this.loraTip = ivLoraTip;
    this.addContainer = llAddContainer;
    this.container = llContainer;
    this.title = tvTitle;
    this.weight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VallaNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is responsible for adding the root
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VallaNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater so the returned view is the layout root, which bind needs.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_lora_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VallaNoBinding bind(@NonNull View rootView) {
    // Example: with ivAvatar, ivDelete and iv_lora_tip found but llAddContainer missing, the break
    // leaves id at R.id.llAddContainer, and the three later lookups never run.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_lora_tip;
      ImageView ivLoraTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLoraTip == null) {
        break missingId;
      }

      id = R.id.llAddContainer;
      LinearLayout llAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      BaseTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new VallaNoBinding((LinearLayout) rootView, ivAvatar, ivDelete, ivLoraTip,
          llAddContainer, llContainer, tvTitle, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
