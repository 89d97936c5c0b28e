/*
 * Binds the view_session_notice layout, which has a LinearLayout root, to four typed child views:
 * a container, an icon and two text views. inflate builds the tree and calls bind. bind finds the
 * children in order and throws an exception naming the first id that has no view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class SessionNoticeBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds the view found under flContainer. Despite that id, it must be a LinearLayout, or
   * its lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final BaseTextView title;

  /**
   * This holds the view found under tv_unread_count.
   */
  @NonNull
  public final BaseTextView unreadCount;

  /**
   * The constructor stores flContainer as container and tvUnreadCount as unreadCount. icon and
   * title keep their names.
   */
  public SessionNoticeBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout flContainer,
      @NonNull AppCompatImageView icon, @NonNull BaseTextView title,
      @NonNull BaseTextView tvUnreadCount) {
    this.rootView = rootView;
    this.container = flContainer;
    this.icon = icon;
    this.title = title;
    this.unreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionNoticeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionNoticeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. A non-null parent only supplies layout params, and the
    // attach happens afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.view_session_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionNoticeBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flContainer;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      BaseTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // This runs only after all four lookups return non-null. The cast requires the root to be a
      // LinearLayout.
      return new SessionNoticeBinding2((LinearLayout) rootView, flContainer, icon, title,
          tvUnreadCount);
    }
    // id is left at whichever of flContainer, icon, title or tv_unread_count failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
