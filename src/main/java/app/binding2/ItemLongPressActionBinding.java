/*
 * Gives typed access to the R.layout.item_long_press_action layout: a LinearLayout root holding
 * two ImageViews, an inner LinearLayout and two BaseTextViews. The inflate overloads build the
 * view tree detached, optionally add it to the parent and pass it to bind. bind resolves every
 * child before constructing the holder, or throws on the first absent id.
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

public final class ItemLongPressActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final BaseTextView tvRightText;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemLongPressActionBinding(@NonNull LinearLayout root, @NonNull ImageView ivGold,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llGold,
      @NonNull BaseTextView tvRightText, @NonNull BaseTextView tvTitle) {
    this.root = root;
    this.ivGold = ivGold;
    this.ivIcon = ivIcon;
    this.llGold = llGold;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLongPressActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongPressActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root itself, so bind searches
    // for children under that root and not under the parent.
    View root = inflater.inflate(R.layout.item_long_press_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongPressActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_gold;
      // findChildViewById returns an unchecked generic type, so a view with this id that is not an
      // ImageView fails with ClassCastException at this assignment rather than with the
      // missing-view exception.
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_gold;
      LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      BaseTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLongPressActionBinding((LinearLayout) rootView, ivGold, ivIcon, llGold,
          tvRightText, tvTitle);
    }
    // Only reached through a break. For example, if iv_gold and iv_icon are found but ll_gold is
    // not, id is R.id.ll_gold and the two views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
