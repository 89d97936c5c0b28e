/*
 * Wraps the activity_miramind_mk_extra_webview layout, whose root is an MKResizeListenerLayout
 * holding an image frame, a ViewStub, a swipe-refresh layout and a toolbar frame. bind checks the
 * four children by id in field order and passes them to the constructor, along with the root
 * twice. The inflate overloads only inflate the layout and then call bind. The fields are final,
 * so the binding shows the tree as it was when bind ran.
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

public final class MkExtraWebviewBinding implements ViewBinding {
  @NonNull
  public final MKResizeListenerLayout rootView;

  @NonNull
  public final FrameLayout generateImageContainer;

  /**
   * Keeps the ViewStub object itself. Inflating a stub swaps it out of its parent for the inflated
   * layout, and after that this field still points at the stub and not at the new content.
   */
  @NonNull
  public final ViewStub loadingOrOvertimeStub;

  /**
   * Same object as rootView, because bind reads the root into this field instead of looking up an
   * id.
   */
  @NonNull
  public final MKResizeListenerLayout webRoot;

  @NonNull
  public final MKSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout toolbarContainer;

  public MkExtraWebviewBinding(@NonNull MKResizeListenerLayout rootView,
      @NonNull FrameLayout flGenerateImage, @NonNull ViewStub mkLoadingOrOvertimeLayout,
      @NonNull MKResizeListenerLayout mkRootlayout,
      @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.generateImageContainer = flGenerateImage;
    this.loadingOrOvertimeStub = mkLoadingOrOvertimeLayout;
    this.webRoot = mkRootlayout;
    this.swipeRefresh = mkWebviewSwiperefreshlayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public MKResizeListenerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkExtraWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkExtraWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_miramind_mk_extra_webview, parent, false);
    // If attachToParent is true and parent is null, addView ends in a NullPointerException, since
    // the caller must supply a parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkExtraWebviewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flGenerateImage;
      FrameLayout flGenerateImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGenerateImage == null) {
        break missingId;
      }

      id = R.id.mk_loading_or_overtime_layout;
      ViewStub mkLoadingOrOvertimeLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mkLoadingOrOvertimeLayout == null) {
        break missingId;
      }

      // Taken from the root and cast without a lookup. An inflated root of any other type throws
      // ClassCastException here, after the first two children have already been found.
      MKResizeListenerLayout mkRootlayout = (MKResizeListenerLayout) rootView;

      id = R.id.mk_webview_swiperefreshlayout;
      MKSwipeRefreshLayout mkWebviewSwiperefreshlayout =
          (MKSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mkWebviewSwiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new MkExtraWebviewBinding((MKResizeListenerLayout) rootView, flGenerateImage,
          mkLoadingOrOvertimeLayout, mkRootlayout, mkWebviewSwiperefreshlayout, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
