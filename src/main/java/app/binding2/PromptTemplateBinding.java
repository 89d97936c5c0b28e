/*
 * Binds the item_prompt_template layout to an immutable object rooted at a LinearLayout. It
 * exposes the views found under btn_use, two image ids, sv_prompt and tv_template_prompt. inflate
 * creates the tree and passes it to bind, which looks up the five ids in order. bind either builds
 * the binding or throws a NullPointerException with the name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class PromptTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound as a BaseTextView rather than a button type, so only TextView and View methods are
   * available on it.
   */
  @NonNull
  public final BaseTextView btnUse;

  @NonNull
  public final ImageView ivTemplateArrow;

  @NonNull
  public final ImageView ivTemplateImage;

  @NonNull
  public final NestedScrollView svPrompt;

  @NonNull
  public final BaseTextView tvTemplatePrompt;

  public PromptTemplateBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView btnUse,
      @NonNull ImageView ivTemplateArrow, @NonNull ImageView ivTemplateImage,
      @NonNull NestedScrollView svPrompt, @NonNull BaseTextView tvTemplatePrompt) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.ivTemplateArrow = ivTemplateArrow;
    this.ivTemplateImage = ivTemplateImage;
    this.svPrompt = svPrompt;
    this.tvTemplatePrompt = tvTemplatePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the parent only shapes layout params. The separate addView
    // attaches when requested, so the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_prompt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_use;
      BaseTextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_template_arrow;
      ImageView ivTemplateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateArrow == null) {
        break missingId;
      }

      id = R.id.iv_template_image;
      ImageView ivTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateImage == null) {
        break missingId;
      }

      id = R.id.sv_prompt;
      NestedScrollView svPrompt = ViewBindings.findChildViewById(rootView, id);
      if (svPrompt == null) {
        break missingId;
      }

      id = R.id.tv_template_prompt;
      BaseTextView tvTemplatePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePrompt == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all five children were found, so a wrong root type
      // never hides a missing-id message.
      return new PromptTemplateBinding((LinearLayout) rootView, btnUse, ivTemplateArrow,
          ivTemplateImage, svPrompt, tvTemplatePrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
