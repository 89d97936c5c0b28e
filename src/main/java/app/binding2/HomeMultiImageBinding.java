/*
 * Binds the fragment_home_multi_image layout, whose FrameLayout root holds a single
 * TopCropImageView exposed as ivAvatar. Inflation goes through inflate, which hands the root to
 * bind. bind succeeds only if the avatar view is found beneath the root.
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

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class HomeMultiImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TopCropImageView ivAvatar;

  public HomeMultiImageBinding(@NonNull FrameLayout rootView, @NonNull TopCropImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMultiImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one lookup, the error path always reports R.id.ivAvatar.
    missingId: {
      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new HomeMultiImageBinding((FrameLayout) rootView, ivAvatar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
