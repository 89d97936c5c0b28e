/*
 * Wraps the right-side picture chat item layout so callers reach its views through typed fields.
 * Both inflate overloads create the layout and hand its root to bind, and a caller that already
 * has the root can call bind directly. bind requires the root to be a RelativeLayout and all five
 * child ids to be present; otherwise it throws before any instance exists, so every field of a
 * built binding is set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.CircleImageView;
import ui.widget.RoundedCornerImageView;
import com.talvetra.miraimind.R;

public final class ChatItemPicRightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView msgChatPicAvatar;

  @NonNull
  public final ImageView msgChatPicLock;

  @NonNull
  public final RoundedCornerImageView msgChatPicPic;

  @NonNull
  public final RelativeLayout msgChatPicPicRoot;

  @NonNull
  public final ImageView sendError;

  public ChatItemPicRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView msgChatPicAvatar, @NonNull ImageView msgChatPicLock,
      @NonNull RoundedCornerImageView msgChatPicPic, @NonNull RelativeLayout msgChatPicPicRoot,
      @NonNull ImageView sendError) {
    this.rootView = rootView;
    this.msgChatPicAvatar = msgChatPicAvatar;
    this.msgChatPicLock = msgChatPicLock;
    this.msgChatPicPic = msgChatPicPic;
    this.msgChatPicPicRoot = msgChatPicPicRoot;
    this.sendError = sendError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemPicRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemPicRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind gets the layout's own root rather than the
    // parent; parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.mesage_chat_item_pic_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemPicRightBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view; if the avatar is found but
      // msg_chat_pic_lock is not, id still holds R.id.msg_chat_pic_lock when the block is left, so
      // the exception names that view.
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

      id = R.id.msg_chat_pic_pic_root;
      RelativeLayout msgChatPicPicRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgChatPicPicRoot == null) {
        break missingId;
      }

      id = R.id.send_error;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ChatItemPicRightBinding((RelativeLayout) rootView, msgChatPicAvatar, msgChatPicLock,
          msgChatPicPic, msgChatPicPicRoot, sendError);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/msg_chat_pic_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
