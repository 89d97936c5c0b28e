/*
 * Gives typed, final references to the views of the activity_advanced_image_detail layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up thirteen required children by resource ID in a fixed order and hands them, with
 * the root, to the constructor. A missing child stops binding with a NullPointerException that
 * names its ID, so a layout edit that drops or renames one of these IDs fails as soon as the view
 * is inflated, not later when the field is used.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class AdvancedImageDetailBinding implements ViewBinding {
  /**
   * The same object that bind received, typed as the layout's root class; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llApplySetting;

  @NonNull
  public final FixAspectRatioLinearLayout llEnhance;

  @NonNull
  public final FixAspectRatioLinearLayout llReGenerate;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final BaseTextView tvApplySetting;

  @NonNull
  public final BaseTextView tvEnhance;

  @NonNull
  public final BaseTextView tvGenerateDetail;

  @NonNull
  public final BaseTextView tvReGenerate;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Stores each argument without checking it; only bind guarantees that none is null, so code that
   * calls this directly must supply every view itself.
   */
  public AdvancedImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llApplySetting,
      @NonNull FixAspectRatioLinearLayout llEnhance,
      @NonNull FixAspectRatioLinearLayout llReGenerate, @NonNull LinearLayout llSetting,
      @NonNull BaseTextView tvApplySetting, @NonNull BaseTextView tvEnhance,
      @NonNull BaseTextView tvGenerateDetail, @NonNull BaseTextView tvReGenerate,
      @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.flFragment = flFragment;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llApplySetting = llApplySetting;
    this.llEnhance = llEnhance;
    this.llReGenerate = llReGenerate;
    this.llSetting = llSetting;
    this.tvApplySetting = tvApplySetting;
    this.tvEnhance = tvEnhance;
    this.tvGenerateDetail = tvGenerateDetail;
    this.tvReGenerate = tvReGenerate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose: parent only supplies layout params. When attachToRoot is true,
    // inflate returns the parent, not the layout's root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_advanced_image_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedImageDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found. For example, if both ivBack and tvTitle are absent, ivBack is checked first and its
    // name is the one thrown.
    missingId: {
      id = R.id.flFragment;
      // findChildViewById searches rootView's descendants. A view found with this ID but of
      // another class makes the assignment throw ClassCastException instead of breaking out.
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llApplySetting;
      LinearLayout llApplySetting = ViewBindings.findChildViewById(rootView, id);
      if (llApplySetting == null) {
        break missingId;
      }

      id = R.id.llEnhance;
      FixAspectRatioLinearLayout llEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llEnhance == null) {
        break missingId;
      }

      id = R.id.llReGenerate;
      FixAspectRatioLinearLayout llReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llReGenerate == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tvApplySetting;
      BaseTextView tvApplySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySetting == null) {
        break missingId;
      }

      id = R.id.tvEnhance;
      BaseTextView tvEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhance == null) {
        break missingId;
      }

      id = R.id.tvGenerateDetail;
      BaseTextView tvGenerateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateDetail == null) {
        break missingId;
      }

      id = R.id.tvReGenerate;
      BaseTextView tvReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReGenerate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new AdvancedImageDetailBinding((ConstraintLayout) rootView, flFragment, flTitleBar,
          ivBack, ivMore, llApplySetting, llEnhance, llReGenerate, llSetting, tvApplySetting,
          tvEnhance, tvGenerateDetail, tvReGenerate, tvTitle);
    }
    // getResourceName turns the integer into its full package:type/entry name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
