/*
 * Wraps the item_bot_info_role_card layout in typed references to its avatar, info container and
 * name views. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child beneath the root and hands them, with the root, to the constructor. If any required child
 * is absent, bind throws instead of returning.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class BotInfoRoleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopCropImageView roleAvatar;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final BaseTextView roleName;

  public BotInfoRoleCardBinding(@NonNull LinearLayout rootView, @NonNull TopCropImageView ivRoleAvatar,
      @NonNull LinearLayout llInfoContainer, @NonNull BaseTextView tvRoleName) {
    this.rootView = rootView;
    this.roleAvatar = ivRoleAvatar;
    this.infoContainer = llInfoContainer;
    this.roleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotInfoRoleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it. Attaching is always left to the addView step below, so with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_bot_info_role_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoRoleCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view in
    // search order.
    int id;
    missingId: {
      id = R.id.iv_role_avatar;
      TopCropImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.ll_info_container;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      BaseTextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BotInfoRoleCardBinding((LinearLayout) rootView, ivRoleAvatar, llInfoContainer,
          tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
