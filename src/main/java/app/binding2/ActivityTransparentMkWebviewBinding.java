/*
 * Wraps the activity_transparent_mk_webview layout in an object whose final fields hold its root,
 * a ViewStub, a swipe-refresh layout and a toolbar container. Both inflate overloads build the
 * tree and pass it to bind, which can also take a tree inflated elsewhere. bind looks each child
 * up once, so the fields keep the views found at that moment.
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

public final class ActivityTransparentMkWebviewBinding implements ViewBinding {
  @NonNull
  public final MKResizeListenerLayout rootView;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so this
   * field no longer refers to on-screen content.
   */
  @NonNull
  public final ViewStub mkLoadingOrOvertimeLayout;

  /**
   * The same object as rootView, since bind casts the root instead of looking it up.
   */
  @NonNull
  public final MKResizeListenerLayout mkRootlayout;

  @NonNull
  public final MKSwipeRefreshLayout mkWebviewSwiperefreshlayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  public ActivityTransparentMkWebviewBinding(@NonNull MKResizeListenerLayout rootView,
      @NonNull ViewStub mkLoadingOrOvertimeLayout, @NonNull MKResizeListenerLayout mkRootlayout,
      @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.mkLoadingOrOvertimeLayout = mkLoadingOrOvertimeLayout;
    this.mkRootlayout = mkRootlayout;
    this.mkWebviewSwiperefreshlayout = mkWebviewSwiperefreshlayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MKResizeListenerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentMkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentMkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params during inflation. Attaching is left to the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_transparent_mk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentMkWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mk_loading_or_overtime_layout;
      ViewStub mkLoadingOrOvertimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mkLoadingOrOvertimeLayout == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById only searches beneath the root. A root of another
      // type throws ClassCastException here.
      MKResizeListenerLayout mkRootlayout = (MKResizeListenerLayout) rootView;

      id = R.id.mk_webview_swiperefreshlayout;
      MKSwipeRefreshLayout mkWebviewSwiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (mkWebviewSwiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ActivityTransparentMkWebviewBinding((MKResizeListenerLayout) rootView,
          mkLoadingOrOvertimeLayout, mkRootlayout, mkWebviewSwiperefreshlayout, toolbarContainer);
    }
    // id still holds the id last tried, so the message names the first required view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
