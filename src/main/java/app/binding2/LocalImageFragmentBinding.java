/*
 * Wraps the fragment_local_image layout in typed references to its RelativeLayout root and eight
 * child views. These are two FixAspectRatioFrameLayout containers, a FrameLayout, an ImageView and
 * four BaseTextView views. inflate builds the tree and passes its root to bind, which resolves
 * each child by ID in a fixed order. bind either returns a complete instance or throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

//@formatter:off
public final class LocalImageFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout flSelectImg;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivSelectImg;

  @NonNull
  public final BaseTextView tvClear;

  @NonNull
  public final BaseTextView tvRedText;

  @NonNull
  public final BaseTextView tvSizeDes;

  @NonNull
  public final BaseTextView tvUpload;

  @NonNull
  public final FixAspectRatioFrameLayout uploadFl;

  /**
   * Stores the views without checks; only bind verifies that each was found.
   */
  public LocalImageFragmentBinding(@NonNull RelativeLayout root,
      @NonNull FixAspectRatioFrameLayout flSelectImg, @NonNull FrameLayout flUpload,
      @NonNull ImageView ivSelectImg, @NonNull BaseTextView tvClear, @NonNull BaseTextView tvRedText,
      @NonNull BaseTextView tvSizeDes, @NonNull BaseTextView tvUpload,
      @NonNull FixAspectRatioFrameLayout uploadFl) {
    this.root = root;
    this.flSelectImg = flSelectImg;
    this.flUpload = flUpload;
    this.ivSelectImg = ivSelectImg;
    this.tvClear = tvClear;
    this.tvRedText = tvRedText;
    this.tvSizeDes = tvSizeDes;
    this.tvUpload = tvUpload;
    this.uploadFl = uploadFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocalImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_local_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalImageFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.flSelectImg;
      // A view of another class under this ID fails with ClassCastException at this assignment,
      // since the result takes the variable's type.
      FixAspectRatioFrameLayout flSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImg == null) {
        break missingId;
      }

      id = R.id.flUpload;
      FrameLayout flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.ivSelectImg;
      ImageView ivSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImg == null) {
        break missingId;
      }

      id = R.id.tvClear;
      BaseTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvRedText;
      BaseTextView tvRedText = ViewBindings.findChildViewById(rootView, id);
      if (tvRedText == null) {
        break missingId;
      }

      id = R.id.tvSizeDes;
      BaseTextView tvSizeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeDes == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      BaseTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload_fl;
      FixAspectRatioFrameLayout uploadFl = ViewBindings.findChildViewById(rootView, id);
      if (uploadFl == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new LocalImageFragmentBinding((RelativeLayout) rootView, flSelectImg, flUpload,
          ivSelectImg, tvClear, tvRedText, tvSizeDes, tvUpload, uploadFl);
    }
    // With flSelectImg found and flUpload absent, id is R.id.flUpload here, so the message names
    // flUpload and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
