/*
 * Holds typed references to the views of the item_chat_image_receive layout, whose root must be a
 * LinearLayout. Either inflate overload builds the layout and passes its root to bind. bind finds
 * five required children in a fixed order and wraps the timestamp_header child in a nested
 * binding. It then returns an instance whose final fields never change; the first child not found
 * stops the search and is reported by resource name.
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

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ChatImageReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flayoutMsgRoot;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  /**
   * A nested binding for the included date header, built from the child with id timestamp_header
   * rather than storing that view itself.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  public ChatImageReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout flayoutMsgRoot, @NonNull ImageView ivLock,
      @NonNull ImageView ivPic, @NonNull ImageView ivSelect,
      @NonNull MessagesItemDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.flayoutMsgRoot = flayoutMsgRoot;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; parent
    // only lends layout params, and when attachToParent is true it must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_chat_image_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageReceiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flayout_msg_root;
      FixAspectRatioFrameLayout flayoutMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flayoutMsgRoot == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatImageReceiveBinding((LinearLayout) rootView, flayoutMsgRoot, ivLock, ivPic,
          ivSelect, binding_timestampHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
