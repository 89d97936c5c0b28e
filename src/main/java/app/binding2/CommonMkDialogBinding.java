/*
 * Holds typed references to the views of the activity_common_mk_dialog layout, whose root is a
 * BottomDragLayout containing an included dialog top bar, a toolbar container, a content frame, a
 * ViewStub, an MKResizeListenerLayout and an MKSwipeRefreshLayout. inflate creates the tree and
 * passes it to bind. bind resolves five child ids, wraps the include in DialogTopBinding, and
 * reuses the root as the drag layout. A missing id ends in a NullPointerException naming it.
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
import com.talvetra.miraimind.weights.BottomDragLayout;

public final class CommonMkDialogBinding implements ViewBinding {
  @NonNull
  public final BottomDragLayout root;

  @NonNull
  public final DialogTopBinding dialogTop;

  /**
   * Always the same object as root, because bind casts rootView for both; the drag layout is the
   * layout's root and is not looked up by a child id.
   */
  @NonNull
  public final BottomDragLayout dragLayout;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Once the stub is inflated it removes itself from the hierarchy, so this field then no longer
   * points to a view in the tree.
   */
  @NonNull
  public final ViewStub loadingStub;

  @NonNull
  public final MKResizeListenerLayout resizeLayout;

  @NonNull
  public final MKSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout toolbarContainer;

  public CommonMkDialogBinding(@NonNull BottomDragLayout rootView,
      @NonNull DialogTopBinding dialogTop, @NonNull BottomDragLayout dragLayout,
      @NonNull FrameLayout flContent, @NonNull ViewStub mkLoadingOrOvertimeLayout,
      @NonNull MKResizeListenerLayout mkRootlayout,
      @NonNull MKSwipeRefreshLayout mkWebviewSwiperefreshlayout,
      @NonNull FrameLayout toolbarContainer) {
    this.root = rootView;
    this.dialogTop = dialogTop;
    this.dragLayout = dragLayout;
    this.contentContainer = flContent;
    this.loadingStub = mkLoadingOrOvertimeLayout;
    this.resizeLayout = mkRootlayout;
    this.swipeRefresh = mkWebviewSwiperefreshlayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public BottomDragLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonMkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root; attaching is done by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_common_mk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static CommonMkDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_top;
      // The include is found as a plain View and bound through DialogTopBinding.bind, which may
      // throw for its own missing children before any id below is checked.
      View dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }
      DialogTopBinding binding_dialogTop = DialogTopBinding.bind(dialogTop);

      // No lookup is made here, because the root is the drag layout itself; a root of another
      // class throws ClassCastException at this cast, before fl_content is checked.
      BottomDragLayout dragLayout = (BottomDragLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.mk_loading_or_overtime_layout;
      ViewStub mkLoadingOrOvertimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mkLoadingOrOvertimeLayout == null) {
        break missingId;
      }

      id = R.id.mk_rootlayout;
      MKResizeListenerLayout mkRootlayout = ViewBindings.findChildViewById(rootView, id);
      if (mkRootlayout == null) {
        break missingId;
      }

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

      return new CommonMkDialogBinding((BottomDragLayout) rootView, binding_dialogTop, dragLayout,
          flContent, mkLoadingOrOvertimeLayout, mkRootlayout, mkWebviewSwiperefreshlayout,
          toolbarContainer);
    }
    // Reached only after a break, with id still holding the first missing view; getResourceName
    // supplies its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
