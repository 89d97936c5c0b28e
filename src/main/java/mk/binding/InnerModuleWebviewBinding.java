/*
 * Binds activity_inner_module_webview: a ConstraintLayout root with a title TextView, back and
 * close ImageViews, a ConstraintLayout toolbar container and a WebView. bind looks these up in
 * that order and stops at the first absent one, throwing a NullPointerException named after its
 * ID. inflate only inflates and optionally attaches before delegating to bind.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;

public final class InnerModuleWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final WebView webView;

  public InnerModuleWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout toolbarContainer, @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.titleView = titleView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InnerModuleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerModuleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because attachToRoot is false.
    // Attaching is done below when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inner_module_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerModuleWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten just before each lookup, so the lookup order decides which ID is
      // reported. If both title_content and webview are missing, the message names title_content.
      id = R.id.title_content;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The WebView is checked last, so the exception names webview only when all four toolbar
      // views were found.
      id = R.id.webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type raises ClassCastException even
      // after all five lookups succeed.
      return new InnerModuleWebviewBinding((ConstraintLayout) rootView, titleView, backButton,
          closeButton, toolbarContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
