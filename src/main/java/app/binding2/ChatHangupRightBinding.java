/*
 * Holds typed references to the views of the mesage_chat_item_hangup_right layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also be called on a root that
 * is already inflated. bind looks up four child views by id and throws if any is absent, so a
 * constructed instance has every field set.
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

public final class ChatHangupRightBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to RelativeLayout, and getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView hangPic;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BaseTextView message;

  @NonNull
  public final LinearLayout messageRoot;

  /**
   * Parameters are named after layout ids and stored under shorter names: msgChatPicAvatar becomes
   * avatar, normalChatMsg becomes message, and normalChatMsgRoot becomes messageRoot.
   */
  public ChatHangupRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hangPic,
      @NonNull CircleImageView msgChatPicAvatar, @NonNull BaseTextView normalChatMsg,
      @NonNull LinearLayout normalChatMsgRoot) {
    this.rootView = rootView;
    this.hangPic = hangPic;
    this.avatar = msgChatPicAvatar;
    this.message = normalChatMsg;
    this.messageRoot = normalChatMsgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHangupRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHangupRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent still supplies layout params, and
    // the attach happens below only when requested.
    View root = inflater.inflate(R.layout.mesage_chat_item_hangup_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHangupRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hang_pic;
      ImageView hangPic = ViewBindings.findChildViewById(rootView, id);
      if (hangPic == null) {
        break missingId;
      }

      id = R.id.msg_chat_pic_avatar;
      CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicAvatar == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg;
      BaseTextView normalChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsg == null) {
        break missingId;
      }

      id = R.id.normal_chat_msg_root;
      LinearLayout normalChatMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalChatMsgRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ChatHangupRightBinding((RelativeLayout) rootView, hangPic, msgChatPicAvatar,
          normalChatMsg, normalChatMsgRoot);
    }
    // This is reached only through a break, so id holds the first id, in lookup order, whose view
    // was not found. For example, if hang_pic is present and msg_chat_pic_avatar is absent, the
    // message names msg_chat_pic_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
