/*
 * Turns the fragment_input_progress layout into one object holding its ConstraintLayout root and
 * twenty-three child views as public final fields. Both inflate overloads build the view tree and
 * pass it to bind, and bind may also be called alone on a view inflated elsewhere. bind fetches
 * every child by id in a fixed sequence and stops at the first that is absent, throwing with that
 * view's resource name, so either all fields are filled or no object is returned. The fields are
 * never reassigned after construction.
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

public final class InputProgressBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so this is that same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public final View vThumpSpace;

  /**
   * Only stores references in the given order and checks nothing, so a caller outside bind must
   * match each slot itself; ivStart1 to ivStart4 share ImageView and the vSpace parameters share
   * View, so a swapped argument still compiles.
   */
  public InputProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout flGray, @NonNull FixAspectRatioFrameLayout flProgress,
      @NonNull FrameLayout flProgressWrapper, @NonNull FixAspectRatioFrameLayout flThumb,
      @NonNull FixAspectRatioFrameLayout flThumbWrapper, @NonNull ImageView ivDetail,
      @NonNull ImageView ivStart1, @NonNull ImageView ivStart2, @NonNull ImageView ivStart3,
      @NonNull ImageView ivStart4, @NonNull BaseTextView tvInputCount, @NonNull View vSpace001,
      @NonNull View vSpace002, @NonNull View vSpace003, @NonNull View vSpace01,
      @NonNull View vSpace02, @NonNull View vSpace03, @NonNull View vSpace04,
      @NonNull View vSpace1, @NonNull View vSpace2, @NonNull View vSpace3, @NonNull View vSpace4,
      @NonNull View vThumpSpace) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static InputProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no params, and the view comes back
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from it
    // without adding the view; attaching happens only on the next lines.
    View root = inflater.inflate(R.layout.fragment_input_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id fails with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static InputProgressBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming that view and all later lookups are skipped.
    missingId: {
      // This fixed order decides which id is reported when several are absent: if both ivStart2
      // and vSpace4 are missing, only ivStart2 appears in the message.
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

      // findChildViewById returns a generic type that is cast to the declared variable type, so a
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      id = R.id.tvInputCount;
      BaseTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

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

      // Last of the twenty-three checks; getting past it means every constructor argument below is
      // non-null.
      id = R.id.vThumpSpace;
      View vThumpSpace = ViewBindings.findChildViewById(rootView, id);
      if (vThumpSpace == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout; any other root throws
      // ClassCastException here, and only after every child was found.
      return new InputProgressBinding((ConstraintLayout) rootView, flGray, flProgress,
          flProgressWrapper, flThumb, flThumbWrapper, ivDetail, ivStart1, ivStart2, ivStart3,
          ivStart4, tvInputCount, vSpace001, vSpace002, vSpace003, vSpace01, vSpace02, vSpace03,
          vSpace04, vSpace1, vSpace2, vSpace3, vSpace4, vThumpSpace);
    }
    // Reached only through a break; getResourceName gives the package-qualified form
    // package:id/name, so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
