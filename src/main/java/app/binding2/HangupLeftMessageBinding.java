/*
 * Inflates or wraps the left-side hangup chat message layout and exposes its LinearLayout root and
 * four child views. bind looks up each child by ID in field order inside a labeled block and
 * breaks out at the first missing one, so the throw after the block can name it. Only when all
 * four are found does it cast the root and build the instance.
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

/**
 * View Binding for mesage_chat_item_hangup_left.xml
 */
public final class HangupLeftMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView hangPic;

  @NonNull
  public final CircleImageView msgChatPicAvatar;

  @NonNull
  public final BaseTextView normalChatMsg;

  @NonNull
  public final LinearLayout normalChatMsgRoot;

  /**
   * Keeps the given references without checks; bind supplies views it has already found.
   */
  public HangupLeftMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView hangPic,
      @NonNull CircleImageView msgChatPicAvatar, @NonNull BaseTextView normalChatMsg,
      @NonNull LinearLayout normalChatMsgRoot) {
    this.root = rootView;
    this.hangPic = hangPic;
    this.msgChatPicAvatar = msgChatPicAvatar;
    this.normalChatMsg = normalChatMsg;
    this.normalChatMsgRoot = normalChatMsgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HangupLeftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangupLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; addView below attaches when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.mesage_chat_item_hangup_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangupLeftMessageBinding bind(@NonNull View rootView) {
    // Assigned before every break, so after the block it names the child whose lookup returned
    // null.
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

      // Throws ClassCastException if the layout's root element is not a LinearLayout; this happens
      // only after all four children were found.
      return new HangupLeftMessageBinding((LinearLayout) rootView, hangPic, msgChatPicAvatar,
          normalChatMsg, normalChatMsgRoot);
    }
    // Builds the message from the full resource name of the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
