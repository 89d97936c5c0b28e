/*
 * Holds the views of the item_chat_setting_switch layout: a ConstraintLayout root with three
 * ImageView children and one BaseTextView. inflate creates the root from the layout and passes it
 * to bind, which is the only place in this class that calls the constructor. bind looks the four
 * children up by id and casts the root, then either returns a binding with every field set or
 * throws.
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

public final class ChatSettingSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final BaseTextView tvTitle;

  public ChatSettingSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBadge,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivTip, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivSwitch = ivSwitch;
    this.ivTip = ivTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, because the root is added to it here.
   * With false, the parent, if given, only shapes the root's layout parameters, and the returned
   * root stays detached.
   */
  @NonNull
  public static ChatSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path while id still holds
    // the id that failed. For example, if iv_badge and iv_switch resolve but iv_tip does not, the
    // message names iv_tip's resource and tv_title is never searched.
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatSettingSwitchBinding((ConstraintLayout) rootView, ivBadge, ivSwitch, ivTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
