/*
 * Binds the fragment_reply_tips layout to its LinearLayout root and one RecyclerView child.
 * replyTipsLayout is not looked up by id: bind reuses the root view for it, so rootView and
 * replyTipsLayout refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ReplyTipsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView ivReplyTips;

  @NonNull
  public final LinearLayout replyTipsLayout;

  /**
   * The third parameter, llReplyTips, is stored in replyTipsLayout. bind passes the root as both
   * the first and the third argument.
   */
  public ReplyTipsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ivReplyTips, @NonNull LinearLayout llReplyTips) {
    this.rootView = rootView;
    this.ivReplyTips = ivReplyTips;
    this.replyTipsLayout = llReplyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyTipsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyTipsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reply_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyTipsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivReplyTips;
      RecyclerView ivReplyTips = ViewBindings.findChildViewById(rootView, id);
      // This is the only lookup that can fail, so a missing-view exception from this bind names
      // ivReplyTips.
      if (ivReplyTips == null) {
        break missingId;
      }

      // The root view itself is the reply tips container.
      LinearLayout replyTipsLayout = (LinearLayout) rootView;

      // The same root is cast a second time. If the root is not a LinearLayout, the earlier cast
      // above has already thrown ClassCastException.
      return new ReplyTipsFragmentBinding((LinearLayout) rootView, ivReplyTips, replyTipsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
