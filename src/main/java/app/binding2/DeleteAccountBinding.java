/*
 * Wraps the views of R.layout.activity_delete_account in one object that has a typed final field
 * for each required view. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and throws at the first one it cannot find; if all
 * are found, it passes them to the constructor. The object holds references only, so it reflects
 * the tree it was bound to and must be created after inflation.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final BaseTextView deleteAccountText;

  public DeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCheck,
      @NonNull ConstraintLayout llTitle, @NonNull BaseTextView tvDeleteAccount) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.backImage = ivBack;
    this.checkLayout = llCheck;
    this.titleLayout = llTitle;
    this.deleteAccountText = tvDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build layout params from the root's layout_*
    // attributes without attaching the view; with a null parent those attributes are dropped. The
    // addView below attaches by hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below can name the missing one.
    int id;
    // Lookups run in the order checkBox, ivBack, ll_check, llTitle, tvDeleteAccount, and a break
    // leaves id at the first missing one. Example: if ll_check and llTitle are both absent, the
    // message names only ll_check, because llTitle is never searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      BaseTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeleteAccountBinding((LinearLayout) rootView, checkBox, ivBack, llCheck,
          llTitle, tvDeleteAccount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/ivBack rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
