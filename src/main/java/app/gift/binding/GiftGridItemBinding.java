/*
 * Wraps the root of item_gift_gridview and exposes one image view and three text views as fields.
 * inflate creates the layout and passes its root to bind. bind looks up the four children in
 * order, throws naming the first id it cannot find, and otherwise builds the binding.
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

public final class GiftGridItemBinding implements ViewBinding {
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

  public GiftGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemGift,
      @NonNull BaseTextView tvItemGiftGoldNumber, @NonNull BaseTextView tvItemGiftName,
      @NonNull BaseTextView tvLabel) {
    this.rootView = rootView;
    this.ivItemGift = ivItemGift;
    this.tvItemGiftGoldNumber = tvItemGiftGoldNumber;
    this.tvItemGiftName = tvItemGiftName;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached by hand afterwards, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_gift_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGridItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still naming
    // the view that was missing.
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

      // The lookup uses the id tv_lable exactly as written for the field tvLabel. The layout has
      // to declare that same name, or bind throws.
      id = R.id.tv_lable;
      BaseTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root throws ClassCastException here
      // rather than the NullPointerException below.
      return new GiftGridItemBinding((RelativeLayout) rootView, ivItemGift, tvItemGiftGoldNumber,
          tvItemGiftName, tvLabel);
    }
    // For example, if the first two views were found but tv_item_gift_name was not, id holds
    // R.id.tv_item_gift_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
