/*
 * Gives typed access to the views of one chat item, the mesage_chat_item_normal_right layout,
 * whose root is a RelativeLayout. Either inflate overload builds the tree and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks up fourteen required children by id
 * in a fixed order and stops at the first one that is absent. Only after all are found does it
 * build the holder, so every public field is set on any object it returns. The holder keeps no
 * state beyond these references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.GifTextView;

public final class MessageChatItemNormalRightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTarnsButton;

  @NonNull
  public final CircleImageView msgChatPicAvatar;

  @NonNull
  public final ImageView normalChatFg;

  @NonNull
  public final ImageView normalChatFyImg;

  @NonNull
  public final ImageView normalChatGiftImg;

  @NonNull
  public final BaseTextView normalChatGiftText;

  @NonNull
  public final BaseTextView normalChatInvite;

  @NonNull
  public final GifTextView normalChatMsg;

  @NonNull
  public final RelativeLayout normalChatMsgLineRoot;

  @NonNull
  public final ImageView normalChatMsgRetry;

  @NonNull
  public final RelativeLayout normalChatMsgRoot;

  @NonNull
  public final GifTextView normalChatMsgTr;

  @NonNull
  public final LinearLayout normalChatMsgTrRoot;

  @NonNull
  public final ImageView sendError;

  /**
   * Takes the root plus fourteen children in the same order bind finds them. It stores them
   * unchecked, so calling it directly skips the missing-view check.
   */
  public MessageChatItemNormalRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTarnsButton, @NonNull CircleImageView msgChatPicAvatar,
      @NonNull ImageView normalChatFg, @NonNull ImageView normalChatFyImg,
      @NonNull ImageView normalChatGiftImg, @NonNull BaseTextView normalChatGiftText,
      @NonNull BaseTextView normalChatInvite, @NonNull GifTextView normalChatMsg,
      @NonNull RelativeLayout normalChatMsgLineRoot, @NonNull ImageView normalChatMsgRetry,
      @NonNull RelativeLayout normalChatMsgRoot, @NonNull GifTextView normalChatMsgTr,
      @NonNull LinearLayout normalChatMsgTrRoot, @NonNull ImageView sendError) {
    this.rootView = rootView;
    this.llTarnsButton = llTarnsButton;
    this.msgChatPicAvatar = msgChatPicAvatar;
    this.normalChatFg = normalChatFg;
    this.normalChatFyImg = normalChatFyImg;
    this.normalChatGiftImg = normalChatGiftImg;
    this.normalChatGiftText = normalChatGiftText;
    this.normalChatInvite = normalChatInvite;
    this.normalChatMsg = normalChatMsg;
    this.normalChatMsgLineRoot = normalChatMsgLineRoot;
    this.normalChatMsgRetry = normalChatMsgRetry;
    this.normalChatMsgRoot = normalChatMsgRoot;
    this.normalChatMsgTr = normalChatMsgTr;
    this.normalChatMsgTrRoot = normalChatMsgTrRoot;
    this.sendError = sendError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatItemNormalRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent the message names the earliest.
      // For example, with both send_error and normal_chat_msg absent it reports normal_chat_msg.
      id = R.id.ll_tarns_button;
      LinearLayout llTarnsButton = ViewBindings.findChildViewById(rootView, id);
      if (llTarnsButton == null) {
        break missingId;
      }

      id = R.id.msg_chat_pic_avatar;
      // Each lookup's result is cast to the local's declared type on assignment, so a view with
      // the right id but another class throws ClassCastException rather than the missing-view
      // error.
      CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicAvatar == null) {
        break missingId;
      }

      id = R.id.normal_chat_fg;
      ImageView normalChatFg = ViewBindings.findChildViewById(rootView, id);
      if (normalChatFg == null) {
        break missingId;
      }

      id = R.id.normal_chat_fy_img;
      ImageView normalChatFyImg = ViewBindings.findChildViewById(rootView, id);
      if (normalChatFyImg == null) {
        break missingId;
      }

      id = R.id.normal_chat_gift_img;
      ImageView normalChatGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (normalChatGiftImg == null) {
        break missingId;
      }

      id = R.id.normal_chat_gift_text;
      BaseTextView normalChatGiftText = ViewBindings.findChildViewById(rootView, id);
      if (normalChatGiftText == null) {
        break missingId;
      }

      id = R.id.normal_chat_invite;
      BaseTextView normalChatInvite = ViewBindings.findChildViewById(rootView, id);
      if (normalChatInvite == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg;
      GifTextView normalChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsg == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_line_root;
      RelativeLayout normalChatMsgLineRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgLineRoot == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_retry;
      ImageView normalChatMsgRetry = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgRetry == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_root;
      RelativeLayout normalChatMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgRoot == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_tr;
      GifTextView normalChatMsgTr = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgTr == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_tr_root;
      LinearLayout normalChatMsgTrRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgTrRoot == null) {
        break missingId;
      }

      id = R.id.send_error;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast fails with
      // ClassCastException if the bound tree's root is not a RelativeLayout.
      return new MessageChatItemNormalRightBinding((RelativeLayout) rootView, llTarnsButton,
          msgChatPicAvatar, normalChatFg, normalChatFyImg, normalChatGiftImg, normalChatGiftText,
          normalChatInvite, normalChatMsg, normalChatMsgLineRoot, normalChatMsgRetry,
          normalChatMsgRoot, normalChatMsgTr, normalChatMsgTrRoot, sendError);
    }
    // id holds the last value assigned before the break, which is the id of the view that was not
    // found. getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageChatItemNormalRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the row is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatItemNormalRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is done separately
    // below so bind always receives the row's own root view.
    View root = inflater.inflate(R.layout.mesage_chat_item_normal_right, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws before any
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
