/*
 * Gives typed access to the dialog_regenerate_image layout: a ConstraintLayout root with thirteen
 * required children. These are a ConstraintLayout, a FrameLayout, two ImageViews, three
 * LinearLayouts, a FixAspectRatioLinearLayout and five BaseTextViews. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up every child in a fixed sequence and
 * either returns a holder whose final fields are all set, or throws a NullPointerException naming
 * the first absent id. Because the holder only keeps references, several holders bound to the same
 * tree share the same views.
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

public final class RegenerateImageDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting its argument, so it is the exact view that
   * bind received.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGenerateOriginNum;

  @NonNull
  public final FrameLayout flGenerateContainer;

  @NonNull
  public final ImageView ivCLose;

  @NonNull
  public final ImageView ivUseImageReference;

  @NonNull
  public final LinearLayout llBalance;

  /**
   * The element with id llContent must be a FixAspectRatioLinearLayout or a subclass of it. Any
   * other type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llContent;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final LinearLayout llUseImageReference;

  /**
   * Filled from R.id.tv_balance. This is the only id here written with an underscore, so the field
   * name and the id differ.
   */
  @NonNull
  public final BaseTextView tvBalance;

  @NonNull
  public final BaseTextView tvDiscount;

  @NonNull
  public final BaseTextView tvGenerate;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final BaseTextView tvGenerateOriginNum;

  public RegenerateImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGenerateOriginNum, @NonNull FrameLayout flGenerateContainer,
      @NonNull ImageView ivCLose, @NonNull ImageView ivUseImageReference,
      @NonNull LinearLayout llBalance, @NonNull FixAspectRatioLinearLayout llContent,
      @NonNull LinearLayout llGenerate, @NonNull LinearLayout llUseImageReference,
      @NonNull BaseTextView tvBalance, @NonNull BaseTextView tvDiscount,
      @NonNull BaseTextView tvGenerate, @NonNull BaseTextView tvGenerateNum,
      @NonNull BaseTextView tvGenerateOriginNum) {
    this.rootView = rootView;
    this.clGenerateOriginNum = clGenerateOriginNum;
    this.flGenerateContainer = flGenerateContainer;
    this.ivCLose = ivCLose;
    this.ivUseImageReference = ivUseImageReference;
    this.llBalance = llBalance;
    this.llContent = llContent;
    this.llGenerate = llGenerate;
    this.llUseImageReference = llUseImageReference;
    this.tvBalance = tvBalance;
    this.tvDiscount = tvDiscount;
    this.tvGenerate = tvGenerate;
    this.tvGenerateNum = tvGenerateNum;
    this.tvGenerateOriginNum = tvGenerateOriginNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RegenerateImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegenerateImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ConstraintLayout root rather than parent.
    // That root is the type bind casts to.
    View root = inflater.inflate(R.layout.dialog_regenerate_image, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegenerateImageDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing. Only the earliest
      // absent one is named, and the lookups after it never run.
      id = R.id.clGenerateOriginNum;
      ConstraintLayout clGenerateOriginNum = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateOriginNum == null) {
        break missingId;
      }

      id = R.id.flGenerateContainer;
      FrameLayout flGenerateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGenerateContainer == null) {
        break missingId;
      }

      id = R.id.ivCLose;
      ImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.ivUseImageReference;
      ImageView ivUseImageReference = ViewBindings.findChildViewById(rootView, id);
      if (ivUseImageReference == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llContent;
      FixAspectRatioLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llGenerate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.llUseImageReference;
      LinearLayout llUseImageReference = ViewBindings.findChildViewById(rootView, id);
      if (llUseImageReference == null) {
        break missingId;
      }

      // The id here is tv_balance, not tvBalance; a layout that renames this id makes bind fail at
      // this step.
      id = R.id.tv_balance;
      BaseTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      BaseTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      BaseTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      BaseTextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tvGenerateOriginNum;
      BaseTextView tvGenerateOriginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateOriginNum == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The layout root must then be a
      // ConstraintLayout for this cast to succeed.
      return new RegenerateImageDialogBinding((ConstraintLayout) rootView, clGenerateOriginNum,
          flGenerateContainer, ivCLose, ivUseImageReference, llBalance, llContent, llGenerate,
          llUseImageReference, tvBalance, tvDiscount, tvGenerate, tvGenerateNum,
          tvGenerateOriginNum);
    }
    // Example: the first eight lookups succeed but tv_balance is absent. id equals
    // R.id.tv_balance, and the exception message ends with that resource name, while tvDiscount
    // and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
