/*
 * Wraps the mk_default_webview_fragment layout, whose root is itself the MKWebView, so bind only
 * casts the root and stores it in both fields without any child lookup.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.base.ui.MKWebView;

public final class DefaultWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final MKWebView rootView;

  @NonNull
  public final MKWebView webView;

  public DefaultWebviewFragmentBinding(@NonNull MKWebView rootView, @NonNull MKWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MKWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mk_default_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultWebviewFragmentBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an MKWebView throws ClassCastException here.
    MKWebView webView = (MKWebView) rootView;

    return new DefaultWebviewFragmentBinding(webView, webView);
  }
}
