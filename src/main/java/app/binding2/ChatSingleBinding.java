/*
 * Inflates or wraps the fragment_chat_single layout and holds typed references to its root
 * FrameLayout, two LoadMoreRecyclerView lists and a scroll-to-bottom ImageView. Both inflate
 * overloads funnel into bind. bind looks up each child by id in a fixed order, then either builds
 * the binding or throws naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;

public final class ChatSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView animMsgRecyclerView;

  @NonNull
  public final ImageView ivScrollBottom;

  @NonNull
  public final LoadMoreRecyclerView msgRecyclerView;

  public ChatSingleBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView animMsgRecyclerView, @NonNull ImageView ivScrollBottom,
      @NonNull LoadMoreRecyclerView msgRecyclerView) {
    this.rootView = rootView;
    this.animMsgRecyclerView = animMsgRecyclerView;
    this.ivScrollBottom = ivScrollBottom;
    this.msgRecyclerView = msgRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, not the parent, while parent
    // still supplies layout params. Attaching is done by hand below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_chat_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSingleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path; only a
    // complete set of children reaches the return inside it.
    missingId: {
      id = R.id.anim_msg_recycler_view;
      LoadMoreRecyclerView animMsgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (animMsgRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_scroll_bottom;
      ImageView ivScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollBottom == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      LoadMoreRecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here instead of reporting a missing id.
      return new ChatSingleBinding((FrameLayout) rootView, animMsgRecyclerView, ivScrollBottom,
          msgRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
