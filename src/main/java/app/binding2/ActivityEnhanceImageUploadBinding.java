/*
 * Inflates or wraps the enhance-image-upload screen layout and keeps direct references to its
 * LinearLayout root and four child views. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and returns the holder. bind can also be called on
 * a tree that was inflated elsewhere. The fields are final and set only in the constructor, so a
 * binding stays tied to the one tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ActivityEnhanceImageUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseTextView tvTitle;

  public ActivityEnhanceImageUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnhanceImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnhanceImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand. If attachToParent
    // is true, parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_enhance_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnhanceImageUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still holds the id that was not found.
    // The lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when all four
      // children were found.
      return new ActivityEnhanceImageUploadBinding((LinearLayout) rootView, flImage, flTitleBar,
          ivBack, tvTitle);
    }
    // Example: fl_image is found but fl_title_bar is not. id then holds R.id.fl_title_bar, and the
    // exception message ends with that id's full resource name, in the form
    // package:id/fl_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
