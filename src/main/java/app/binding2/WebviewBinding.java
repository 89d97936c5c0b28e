/*
 * Binds the web view screen layout, whose root is a resize-listening layout with a swipe-refresh
 * container, a toolbar container and a ViewStub for a loading or overtime view. bind checks three
 * children by id and exposes the root under two fields, rootView and rootLayout. A missing child
 * aborts bind with a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelix.mk.business.widget.MKResizeListenerLayout;
import com.normelix.mk.business.widget.MKSwipeRefreshLayout;
import com.talvetra.miraimind.R;

/**
 * ViewBinding for {@link R.layout#activity_miramind_mk_webview}
 */
public final class WebviewBinding implements ViewBinding {
  @NonNull
  public final MKResizeListenerLayout rootView;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final MKResizeListenerLayout rootLayout;

  @NonNull
  public final MKSwipeRefreshLayout webviewRefreshLayout;

  /**
   * Stays a ViewStub until it is inflated; after that the stub leaves the tree, so this reference
   * no longer points at the shown view.
   */
  @NonNull
  public final ViewStub loadingOvertimeStub;

  public WebviewBinding(@NonNull MKResizeListenerLayout rootView,
      @NonNull ViewStub mkLoadingOrOvertimeLayout, @NonNull MKResizeListenerLayout mkRootlayout,
      @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.loadingOvertimeStub = mkLoadingOrOvertimeLayout;
    this.rootLayout = mkRootlayout;
    this.webviewRefreshLayout = mkWebviewSwiperefreshlayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MKResizeListenerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, then attaches manually if
    // asked.
    View root = inflater.inflate(R.layout.activity_miramind_mk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mk_loading_or_overtime_layout;
      ViewStub loadingOvertimeStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingOvertimeStub == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below the given view
      // and would not return the root itself; the cast also means a root of another type throws a
      // ClassCastException here.
      MKResizeListenerLayout rootLayout = (MKResizeListenerLayout) rootView;

      id = R.id.mk_webview_swiperefreshlayout;
      MKSwipeRefreshLayout webviewRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new WebviewBinding((MKResizeListenerLayout) rootView, loadingOvertimeStub, rootLayout,
          webviewRefreshLayout, toolbarContainer);
    }
    // Reached only after a failed lookup; the name is that of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
