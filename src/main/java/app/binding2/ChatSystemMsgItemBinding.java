/*
 * Holds typed references to the R.layout.mesage_chat_item_system views, a RelativeLayout root and
 * one BaseTextView child; both inflate overloads end in bind, which throws if that child is
 * absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ChatSystemMsgItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BaseTextView systemMsg;

  public ChatSystemMsgItemBinding(@NonNull RelativeLayout root,
      @NonNull BaseTextView systemMsg) {
    this.root = root;
    this.systemMsg = systemMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatSystemMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSystemMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself; attaching is done by
    // hand below, and with attachToParent true the parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.mesage_chat_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSystemMsgItemBinding bind(@NonNull View rootView) {
    int id = R.id.system_msg;
    BaseTextView systemMsg = ViewBindings.findChildViewById(rootView, id);
    if (systemMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName turns the numeric id into its full resource name, so the message names the
      // absent view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatSystemMsgItemBinding((RelativeLayout) rootView, systemMsg);
  }
}
