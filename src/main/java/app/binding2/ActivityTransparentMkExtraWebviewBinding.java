/*
 * Holds typed references to the views of the activity_transparent_mk_extra_webview layout, so
 * callers avoid repeated view lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required child by ID and throws if any is absent. The
 * constructor then stores the views in final fields. The root is an MKResizeListenerLayout and is
 * exposed both as rootView and as mkRootlayout, which refer to the same object.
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

public final class ActivityTransparentMkExtraWebviewBinding implements ViewBinding {
  @NonNull
  public final MKResizeListenerLayout rootView;

  @NonNull
  public final FrameLayout flGenerateImage;

  @NonNull
  public final ViewStub mkLoadingOrOvertimeLayout;

  @NonNull
  public final MKResizeListenerLayout mkRootlayout;

  @NonNull
  public final MKSwipeRefreshLayout mkWebviewSwiperefreshlayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  public ActivityTransparentMkExtraWebviewBinding(@NonNull MKResizeListenerLayout rootView,
      @NonNull FrameLayout flGenerateImage, @NonNull ViewStub mkLoadingOrOvertimeLayout,
      @NonNull MKResizeListenerLayout mkRootlayout,
      @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.flGenerateImage = flGenerateImage;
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
  public static ActivityTransparentMkExtraWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentMkExtraWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. When attachToParent is true the root is added afterwards by addView,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_transparent_mk_extra_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentMkExtraWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing
    // view. For example, if flGenerateImage is found but the ViewStub is not, the message carries
    // the resource name of mk_loading_or_overtime_layout.
    missingId: {
      id = R.id.flGenerateImage;
      FrameLayout flGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (flGenerateImage == null) {
        break missingId;
      }

      id = R.id.mk_loading_or_overtime_layout;
      ViewStub mkLoadingOrOvertimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mkLoadingOrOvertimeLayout == null) {
        break missingId;
      }

      // mkRootlayout is the root itself, so it is cast rather than searched for. A root of another
      // type throws ClassCastException here instead of the missing-view error.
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

      return new ActivityTransparentMkExtraWebviewBinding((MKResizeListenerLayout) rootView,
          flGenerateImage, mkLoadingOrOvertimeLayout, mkRootlayout, mkWebviewSwiperefreshlayout,
          toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
