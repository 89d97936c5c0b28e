/*
 * Inflates the avatar_layout_upload_header_two layout and wraps its LinearLayout root with typed
 * references to one ImageView and one BaseTextView. inflate creates the tree and delegates to
 * bind, which resolves both children by id before calling the constructor, so bind never yields an
 * instance with a null view.
 */
package app.binding;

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
import com.example.baselibrary.R;

public final class AvatarUploadHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivUploadDefalutAvatar;

  @NonNull
  public final BaseTextView tvMoneyTitle;

  public AvatarUploadHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUploadDefalutAvatar, @NonNull BaseTextView tvMoneyTitle) {
    this.rootView = rootView;
    this.ivUploadDefalutAvatar = ivUploadDefalutAvatar;
    this.tvMoneyTitle = tvMoneyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarUploadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarUploadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The explicit addView below
    // attaches after inflation, and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.avatar_layout_upload_header_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarUploadHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks children in field order, so if both are absent the exception names
    // iv_upload_defalut_avatar, the first one looked up. The root cast to LinearLayout throws
    // ClassCastException for any other root type.
    missingId: {
      id = R.id.iv_upload_defalut_avatar;
      ImageView ivUploadDefalutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadDefalutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      BaseTextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      return new AvatarUploadHeaderBinding((LinearLayout) rootView, ivUploadDefalutAvatar,
          tvMoneyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
