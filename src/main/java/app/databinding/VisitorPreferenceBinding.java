/*
 * Holds typed references to the views of the activity_visitor_preference layout. inflate creates
 * the view tree and passes the root to bind. bind resolves three required children by id and
 * throws an exception naming the first one it cannot find. On success it wraps the root, cast to
 * LinearLayout, together with those views in an immutable binding.
 */
package app.databinding;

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

import com.talvetra.vchat.module_login_logic.R;

public final class VisitorPreferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flPreference;

  @NonNull
  public final ImageView ivBack;

  /**
   * Kept separate from root. root is the view passed to bind, while llRoot is whatever the lookup
   * by id returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  public VisitorPreferenceBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flPreference, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRoot) {
    this.root = root;
    this.flPreference = flPreference;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VisitorPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout params from parent. A
    // non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visitor_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorPreferenceBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view. For
    // example, if ivBack is absent, the message ends with a resource name such as
    // package:id/ivBack.
    int id;
    missingId: {
      id = R.id.flPreference;
      FrameLayout flPreference = ViewBindings.findChildViewById(rootView, id);
      if (flPreference == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new VisitorPreferenceBinding((LinearLayout) rootView, flPreference, ivBack, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
