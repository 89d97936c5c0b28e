/*
 * Binds the user_profile_item layout, a RelativeLayout holding one rounded-corner image. inflate
 * creates the root and hands it to bind, which finds that image or throws naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.widget.RoundedCornerImageView;
import com.talvetra.miraimind.R;

public final class UserProfileItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedCornerImageView pic;

  /**
   * The image arrives under its layout-derived name and is stored as pic.
   */
  public UserProfileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedCornerImageView mesageChatItemUpPic) {
    this.rootView = rootView;
    this.pic = mesageChatItemUpPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. addView attaches it only
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mesage_chat_item_up_pic;
      RoundedCornerImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // This line is reached only when mesage_chat_item_up_pic exists below the root. The root
      // itself must be a RelativeLayout or the cast throws.
      return new UserProfileItemBinding((RelativeLayout) rootView, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
