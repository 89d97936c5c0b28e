/*
 * Binds the views of the item_chat_text_receive layout to typed final fields, so callers reach
 * them without repeated lookups. inflate and inflateAttach create the view tree and hand it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind finds each required child
 * by ID, then builds the instance. The timestamp_header child is wrapped in its own
 * MessagesItemDateHeaderBinding instead of being stored as a plain view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ChatTextReceiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout rootMsgNormal;

  /**
   * Wraps the included timestamp_header subtree, so its inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvNormalText;

  public ChatTextReceiveBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMsgRoot,
      @NonNull LinearLayout llText, @NonNull LinearLayout rootMsgNormal,
      @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.llMsgRoot = llMsgRoot;
    this.llText = llText;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ChatTextReceiveBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches. Passing parent only lets the inflater resolve the root's
    // layout params against it. Attaching is done by hand below, so with attachToParent true a
    // null parent makes addView fail.
    View view = inflater.inflate(R.layout.item_chat_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ChatTextReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // For example, if ll_text is absent, lookups stop there and the message names ll_text, even if
    // later views are also absent.
    missingId: {
      id = R.id.llMsgRoot;
      LinearLayout llMsgRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      LinearLayout rootMsgNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ChatTextReceiveBinding((RelativeLayout) rootView, llMsgRoot, llText, rootMsgNormal,
          binding_timestampHeader, tvNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
