/*
 * Holds typed references to the views of the image_custom_size_edit_activity layout, so callers
 * reach each child through a public field instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind can also run alone on a tree inflated
 * elsewhere. It resolves twenty-seven children by resource ID and passes them, with the root, to
 * the constructor. The root must be a LinearLayout and every child must be present, or bind throws
 * before any binding object exists. Every field is final and set once, so one instance stays tied
 * to one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.albums.ImageCropView;
import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot without
 * knowing this concrete class.
 */
public final class ImageCustomSizeEditBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout there.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout here, while the other binding in this package maps the same
   * R.id.fl_container to a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageCropView imageCropView;

  /**
   * The ivSize, llSize and tvSize fields come in matching sets of six, keyed by the same suffix,
   * and each is bound from an ID without the Size part, for example ivSize1_1 from R.id.iv1_1.
   */
  @NonNull
  public final ImageView ivSize1_1;

  @NonNull
  public final ImageView ivSize13_19;

  @NonNull
  public final ImageView ivSize3_5;

  @NonNull
  public final ImageView ivSize4_7;

  @NonNull
  public final ImageView ivSize5_3;

  @NonNull
  public final ImageView ivSize7_9;

  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final ImageView ivEditSubmit;

  @NonNull
  public final LinearLayout llSize1_1;

  @NonNull
  public final LinearLayout llSize13_19;

  @NonNull
  public final LinearLayout llSize3_5;

  @NonNull
  public final LinearLayout llSize4_7;

  @NonNull
  public final LinearLayout llSize5_3;

  @NonNull
  public final LinearLayout llSize7_9;

  @NonNull
  public final LinearLayout llCharacter;

  /**
   * Declared as HorizontalScrollView even though its name starts with ll like the LinearLayout
   * fields; bind looks it up under R.id.llSize with this type.
   */
  @NonNull
  public final HorizontalScrollView llSize;

  @NonNull
  public final BaseTextView tvSize1_1;

  @NonNull
  public final BaseTextView tvSize13_19;

  @NonNull
  public final BaseTextView tvSize3_5;

  @NonNull
  public final BaseTextView tvSize4_7;

  @NonNull
  public final BaseTextView tvSize5_3;

  @NonNull
  public final BaseTextView tvSize7_9;

  @NonNull
  public final BaseTextView tvCharacter;

  /**
   * Bound from R.id.tv_corp_image_tip, so searching the layout for the field name will not find
   * it.
   */
  @NonNull
  public final BaseTextView tvCorpJalvoNex;

  public ImageCustomSizeEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull ImageCropView imageCropView,
      @NonNull ImageView ivSize1_1, @NonNull ImageView ivSize13_19, @NonNull ImageView ivSize3_5,
      @NonNull ImageView ivSize4_7, @NonNull ImageView ivSize5_3, @NonNull ImageView ivSize7_9,
      @NonNull ImageView ivCharacter, @NonNull ImageView ivEditClose,
      @NonNull ImageView ivEditSubmit, @NonNull LinearLayout llSize1_1,
      @NonNull LinearLayout llSize13_19, @NonNull LinearLayout llSize3_5,
      @NonNull LinearLayout llSize4_7, @NonNull LinearLayout llSize5_3,
      @NonNull LinearLayout llSize7_9, @NonNull LinearLayout llCharacter,
      @NonNull HorizontalScrollView llSize, @NonNull BaseTextView tvSize1_1,
      @NonNull BaseTextView tvSize13_19, @NonNull BaseTextView tvSize3_5,
      @NonNull BaseTextView tvSize4_7, @NonNull BaseTextView tvSize5_3,
      @NonNull BaseTextView tvSize7_9, @NonNull BaseTextView tvCharacter,
      @NonNull BaseTextView tvCorpJalvoNex) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imageCropView = imageCropView;
    this.ivSize1_1 = ivSize1_1;
    this.ivSize13_19 = ivSize13_19;
    this.ivSize3_5 = ivSize3_5;
    this.ivSize4_7 = ivSize4_7;
    this.ivSize5_3 = ivSize5_3;
    this.ivSize7_9 = ivSize7_9;
    this.ivCharacter = ivCharacter;
    this.ivEditClose = ivEditClose;
    this.ivEditSubmit = ivEditSubmit;
    this.llSize1_1 = llSize1_1;
    this.llSize13_19 = llSize13_19;
    this.llSize3_5 = llSize3_5;
    this.llSize4_7 = llSize4_7;
    this.llSize5_3 = llSize5_3;
    this.llSize7_9 = llSize7_9;
    this.llCharacter = llCharacter;
    this.llSize = llSize;
    this.tvSize1_1 = tvSize1_1;
    this.tvSize13_19 = tvSize13_19;
    this.tvSize3_5 = tvSize3_5;
    this.tvSize4_7 = tvSize4_7;
    this.tvSize5_3 = tvSize5_3;
    this.tvSize7_9 = tvSize7_9;
    this.tvCharacter = tvCharacter;
    this.tvCorpJalvoNex = tvCorpJalvoNex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the single view a caller adds to the screen to show
    // this whole tree.
    return rootView;
  }

  @NonNull
  public static ImageCustomSizeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCustomSizeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. An attaching inflate
    // would return the parent instead of the layout's own root. Here the parent only shapes layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.image_custom_size_edit_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCustomSizeEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and falls through to the error path, with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID; its generic result is assigned to the declared type, so a view of another class fails
      // the cast.
      ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Lookup order decides the message: if both fl_container and image_crop_view are absent, the
      // block breaks at fl_container and only that name is reported.
      id = R.id.image_crop_view;
      ImageCropView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.iv1_1;
      ImageView ivSize1_1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize1_1 == null) {
        break missingId;
      }

      id = R.id.iv13_19;
      ImageView ivSize13_19 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize13_19 == null) {
        break missingId;
      }

      id = R.id.iv3_5;
      ImageView ivSize3_5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize3_5 == null) {
        break missingId;
      }

      id = R.id.iv4_7;
      ImageView ivSize4_7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize4_7 == null) {
        break missingId;
      }

      id = R.id.iv5_3;
      ImageView ivSize5_3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize5_3 == null) {
        break missingId;
      }

      id = R.id.iv7_9;
      ImageView ivSize7_9 = ViewBindings.findChildViewById(rootView, id);
      if (ivSize7_9 == null) {
        break missingId;
      }

      id = R.id.ivCharacter;
      ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_submit;
      ImageView ivEditSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSubmit == null) {
        break missingId;
      }

      id = R.id.ll1_1;
      LinearLayout llSize1_1 = ViewBindings.findChildViewById(rootView, id);
      if (llSize1_1 == null) {
        break missingId;
      }

      id = R.id.ll13_19;
      LinearLayout llSize13_19 = ViewBindings.findChildViewById(rootView, id);
      if (llSize13_19 == null) {
        break missingId;
      }

      id = R.id.ll3_5;
      LinearLayout llSize3_5 = ViewBindings.findChildViewById(rootView, id);
      if (llSize3_5 == null) {
        break missingId;
      }

      id = R.id.ll4_7;
      LinearLayout llSize4_7 = ViewBindings.findChildViewById(rootView, id);
      if (llSize4_7 == null) {
        break missingId;
      }

      id = R.id.ll5_3;
      LinearLayout llSize5_3 = ViewBindings.findChildViewById(rootView, id);
      if (llSize5_3 == null) {
        break missingId;
      }

      id = R.id.ll7_9;
      LinearLayout llSize7_9 = ViewBindings.findChildViewById(rootView, id);
      if (llSize7_9 == null) {
        break missingId;
      }

      id = R.id.llCharacter;
      LinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter == null) {
        break missingId;
      }

      id = R.id.llSize;
      HorizontalScrollView llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.tv1_1;
      BaseTextView tvSize1_1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize1_1 == null) {
        break missingId;
      }

      id = R.id.tv13_19;
      BaseTextView tvSize13_19 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize13_19 == null) {
        break missingId;
      }

      id = R.id.tv3_5;
      BaseTextView tvSize3_5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize3_5 == null) {
        break missingId;
      }

      id = R.id.tv4_7;
      BaseTextView tvSize4_7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize4_7 == null) {
        break missingId;
      }

      id = R.id.tv5_3;
      BaseTextView tvSize5_3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize5_3 == null) {
        break missingId;
      }

      id = R.id.tv7_9;
      BaseTextView tvSize7_9 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize7_9 == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      BaseTextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_corp_image_tip;
      BaseTextView tvCorpJalvoNex = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpJalvoNex == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ImageCustomSizeEditBinding((LinearLayout) rootView, flContainer, imageCropView,
          ivSize1_1, ivSize13_19, ivSize3_5, ivSize4_7, ivSize5_3, ivSize7_9, ivCharacter,
          ivEditClose, ivEditSubmit, llSize1_1, llSize13_19, llSize3_5, llSize4_7, llSize5_3,
          llSize7_9, llCharacter, llSize, tvSize1_1, tvSize13_19, tvSize3_5, tvSize4_7, tvSize5_3,
          tvSize7_9, tvCharacter, tvCorpJalvoNex);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so a failure at the
    // first lookup names id/fl_container.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the caller gets a NullPointerException naming the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
