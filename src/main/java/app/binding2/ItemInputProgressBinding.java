/*
 * Binds the item_input_progress layout: a ConstraintLayout root plus twenty-three required
 * children, namely frame layouts, image views, one text view and many plain View references.
 * inflate loads the layout without letting the inflater attach it, adds it to the parent only on
 * request, and hands it to bind. bind resolves each id in a fixed order. It leaves a labeled block
 * on the first id not found, then throws with that id's resource name; otherwise it casts the root
 * and builds the holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

/**
 * Every field is final and set once in the constructor, so a holder always refers to the views of
 * the layout instance it was bound from.
 */
public final class ItemInputProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout flGray;

  @NonNull
  public final FixAspectRatioFrameLayout flProgress;

  @NonNull
  public final FrameLayout flProgressWrapper;

  @NonNull
  public final FixAspectRatioFrameLayout flThumb;

  @NonNull
  public final FixAspectRatioFrameLayout flThumbWrapper;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivStart1;

  @NonNull
  public final ImageView ivStart2;

  @NonNull
  public final ImageView ivStart3;

  @NonNull
  public final ImageView ivStart4;

  @NonNull
  public final BaseTextView tvInputCount;

  /**
   * These spacer fields are typed as plain View, so no widget-specific methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vSpace001;

  @NonNull
  public final View vSpace002;

  @NonNull
  public final View vSpace003;

  @NonNull
  public final View vSpace01;

  @NonNull
  public final View vSpace02;

  @NonNull
  public final View vSpace03;

  @NonNull
  public final View vSpace04;

  @NonNull
  public final View vSpace1;

  @NonNull
  public final View vSpace2;

  @NonNull
  public final View vSpace3;

  @NonNull
  public final View vSpace4;

  /**
   * The name vThumpSpace matches the resource id R.id.vThumpSpace used in bind; renaming one
   * without the other breaks the lookup.
   */
  @NonNull
  public final View vThumpSpace;

  public ItemInputProgressBinding(@NonNull ConstraintLayout root,
      @NonNull FixAspectRatioFrameLayout flGray, @NonNull FixAspectRatioFrameLayout flProgress,
      @NonNull FrameLayout flProgressWrapper, @NonNull FixAspectRatioFrameLayout flThumb,
      @NonNull FixAspectRatioFrameLayout flThumbWrapper, @NonNull ImageView ivDetail,
      @NonNull ImageView ivStart1, @NonNull ImageView ivStart2, @NonNull ImageView ivStart3,
      @NonNull ImageView ivStart4, @NonNull BaseTextView tvInputCount, @NonNull View vSpace001,
      @NonNull View vSpace002, @NonNull View vSpace003, @NonNull View vSpace01,
      @NonNull View vSpace02, @NonNull View vSpace03, @NonNull View vSpace04, @NonNull View vSpace1,
      @NonNull View vSpace2, @NonNull View vSpace3, @NonNull View vSpace4,
      @NonNull View vThumpSpace) {
    this.root = root;
    this.flGray = flGray;
    this.flProgress = flProgress;
    this.flProgressWrapper = flProgressWrapper;
    this.flThumb = flThumb;
    this.flThumbWrapper = flThumbWrapper;
    this.ivDetail = ivDetail;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.tvInputCount = tvInputCount;
    this.vSpace001 = vSpace001;
    this.vSpace002 = vSpace002;
    this.vSpace003 = vSpace003;
    this.vSpace01 = vSpace01;
    this.vSpace02 = vSpace02;
    this.vSpace03 = vSpace03;
    this.vSpace04 = vSpace04;
    this.vSpace1 = vSpace1;
    this.vSpace2 = vSpace2;
    this.vSpace3 = vSpace3;
    this.vSpace4 = vSpace4;
    this.vThumpSpace = vThumpSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInputProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here; the flag is applied by the addView below. With a
    // true flag and a null parent, that addView throws.
    View root = inflater.inflate(R.layout.item_input_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view, so at most one id is reported per call, even when
   * several are absent.
   */
  @NonNull
  public static ItemInputProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // The labeled block is exited by break only on a null lookup; the normal path leaves it
    // through the return.
    missingId: {
      // id is updated ahead of each lookup so that, after a break, it holds exactly the id that
      // failed, for the message below.
      id = R.id.flGray;
      FixAspectRatioFrameLayout flGray = ViewBindings.findChildViewById(rootView, id);
      if (flGray == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FixAspectRatioFrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.flProgressWrapper;
      FrameLayout flProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flProgressWrapper == null) {
        break missingId;
      }

      id = R.id.flThumb;
      FixAspectRatioFrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.flThumbWrapper;
      FixAspectRatioFrameLayout flThumbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flThumbWrapper == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivStart1;
      ImageView ivStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart1 == null) {
        break missingId;
      }

      id = R.id.ivStart2;
      ImageView ivStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart2 == null) {
        break missingId;
      }

      id = R.id.ivStart3;
      ImageView ivStart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart3 == null) {
        break missingId;
      }

      id = R.id.ivStart4;
      ImageView ivStart4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart4 == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      BaseTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // The seven vSpace ids differ only by digits; each local must pair with the matching R.id,
      // since a swap would bind the wrong view without any error.
      id = R.id.vSpace001;
      View vSpace001 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace001 == null) {
        break missingId;
      }

      id = R.id.vSpace002;
      View vSpace002 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace002 == null) {
        break missingId;
      }

      id = R.id.vSpace003;
      View vSpace003 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace003 == null) {
        break missingId;
      }

      id = R.id.vSpace01;
      View vSpace01 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace01 == null) {
        break missingId;
      }

      id = R.id.vSpace02;
      View vSpace02 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace02 == null) {
        break missingId;
      }

      id = R.id.vSpace03;
      View vSpace03 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace03 == null) {
        break missingId;
      }

      id = R.id.vSpace04;
      View vSpace04 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace04 == null) {
        break missingId;
      }

      id = R.id.vSpace1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      id = R.id.vSpace2;
      View vSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace2 == null) {
        break missingId;
      }

      id = R.id.vSpace3;
      View vSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace3 == null) {
        break missingId;
      }

      id = R.id.vSpace4;
      View vSpace4 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace4 == null) {
        break missingId;
      }

      id = R.id.vThumpSpace;
      View vThumpSpace = ViewBindings.findChildViewById(rootView, id);
      if (vThumpSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups succeed. Constructor arguments
      // follow the field order, not the lookup order.
      return new ItemInputProgressBinding((ConstraintLayout) rootView, flGray, flProgress,
          flProgressWrapper, flThumb, flThumbWrapper, ivDetail, ivStart1, ivStart2, ivStart3,
          ivStart4, tvInputCount, vSpace001, vSpace002, vSpace003, vSpace01, vSpace02, vSpace03,
          vSpace04, vSpace1, vSpace2, vSpace3, vSpace4, vThumpSpace);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
