/*
 * Binds the views of the activity_common_mk_webview layout to typed final fields. inflate creates
 * the layout and hands it to bind, which looks up each required child by ID inside a labeled
 * block. The first lookup that returns null breaks out, and the ID last stored in id becomes the
 * resource name in a NullPointerException.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.widget.MKResizeListenerLayout;
import com.normelix.mk.business.widget.MKSwipeRefreshLayout;

public final class CommonWebviewBinding implements ViewBinding {
  @NonNull
  public final MKResizeListenerLayout rootLayout;

  @NonNull
  public final ViewStub loadingStub;

  @NonNull
  public final MKResizeListenerLayout container;

  @NonNull
  public final MKSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  public CommonWebviewBinding(@NonNull MKResizeListenerLayout rootView,
      @NonNull ViewStub loadingStub, @NonNull MKResizeListenerLayout container,
      @NonNull MKSwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout toolbarContainer) {
    this.rootLayout = rootView;
    this.loadingStub = loadingStub;
    this.container = container;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MKResizeListenerLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. Adding happens separately, only when attachToParent is set, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_common_mk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mk_loading_or_overtime_layout;
      ViewStub loadingStub = rootView.findViewById(id);
      if (loadingStub == null) {
        break missingId;
      }

      // container is the root view itself, not a child lookup, so container and rootLayout are the
      // same object. A root of another type fails here with ClassCastException before the
      // remaining lookups run.
      MKResizeListenerLayout container = (MKResizeListenerLayout) rootView;
      id = R.id.mk_webview_swiperefreshlayout;
      MKSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new CommonWebviewBinding((MKResizeListenerLayout) rootView, loadingStub, container,
          swipeRefreshLayout, toolbarContainer);
    }
    // id still holds the ID of the lookup that failed, so the message names that view in
    // package:id/entry form, for example toolbar_container when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
