/*
 * Holds typed references to the six required children of the fragment_input_long_des layout, under
 * a FrameLayout root. inflate builds the tree and passes it to bind. bind looks up each child in a
 * fixed order and either returns a fully set binding or throws, naming the first id it could not
 * find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class InputLongDesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final FrameLayout flLongDesQuickInput;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseTextView tvSave;

  @NonNull
  public final BaseTextView tvTitle;

  public InputLongDesBinding(@NonNull FrameLayout rootView, @NonNull FreeScrollEditText etInput,
      @NonNull FrameLayout flLongDesQuickInput, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivBack, @NonNull BaseTextView tvSave, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flLongDesQuickInput = flLongDesQuickInput;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind; inflate creates it from the layout.
    return rootView;
  }

  @NonNull
  public static InputLongDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLongDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching is done below, so the view bound is the inflated
    // root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_long_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLongDesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id naming the view that was not found.
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flLongDesQuickInput;
      FrameLayout flLongDesQuickInput = ViewBindings.findChildViewById(rootView, id);
      if (flLongDesQuickInput == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSave;
      BaseTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a FrameLayout but
      // has every child present throws ClassCastException rather than the missing-view error.
      return new InputLongDesBinding((FrameLayout) rootView, etInput, flLongDesQuickInput,
          flTitleBar, ivBack, tvSave, tvTitle);
    }
    // Example: if etInput through ivBack are found but tvSave is not, id is R.id.tvSave at the
    // break, tvTitle is never searched, and the message names tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
