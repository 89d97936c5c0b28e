/*
 * Binds a chat picture item whose root is a LinearLayout and which holds an avatar, a lock icon, a
 * picture and a send-error icon. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by id and stores them in the final fields. Callers must inflate or bind
 * before reading any field, and getRoot returns the same view that was bound.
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

import com.dd.base.weight.CircleImageView;
import ui.widget.RoundedCornerImageView;
import com.talvetra.miraimind.R;

public final class ChatPicLeftItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView msgChatPicAvatar;

  @NonNull
  public final ImageView msgChatPicLock;

  @NonNull
  public final RoundedCornerImageView msgChatPicPic;

  @NonNull
  public final ImageView sendError;

  public ChatPicLeftItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView msgChatPicAvatar, @NonNull ImageView msgChatPicLock,
      @NonNull RoundedCornerImageView msgChatPicPic, @NonNull ImageView sendError) {
    this.rootView = rootView;
    this.msgChatPicAvatar = msgChatPicAvatar;
    this.msgChatPicLock = msgChatPicLock;
    this.msgChatPicPic = msgChatPicPic;
    this.sendError = sendError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPicLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPicLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view below. With attachToRoot true the
    // inflater would return the parent rather than the item view, and bind would then look in the
    // wrong tree.
    View root = inflater.inflate(R.layout.mesage_chat_item_pic_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPicLeftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom. If both msg_chat_pic_lock and send_error are absent, id still
    // holds the lock's id when the block breaks, so the error names the lock.
    missingId: {
      id = R.id.msg_chat_pic_avatar;
      CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicAvatar == null) {
        break missingId;
      }

      id = R.id.msg_chat_pic_lock;
      ImageView msgChatPicLock = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicLock == null) {
        break missingId;
      }

      id = R.id.msg_chat_pic_pic;
      RoundedCornerImageView msgChatPicPic = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicPic == null) {
        break missingId;
      }

      id = R.id.send_error;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      return new ChatPicLeftItemBinding((LinearLayout) rootView, msgChatPicAvatar, msgChatPicLock,
          msgChatPicPic, sendError);
    }
    // Runs only after a failed lookup, and turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
