/*
 * Wraps the bottom_vp_gridview layout, whose root is itself the GridView. The binding therefore
 * makes no child lookups, and its only field is that root, returned unchanged by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.baselibrary.R;

public final class BottomVpGridviewBinding implements ViewBinding {
  @NonNull
  public final GridView rootView;

  public BottomVpGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVpGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVpGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_vp_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVpGridviewBinding bind(@NonNull View rootView) {
    // The explicit null check raises a NullPointerException labelled rootView before the cast. A
    // non-null root that is not a GridView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomVpGridviewBinding((GridView) rootView);
  }
}
