/*
 * Binds the content of layout_mk_inner_module_webview_wrapper into a parent the caller supplies,
 * not into a root of its own. inflate inflates straight into the parent and then binds the parent.
 * The refresh layout and toolbar container are therefore searched for among the parent's
 * descendants, and the parent becomes rootView.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.widget.MKSwipeRefreshLayout;

public final class WebviewWrapperBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MKSwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  public WebviewWrapperBinding(@NonNull View rootView,
      @NonNull MKSwipeRefreshLayout refreshLayout, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not block a null at run time, so this check makes a null parent
    // fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view is attached to parent immediately; the inflater's return value is not needed
    // because bind works from parent.
    inflater.inflate(R.layout.layout_mk_inner_module_webview_wrapper, parent);
    return bind(parent);
  }

  @NonNull
  public static WebviewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_container;
      MKSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new WebviewWrapperBinding(rootView, refreshLayout, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
