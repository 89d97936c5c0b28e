/*
 * Binds the transparent activity layout, whose only bound view is its root FrameLayout. inflate
 * creates the tree and bind wraps the root with no child lookups.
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

/**
 * 透明页面的绑定，只有一个根 FrameLayout。
 */
public final class TransparentActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Keeps the root as given; this binding exposes no other view.
   */
  public TransparentActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to wrap; attaching, when
    // asked for, is done below.
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    // A non-null parent is needed here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case checked; without this test the cast
    // below would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new TransparentActivityBinding((FrameLayout) rootView);
  }
}
