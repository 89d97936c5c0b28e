/*
 * Binds the multi-image unlock dialog layout to typed fields: a NestedScrollView root holding an
 * input field, submit controls, level-unlock list and texts, and price and title texts. Both
 * inflate overloads create the layout and hand its root to bind. bind looks up sixteen children by
 * id in a fixed order and takes the root itself as the scroll view. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all seventeen
 * views set. A root of the wrong type fails with ClassCastException instead.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class UnlockMultiImageDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FixAspectRatioFrameLayout flSubmit;

  @NonNull
  public final LinearLayout flSubmitParent;

  @NonNull
  public final ImageView ivCLose;

  @NonNull
  public final FixAspectRatioLinearLayout llContent;

  @NonNull
  public final LinearLayout llLevelUnlock;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutEdittext;

  @NonNull
  public final RecyclerView rvLevelUnlock;

  /**
   * Filled from the root, not by id, so it always references the same object as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseShapeTextView tvFree;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final TextView tvLevelLimit;

  @NonNull
  public final BaseShapeTextView tvLevelUnlock;

  @NonNull
  public final BaseTextView tvSubmit;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseShapeTextView tvUnlock;

  /**
   * All eighteen parameters are positional and share few types, so a caller that swaps two of the
   * same type, such as the three BaseShapeTextViews, compiles but stores views in the wrong
   * fields.
   */
  public UnlockMultiImageDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etInput, @NonNull FixAspectRatioFrameLayout flSubmit,
      @NonNull LinearLayout flSubmitParent, @NonNull ImageView ivCLose,
      @NonNull FixAspectRatioLinearLayout llContent, @NonNull LinearLayout llLevelUnlock,
      @NonNull LinearLayout llPriceContainer, @NonNull FixAspectRatioLinearLayout llayoutEdittext,
      @NonNull RecyclerView rvLevelUnlock, @NonNull NestedScrollView scrollView,
      @NonNull BaseShapeTextView tvFree, @NonNull BaseTextView tvGenerateNum,
      @NonNull TextView tvLevelLimit, @NonNull BaseShapeTextView tvLevelUnlock,
      @NonNull BaseTextView tvSubmit, @NonNull BaseTextView tvTitle,
      @NonNull BaseShapeTextView tvUnlock) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flSubmit = flSubmit;
    this.flSubmitParent = flSubmitParent;
    this.ivCLose = ivCLose;
    this.llContent = llContent;
    this.llLevelUnlock = llLevelUnlock;
    this.llPriceContainer = llPriceContainer;
    this.llayoutEdittext = llayoutEdittext;
    this.rvLevelUnlock = rvLevelUnlock;
    this.scrollView = scrollView;
    this.tvFree = tvFree;
    this.tvGenerateNum = tvGenerateNum;
    this.tvLevelLimit = tvLevelLimit;
    this.tvLevelUnlock = tvLevelUnlock;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockMultiImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockMultiImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets this layout's root and not the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_unlock_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockMultiImageDialogBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first absent view; if etInput and flSubmit are found but
      // flSubmitParent is not, id holds R.id.flSubmitParent at the break and that name appears in
      // the message.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flSubmit;
      FixAspectRatioFrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.flSubmitParent;
      LinearLayout flSubmitParent = ViewBindings.findChildViewById(rootView, id);
      if (flSubmitParent == null) {
        break missingId;
      }

      id = R.id.ivCLose;
      ImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.llContent;
      FixAspectRatioLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llLevelUnlock;
      LinearLayout llLevelUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llLevelUnlock == null) {
        break missingId;
      }

      id = R.id.llPriceContainer;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.llayout_edittext;
      FixAspectRatioLinearLayout llayoutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEdittext == null) {
        break missingId;
      }

      id = R.id.rvLevelUnlock;
      RecyclerView rvLevelUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelUnlock == null) {
        break missingId;
      }

      // The cast sits between id lookups but does no lookup itself, so id still holds
      // R.id.rvLevelUnlock. A root of another type throws ClassCastException here, before any
      // later view is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvFree;
      BaseShapeTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      BaseTextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tvLevelLimit;
      TextView tvLevelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit == null) {
        break missingId;
      }

      id = R.id.tvLevelUnlock;
      BaseShapeTextView tvLevelUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUnlock == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BaseTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup; once tvUnlock is found, every required view is known to be non-null.
      id = R.id.tvUnlock;
      BaseShapeTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object that scrollView
      // already holds.
      return new UnlockMultiImageDialogBinding((NestedScrollView) rootView, etInput, flSubmit,
          flSubmitParent, ivCLose, llContent, llLevelUnlock, llPriceContainer, llayoutEdittext,
          rvLevelUnlock, scrollView, tvFree, tvGenerateNum, tvLevelLimit, tvLevelUnlock, tvSubmit,
          tvTitle, tvUnlock);
    }
    // getResourceName renders the id stored at the break as its package:type/entry name, for
    // example one ending in id/tvFree when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
