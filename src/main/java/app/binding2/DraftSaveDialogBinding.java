/*
 * Binds the dialog_draft_save layout into an object that holds typed references to its
 * LinearLayout root and six child views, so callers reach them without repeated lookups. Callers
 * either inflate the layout through an inflate overload, which hands the new root to bind, or call
 * bind directly on a root that is already inflated. bind looks up each child in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class DraftSaveDialogBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. bind casts the supplied root to LinearLayout, so a
   * layout whose top element has another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvTitle;

  public DraftSaveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRoot, @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvConfirm,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.confirmFl = confirmFl;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With no parent, the root's layout_ attributes have no parent to resolve
    // LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve into fitting LayoutParams.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_draft_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftSaveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if tvCancel is absent, id still holds R.id.tvCancel at the break, so the message
    // names that resource and tvConfirm and tvTitle are never checked.
    missingId: {
      id = R.id.confirm_fl;
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BaseTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DraftSaveDialogBinding((LinearLayout) rootView, confirmFl, ivClose, llRoot,
          tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
