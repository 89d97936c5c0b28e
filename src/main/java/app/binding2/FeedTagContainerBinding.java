/*
 * Binds a feed tag container whose root is a LinearLayout and has no required child lookups. bind
 * only checks that the view is not null and casts it. llRoot and rootView are therefore the same
 * object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class FeedTagContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  public FeedTagContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTagContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTagContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_tag_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTagContainerBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path, so a null view is the one failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view as rootView under a second field name; the cast fails if the layout's root is
    // not a LinearLayout.
    LinearLayout llRoot = (LinearLayout) rootView;

    return new FeedTagContainerBinding((LinearLayout) rootView, llRoot);
  }
}
