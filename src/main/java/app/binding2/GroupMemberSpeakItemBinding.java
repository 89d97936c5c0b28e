/*
 * Binds the item_group_member_speak layout to a background frame, an avatar image and a
 * paid-marker image, all of them required. inflate builds the tree, and bind then looks the three
 * children up beneath the root in order. If one is missing, bind throws a NullPointerException
 * carrying that id's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class GroupMemberSpeakItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.flBgRoot. It is a child of the root, not the root itself, because
   * findChildViewById only searches below rootView.
   */
  @NonNull
  public final FixAspectRatioFrameLayout bgRoot;

  @NonNull
  public final TopCropImageView avatar;

  @NonNull
  public final ImageView paid;

  /**
   * Parameter names keep the id prefixes, while the fields drop them: flBgRoot becomes bgRoot,
   * ivAvatar becomes avatar and ivPaid becomes paid.
   */
  public GroupMemberSpeakItemBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull TopCropImageView ivAvatar,
      @NonNull ImageView ivPaid) {
    this.rootView = rootView;
    this.bgRoot = flBgRoot;
    this.avatar = ivAvatar;
    this.paid = ivPaid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberSpeakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberSpeakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view is returned, with LayoutParams taken from parent
    // when one is given.
    View root = inflater.inflate(R.layout.item_group_member_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberSpeakItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The layout's root must be a FrameLayout for
      // this cast.
      return new GroupMemberSpeakItemBinding((FrameLayout) rootView, flBgRoot, ivAvatar, ivPaid);
    }
    // If, for example, ivAvatar is absent, id still holds R.id.ivAvatar here, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
