/*
 * Binds the fragment_notification layout to typed final fields under a FrameLayout root. The
 * inflate overloads inflate the layout without attaching, attach through addView if asked, and
 * pass the root to bind. bind resolves five ids in order, casts the root and constructs the
 * binding. At the first id with no view, bind throws a NullPointerException naming it.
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
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cdNotification;

  /**
   * This CircleImageView is com.dd.base.weight.CircleImageView, a different class from the
   * com.talvetra.momo one in ChatGiftRewardBinding. A layout that puts the other class under
   * ivAvatar fails with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvReply;

  @NonNull
  public final BaseTextView tvTitle;

  public NotificationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cdNotification,
      @NonNull CircleImageView ivAvatar, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvReply, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.cdNotification = cdNotification;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still naming it. For example, a missing tvReply
    // stops the lookups before tvTitle is tried.
    missingId: {
      id = R.id.cdNotification;
      FrameLayout cdNotification = ViewBindings.findChildViewById(rootView, id);
      if (cdNotification == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReply;
      BaseTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // lookups succeeded.
      return new NotificationBinding((FrameLayout) rootView, cdNotification, ivAvatar, tvContent,
          tvReply, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
