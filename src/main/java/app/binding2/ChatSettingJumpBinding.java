/*
 * Holds typed references to the views of the item_chat_setting_jump layout: a root
 * ConstraintLayout and four children found by id. inflate builds the tree and passes its root to
 * bind, which either fills every field or throws, naming the first missing id. The root is stored
 * as both rootView and clRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ChatSettingJumpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final BaseTextView tvText;

  @NonNull
  public final BaseTextView tvTitle;

  public ChatSettingJumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrow, @NonNull ImageView ivBadge,
      @NonNull BaseTextView tvText, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.ivBadge = ivBadge;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment, when requested, happens below, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_setting_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingJumpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_arrow, iv_badge, tv_text, tv_title. The first null breaks out
    // with id still holding that view's id, so only one missing view is ever reported.
    missingId: {
      // clRoot is the root itself rather than a child, so no lookup or id is needed. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tv_text;
      BaseTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatSettingJumpBinding((ConstraintLayout) rootView, clRoot, ivArrow, ivBadge,
          tvText, tvTitle);
    }
    // For example, if iv_arrow is found and iv_badge is not, id equals R.id.iv_badge and the
    // message ends in <package>:id/iv_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
