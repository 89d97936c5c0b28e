/*
 * Wraps the dialog_common_input layout in typed references to its ConstraintLayout root and eight
 * child views. inflate builds the view tree and passes its root to bind, which looks up each child
 * by ID and stores it in a final field. bind can also be called on a tree inflated elsewhere. It
 * throws a NullPointerException naming the first absent ID rather than return a partly filled
 * object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

//@formatter:off
public final class CommonInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FixAspectRatioFrameLayout flSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FixAspectRatioLinearLayout llContent;

  @NonNull
  public final BaseTextView tvSave;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vTop;

  public CommonInputDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull EditText etInput,
      @NonNull FixAspectRatioFrameLayout flSave, @NonNull ImageView ivClose,
      @NonNull FixAspectRatioLinearLayout llContent, @NonNull BaseTextView tvSave,
      @NonNull BaseTextView tvTitle, @NonNull View vTop) {
    this.root = root;
    this.clContent = clContent;
    this.etInput = etInput;
    this.flSave = flSave;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, while a
    // non-null parent still supplies layout params. Attaching here would return the parent
    // instead, which bind could not cast.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInputDialogBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flSave;
      FixAspectRatioFrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      FixAspectRatioLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CommonInputDialogBinding((ConstraintLayout) rootView, clContent, etInput, flSave,
          ivClose, llContent, tvSave, tvTitle, vTop);
    }
    // For example, if clContent is found but etInput is not, id is R.id.etInput here and the
    // message carries its full resource name. Lookups run in a fixed order, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
