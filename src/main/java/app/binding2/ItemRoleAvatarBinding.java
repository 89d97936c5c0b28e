/*
 * Binds the role-avatar item layout: a LinearLayout root with a top-cropping avatar image, a name
 * text and two plain Views. inflate builds the tree and passes it to bind. bind fetches each of
 * the four children by id in order and throws on the first one missing. The holder's final fields
 * keep those references for as long as the binding is held.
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

public final class ItemRoleAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final View vWhite;

  @NonNull
  public final View viewSelectedRing;

  public ItemRoleAvatarBinding(@NonNull LinearLayout rootView, @NonNull TopCropImageView ivAvatar,
      @NonNull BaseTextView tvName, @NonNull View vWhite, @NonNull View viewSelectedRing) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.vWhite = vWhite;
    this.viewSelectedRing = viewSelectedRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_role_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is iv_avatar, tv_name, vWhite, view_selected_ring. id is updated before each
    // one so a failure reports the right id.
    missingId: {
      id = R.id.iv_avatar;
      // The assignment casts the found view to TopCropImageView. A different view class under
      // iv_avatar gives ClassCastException rather than the missing-view error.
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vWhite;
      View vWhite = ViewBindings.findChildViewById(rootView, id);
      if (vWhite == null) {
        break missingId;
      }

      id = R.id.view_selected_ring;
      View viewSelectedRing = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedRing == null) {
        break missingId;
      }

      return new ItemRoleAvatarBinding((LinearLayout) rootView, ivAvatar, tvName, vWhite,
          viewSelectedRing);
    }
    // Example: if vWhite is absent, view_selected_ring is never looked up, and the message names
    // vWhite's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
