/*
 * Wraps the img_pre_layout layout as a holder of its root FrameLayout only; bind looks up no child
 * views, so it cannot fail on a missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class ImgPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ImgPreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.img_pre_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgPreviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message before
    // the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException.
    return new ImgPreviewBinding((FrameLayout) rootView);
  }
}
