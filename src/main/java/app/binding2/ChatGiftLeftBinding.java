/*
 * Holds typed references to the root LinearLayout of R.layout.mesage_chat_item_gift_left and six
 * of its child views. Both inflate overloads inflate that layout and pass the root to bind, which
 * finds each child by id in a fixed order and then calls the constructor. bind can also be called
 * on a view tree inflated somewhere else. The fields are final and only the constructor sets them,
 * so an instance stays tied to the tree it was bound to.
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
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class ChatGiftLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTextView itemGiftName;

  @NonNull
  public final BaseTextView itemGiftNum;

  @NonNull
  public final ImageView itemGiftPic;

  @NonNull
  public final BaseTextView itemGiftRebate;

  @NonNull
  public final CircleImageView msgChatPicAvatar;

  @NonNull
  public final ImageView sendError;

  /**
   * Stores the given views without any lookup or check, so callers other than bind must pass views
   * from one tree.
   */
  public ChatGiftLeftBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView itemGiftName,
      @NonNull BaseTextView itemGiftNum, @NonNull ImageView itemGiftPic,
      @NonNull BaseTextView itemGiftRebate, @NonNull CircleImageView msgChatPicAvatar,
      @NonNull ImageView sendError) {
    this.root = rootView;
    this.itemGiftName = itemGiftName;
    this.itemGiftNum = itemGiftNum;
    this.itemGiftPic = itemGiftPic;
    this.itemGiftRebate = itemGiftRebate;
    this.msgChatPicAvatar = msgChatPicAvatar;
    this.sendError = sendError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatGiftLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent, if any, still supplies layout params, then
    // attaches by hand below. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.mesage_chat_item_gift_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftLeftBinding bind(@NonNull View rootView) {
    // id is set again before each lookup, so a failed lookup breaks out still holding that view's
    // id. For example, if item_gift_pic is absent, the error names item_gift_pic even though
    // item_gift_name and item_gift_num were found.
    int id;
    missingId: {
      id = R.id.item_gift_name;
      BaseTextView itemGiftName = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftName == null) {
        break missingId;
      }

      id = R.id.item_gift_num;
      BaseTextView itemGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftNum == null) {
        break missingId;
      }

      id = R.id.item_gift_pic;
      ImageView itemGiftPic = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftPic == null) {
        break missingId;
      }

      id = R.id.item_gift_rebate;
      BaseTextView itemGiftRebate = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftRebate == null) {
        break missingId;
      }

      id = R.id.msg_chat_pic_avatar;
      CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicAvatar == null) {
        break missingId;
      }

      id = R.id.send_error;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatGiftLeftBinding((LinearLayout) rootView, itemGiftName, itemGiftNum,
          itemGiftPic, itemGiftRebate, msgChatPicAvatar, sendError);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
