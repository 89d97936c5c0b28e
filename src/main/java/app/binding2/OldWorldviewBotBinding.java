/*
 * Wraps the item_old_worldview_bot layout, a LinearLayout root with an avatar image and a name
 * text view. inflate creates the tree and passes it to bind. bind fetches both children and builds
 * the binding, or throws naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class OldWorldviewBotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final BaseTextView name;

  public OldWorldviewBotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.avatar = ivAvatar;
    this.name = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldWorldviewBotBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching, so the returned
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldWorldviewBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_old_worldview_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldWorldviewBotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when the avatar and the name are both missing, the message names
      // iv_avatar.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new OldWorldviewBotBinding((LinearLayout) rootView, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
