/*
 * Binds item_world_header under a FrameLayout root, exposing a CustomCroppedImageView, a plain
 * ImageView and two text views. Both inflate overloads route to bind, which finds iv_bg, iv_cover,
 * tv_tag and tv_title in that order and constructs the binding only when all four exist. A missing
 * view ends the call with a NullPointerException carrying its resource name.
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

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ObdaLixBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as CustomCroppedImageView, so the view with id iv_bg must be of that class; the
   * generic result of findChildViewById is cast to it on assignment.
   */
  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final BaseTextView tvTag;

  @NonNull
  public final BaseTextView tvTitle;

  public ObdaLixBinding(@NonNull FrameLayout rootView, @NonNull CustomCroppedImageView ivBg,
      @NonNull ImageView ivCover, @NonNull BaseTextView tvTag, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdaLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_world_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdaLixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If iv_bg itself is missing, no further lookup runs and the message names iv_bg.
    missingId: {
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ObdaLixBinding((FrameLayout) rootView, ivBg, ivCover, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
