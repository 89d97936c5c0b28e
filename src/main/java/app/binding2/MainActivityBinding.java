/*
 * Binds the activity_main layout, a FrameLayout root holding the flMainTab FrameLayout. inflate
 * creates the tree, and bind finds that single child, throwing with its resource name if it is
 * absent.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMainTab;

  public MainActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMainTab) {
    this.rootView = rootView;
    this.flMainTab = flMainTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs. A
    // requested attach is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A single required child needs only an immediate check, not the labeled block that the
    // multi-view bindings use.
    int id = R.id.flMainTab;
    FrameLayout flMainTab = ViewBindings.findChildViewById(rootView, id);
    if (flMainTab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MainActivityBinding((FrameLayout) rootView, flMainTab);
  }
}
