/*
 * Holds typed references to the views of the activity_login layout. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and fails fast if any is
 * missing, then stores the views in final fields. Lookups run in a fixed order, so when several
 * views are absent only the first one in that order is reported.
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

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.vchat.module_login_logic.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flayoutRoot;

  @NonNull
  public final FixAspectRatioFrameLayout fragmentContainerView;

  @NonNull
  public final ImageView ivClose;

  public LoginBinding(@NonNull LinearLayout root, @NonNull FrameLayout flayoutRoot,
      @NonNull FixAspectRatioFrameLayout fragmentContainerView, @NonNull ImageView ivClose) {
    this.root = root;
    this.flayoutRoot = flayoutRoot;
    this.fragmentContainerView = fragmentContainerView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens below only when asked for, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if only iv_close is absent, the exception message ends with a resource name such as
    // package:id/iv_close.
    missingId: {
      id = R.id.flayout_root;
      FrameLayout flayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (flayoutRoot == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FixAspectRatioFrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view itself is cast, so a layout whose top-level view is not a LinearLayout
      // throws ClassCastException here.
      return new LoginBinding((LinearLayout) rootView, flayoutRoot, fragmentContainerView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
