/*
 * Holds typed references to the fragment_image_generate_quantity layout, a LinearLayout root with
 * fourteen required children: a CheckBox, three FrameLayouts, two LinearLayouts, an ImageView, six
 * BaseTextViews and one BaseShapeTextView. Callers either inflate the layout, with or without a
 * parent, or pass an existing tree to bind, and both end in the same lookup sequence. bind
 * resolves the ids in the order the fields are declared and stops at the first one that is
 * missing. It then throws a NullPointerException with that id's resource name, so a returned
 * instance never has an unresolved field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ImageGenerateQuantityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout flFour;

  @NonNull
  public final FrameLayout flHiresSize;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout llHiresDetail;

  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final BaseTextView tvHiresScale;

  @NonNull
  public final BaseTextView tvHiresSize;

  @NonNull
  public final BaseTextView tvPlusFour;

  @NonNull
  public final BaseTextView tvPlusOne;

  @NonNull
  public final BaseTextView tvPrice;

  /**
   * Typed as BaseShapeTextView, unlike tvRecommendTipsOne; the lookup in bind is generic, so the
   * view at this id must be of that class or the assignment there fails with ClassCastException.
   */
  @NonNull
  public final BaseShapeTextView tvRecommendTipsFour;

  @NonNull
  public final BaseTextView tvRecommendTipsOne;

  public ImageGenerateQuantityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout flFour, @NonNull FrameLayout flHiresSize, @NonNull FrameLayout flOne,
      @NonNull ImageView ivPrice, @NonNull LinearLayout llHiresDetail,
      @NonNull LinearLayout llQuantity, @NonNull BaseTextView tvHiresScale,
      @NonNull BaseTextView tvHiresSize, @NonNull BaseTextView tvPlusFour,
      @NonNull BaseTextView tvPlusOne, @NonNull BaseTextView tvPrice,
      @NonNull BaseShapeTextView tvRecommendTipsFour, @NonNull BaseTextView tvRecommendTipsOne) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.flFour = flFour;
    this.flHiresSize = flHiresSize;
    this.flOne = flOne;
    this.ivPrice = ivPrice;
    this.llHiresDetail = llHiresDetail;
    this.llQuantity = llQuantity;
    this.tvHiresScale = tvHiresScale;
    this.tvHiresSize = tvHiresSize;
    this.tvPlusFour = tvPlusFour;
    this.tvPlusOne = tvPlusOne;
    this.tvPrice = tvPrice;
    this.tvRecommendTipsFour = tvRecommendTipsFour;
    this.tvRecommendTipsOne = tvRecommendTipsOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenerateQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; adding is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_image_generate_quantity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenerateQuantityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The labelled block lets every failed check share the single throw path after it instead of
    // repeating it.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.flFour;
      FrameLayout flFour = ViewBindings.findChildViewById(rootView, id);
      if (flFour == null) {
        break missingId;
      }

      id = R.id.flHiresSize;
      FrameLayout flHiresSize = ViewBindings.findChildViewById(rootView, id);
      if (flHiresSize == null) {
        break missingId;
      }

      id = R.id.flOne;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.ivPrice;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.llHiresDetail;
      LinearLayout llHiresDetail = ViewBindings.findChildViewById(rootView, id);
      if (llHiresDetail == null) {
        break missingId;
      }

      id = R.id.llQuantity;
      LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llQuantity == null) {
        break missingId;
      }

      id = R.id.tvHiresScale;
      BaseTextView tvHiresScale = ViewBindings.findChildViewById(rootView, id);
      if (tvHiresScale == null) {
        break missingId;
      }

      id = R.id.tvHiresSize;
      BaseTextView tvHiresSize = ViewBindings.findChildViewById(rootView, id);
      if (tvHiresSize == null) {
        break missingId;
      }

      id = R.id.tvPlusFour;
      BaseTextView tvPlusFour = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusFour == null) {
        break missingId;
      }

      id = R.id.tvPlusOne;
      BaseTextView tvPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusOne == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      BaseTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendTipsFour;
      BaseShapeTextView tvRecommendTipsFour = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTipsFour == null) {
        break missingId;
      }

      id = R.id.tvRecommendTipsOne;
      BaseTextView tvRecommendTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTipsOne == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children are found, so a wrong root type surfaces
      // as ClassCastException here.
      return new ImageGenerateQuantityBinding((LinearLayout) rootView, checkBox, flFour,
          flHiresSize, flOne, ivPrice, llHiresDetail, llQuantity, tvHiresScale, tvHiresSize,
          tvPlusFour, tvPlusOne, tvPrice, tvRecommendTipsFour, tvRecommendTipsOne);
    }
    // Example: a layout missing only tvPrice passes the first eleven checks, breaks at the twelfth
    // with id set to R.id.tvPrice, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
