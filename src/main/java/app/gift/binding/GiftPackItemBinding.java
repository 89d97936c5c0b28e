/*
 * Wraps the root of item_gift_gridview_packsack: one image view and four text views. It uses the
 * same four ids as the grid item binding, plus tv_number. bind checks each child in turn and
 * throws naming the first missing id, so a returned binding has all five views.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.biz.giftlib.R;

public final class GiftPackItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemGift;

  @NonNull
  public final BaseTextView tvItemGiftGoldNumber;

  @NonNull
  public final BaseTextView tvItemGiftName;

  @NonNull
  public final BaseTextView tvLabel;

  /**
   * This is the one view that the grid item binding lacks. It is looked up last, so it is reported
   * only when the other four were found.
   */
  @NonNull
  public final BaseTextView tvNumber;

  public GiftPackItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemGift,
      @NonNull BaseTextView tvItemGiftGoldNumber, @NonNull BaseTextView tvItemGiftName,
      @NonNull BaseTextView tvLabel, @NonNull BaseTextView tvNumber) {
    this.rootView = rootView;
    this.ivItemGift = ivItemGift;
    this.tvItemGiftGoldNumber = tvItemGiftGoldNumber;
    this.tvItemGiftName = tvItemGiftName;
    this.tvLabel = tvLabel;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without adding it. The root is attached by
    // addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_gift_gridview_packsack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPackItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that after a break it identifies the child that was absent.
    int id;
    missingId: {
      id = R.id.iv_item_gift;
      ImageView ivItemGift = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGift == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_gold_number;
      BaseTextView tvItemGiftGoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftGoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name;
      BaseTextView tvItemGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftName == null) {
        break missingId;
      }

      // The id is tv_lable, spelled as in the grid item. Both layouts must use this exact name.
      id = R.id.tv_lable;
      BaseTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      BaseTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is another class.
      return new GiftPackItemBinding((RelativeLayout) rootView, ivItemGift, tvItemGiftGoldNumber,
          tvItemGiftName, tvLabel, tvNumber);
    }
    // The message names the resource, for example the tv_number entry when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
