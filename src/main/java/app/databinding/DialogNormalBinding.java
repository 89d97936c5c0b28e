/*
 * Binds the dialog_normal layout, a LinearLayout root holding four BaseTextView children:
 * normal_title, normal_content, normal_confirm and normal_cancel. inflate creates the view tree
 * and always hands it to bind. bind finds each child by id, then builds the binding from the cast
 * root and the four views. Callers reach the views through the final fields, and getRoot() returns
 * the LinearLayout itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * Each field is assigned once by the constructor, so a binding always refers to the views found in
 * a single bind call.
 */
public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView normalCancel;

  @NonNull
  public final BaseTextView normalConfirm;

  @NonNull
  public final BaseTextView normalContent;

  @NonNull
  public final BaseTextView normalTitle;

  public DialogNormalBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView normalCancel,
      @NonNull BaseTextView normalConfirm, @NonNull BaseTextView normalContent,
      @NonNull BaseTextView normalTitle) {
    this.rootView = rootView;
    this.normalCancel = normalCancel;
    this.normalConfirm = normalConfirm;
    this.normalContent = normalContent;
    this.normalTitle = normalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params
    // here, and the addView call below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The search order is normal_cancel, normal_confirm, normal_content, normal_title. For
    // example, a layout lacking only normal_content passes two lookups and then fails with id set
    // to R.id.normal_content.
    missingId: {
      id = R.id.normal_cancel;
      BaseTextView normalCancel = ViewBindings.findChildViewById(rootView, id);
      if (normalCancel == null) {
        break missingId;
      }

      id = R.id.normal_confirm;
      BaseTextView normalConfirm = ViewBindings.findChildViewById(rootView, id);
      if (normalConfirm == null) {
        break missingId;
      }

      id = R.id.normal_content;
      BaseTextView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.normal_title;
      BaseTextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other type throws ClassCastException after all
      // four lookups pass.
      return new DialogNormalBinding((LinearLayout) rootView, normalCancel, normalConfirm,
          normalContent, normalTitle);
    }
    // The resource name is the full package:type/entry form, such as one ending
    // ":id/normal_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
