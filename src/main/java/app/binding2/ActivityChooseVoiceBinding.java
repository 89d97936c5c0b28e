/*
 * Gives typed access to the activity_choose_voice layout, whose top view is a FrameLayout and
 * whose children are never looked up. Both inflate overloads load the layout and pass it to bind,
 * which only casts the root.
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

public final class ActivityChooseVoiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityChooseVoiceBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params. Inflating with attach false keeps the
    // inflated view as the return value rather than the parent.
    View root = inflater.inflate(R.layout.activity_choose_voice, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // The root is itself the container, so one FrameLayout fills both fields.
    return new ActivityChooseVoiceBinding(fragmentContainer, fragmentContainer);
  }
}
