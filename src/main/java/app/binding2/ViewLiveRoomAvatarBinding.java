/*
 * Binds the view_live_room_avatar layout, a FrameLayout root containing three required
 * CircleImageView children under ivOne, ivTwo and ivThree. inflate creates the tree and hands it
 * to bind. bind looks the three up in the order ivOne, ivThree, ivTwo and throws on the first one
 * missing, naming its id. The root is also exposed as llRoot.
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

import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class ViewLiveRoomAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CircleImageView ivOne;

  @NonNull
  public final CircleImageView ivThree;

  @NonNull
  public final CircleImageView ivTwo;

  /**
   * Assigned from the root view in bind rather than found by id, so it is the same object as root
   * even though it is a separate field.
   */
  @NonNull
  public final FrameLayout llRoot;

  /**
   * Parameters follow field declaration order, ivThree before ivTwo, so a caller passing arguments
   * by position must give ivThree second.
   */
  public ViewLiveRoomAvatarBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivOne,
      @NonNull CircleImageView ivThree, @NonNull CircleImageView ivTwo,
      @NonNull FrameLayout llRoot) {
    this.root = rootView;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveRoomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root; attaching, if asked for, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_room_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomAvatarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookup order is ivOne, ivThree, ivTwo; if both ivThree and ivTwo are absent, the exception
    // names ivThree because it is checked first.
    missingId: {
      id = R.id.ivOne;
      CircleImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivThree;
      CircleImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      CircleImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      FrameLayout llRoot = (FrameLayout) rootView;

      return new ViewLiveRoomAvatarBinding((FrameLayout) rootView, ivOne, ivThree, ivTwo, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
