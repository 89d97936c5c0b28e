/*
 * Binds R.layout.item_notice: a LinearLayout root with a normal-message frame, a date header and
 * notice text. bind finds the children in order. For timestamp_header it passes the found view to
 * MessagesItemDateHeaderBinding.bind, so the field holds that nested binding rather than a raw
 * view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout normalMsgLayout;

  /**
   * This is a nested binding, not a View; reach the header's own views through it, and use its
   * getRoot for the view itself.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView noticeText;

  public NoticeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootMsgNormal,
      @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNotice) {
    this.root = rootView;
    this.normalMsgLayout = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.noticeText = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other inflate methods, a true attachToParent requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below can name the missing one.
    int id;
    missingId: {
      id = R.id.root_msg_normal;
      FrameLayout rootMsgNormal = ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // The lookup type is plain View because this view is only handed on to the nested bind
      // below.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This runs before tv_notice is looked up, so any exception from the header's bind surfaces
      // ahead of a missing tv_notice.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_notice;
      BaseTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new NoticeBinding((LinearLayout) rootView, rootMsgNormal, binding_timestampHeader,
          tvNotice);
    }
    // Only the ids checked in this method, root_msg_normal, timestamp_header and tv_notice, can be
    // named by this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
