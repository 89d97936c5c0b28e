/*
 * Gives typed access to the views of the dialog_common_limit layout. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up six required children by id in a fixed
 * order, casts the root to LinearLayout and stores everything in final fields. The first id that
 * cannot be found stops binding with a NullPointerException, so no partly filled object is ever
 * returned.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class CommonLimitDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FixAspectRatioLinearLayout llOk;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvTitle;

  public CommonLimitDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVip,
      @NonNull FixAspectRatioLinearLayout llOk, @NonNull LinearLayout llRoot,
      @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvConfirm,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.llOk = llOk;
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
  public static CommonLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llOk;
      FixAspectRatioLinearLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new CommonLimitDialogBinding((LinearLayout) rootView, ivVip, llOk, llRoot, tvCancel,
          tvConfirm, tvTitle);
    }
    // Example: with both tvCancel and tvTitle absent, id still holds R.id.tvCancel because that
    // check came earlier, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the step below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_common_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
