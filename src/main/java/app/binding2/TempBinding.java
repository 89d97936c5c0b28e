/*
 * Wraps the fragment_tem layout, which binds no child views, so the binding holds only its
 * FrameLayout root; inflate creates that root and bind wraps it.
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

public final class TempBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TempBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException labelled rootView. A root of any other view
    // class fails at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TempBinding((FrameLayout) rootView);
  }
}
