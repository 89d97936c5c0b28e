/*
 * Binds the item_session_notice_disconnect layout, rooted in a FrameLayout, to three BaseTextView
 * fields for a description, a time and an unread count. inflate builds the tree and calls bind,
 * which finds the three views by id and returns the binding only when all of them exist.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class SessionNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView descriptionText;

  @NonNull
  public final BaseTextView timeText;

  @NonNull
  public final BaseTextView unreadCount;

  public SessionNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView descriptionText, @NonNull BaseTextView timeText,
      @NonNull BaseTextView unreadCount) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_session_notice_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow tv_session_des, tv_session_time, then tv_unread_count. If only
    // tv_unread_count is missing, the first two succeed, id ends at R.id.tv_unread_count and the
    // error names that view.
    missingId: {
      id = R.id.tv_session_des;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_session_time;
      BaseTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      BaseTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new SessionNoticeBinding((FrameLayout) rootView, descriptionText, timeText,
          unreadCount);
    }
    // Converts the id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
