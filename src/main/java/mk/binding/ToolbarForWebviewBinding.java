/*
 * Binds the layout_mk_toolbar_for_webview layout, whose root is a CompatAppbarLayout containing a
 * Toolbar, a close button, a title text and a loading image. bind casts the root first, then
 * resolves the four children in order and throws for the first one missing. rootView and
 * appbarLayout end up as the same object, so either reaches the app bar.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.widget.CompatAppbarLayout;

public final class ToolbarForWebviewBinding implements ViewBinding {
  @NonNull
  public final CompatAppbarLayout rootView;

  @NonNull
  public final CompatAppbarLayout appbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView webCloseButton;

  @NonNull
  public final TextView webTitle;

  @NonNull
  public final ImageView webToolbarLoading;

  public ToolbarForWebviewBinding(@NonNull CompatAppbarLayout rootView,
      @NonNull CompatAppbarLayout appbarLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView webCloseButton, @NonNull TextView webTitle,
      @NonNull ImageView webToolbarLoading) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.toolbar = toolbar;
    this.webCloseButton = webCloseButton;
    this.webTitle = webTitle;
    this.webToolbarLoading = webToolbarLoading;
  }

  @Override
  @NonNull
  public CompatAppbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarForWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarForWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done only by the explicit
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mk_toolbar_for_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarForWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if a required view is missing.
    int id;
    missingId: {
      // The root doubles as appbarLayout; casting before any lookup means a root of the wrong type
      // throws ClassCastException without reaching the missing-view message.
      CompatAppbarLayout appbarLayout = (CompatAppbarLayout) rootView;

      id = R.id.toolbar_id;
      // findViewById searches only the root and its descendants, so a view with this id elsewhere
      // in the window is never picked up.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_close_button;
      ImageView webCloseButton = rootView.findViewById(id);
      if (webCloseButton == null) {
        break missingId;
      }

      id = R.id.web_title_textview;
      TextView webTitle = rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.web_toolbar_loading;
      ImageView webToolbarLoading = rootView.findViewById(id);
      if (webToolbarLoading == null) {
        break missingId;
      }

      // This cast repeats the one made for appbarLayout on the same object, so rootView and
      // appbarLayout are identical references.
      return new ToolbarForWebviewBinding((CompatAppbarLayout) rootView, appbarLayout, toolbar,
          webCloseButton, webTitle, webToolbarLoading);
    }
    // id is the child id that failed; for example, if the toolbar and close button are found but
    // the title is not, the message names web_title_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
