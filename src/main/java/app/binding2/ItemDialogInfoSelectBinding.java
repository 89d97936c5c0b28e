/*
 * Gives typed access to the item_dialog_info_select layout: a LinearLayout root, a selection
 * image, and title and subtitle text views. inflate produces the tree and passes it to bind. bind
 * resolves each child by id, reuses the root as llRoot, and throws naming the first id it cannot
 * find.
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
import com.talvetra.miraimind.R;

public final class ItemDialogInfoSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Refers to the same LinearLayout as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvSub;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemDialogInfoSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llRoot, @NonNull BaseTextView tvSub, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llRoot = llRoot;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogInfoSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llRoot is taken from the root by a cast rather than searched for, so it can never be
      // reported missing. A root that is not a LinearLayout throws ClassCastException here, after
      // iv_select has already been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_sub;
      BaseTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDialogInfoSelectBinding((LinearLayout) rootView, ivSelect, llRoot, tvSub,
          tvTitle);
    }
    // id still holds the failed lookup's id at this point, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
