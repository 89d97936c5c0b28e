/*
 * Reports an HTML redirect when the content type contains "html", ignoring case, and the Uri's
 * path differs from the URL's path.
 */
package app.http2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.net.URL;

public class HtmlRedirectChecker {

  public boolean isHtmlRedirect(WebView view,
                                URL url,
                                Uri uri,
                                String contentType) {
    // An empty or null content type short-circuits to false before toLowerCase runs.
    return !TextUtils.isEmpty(contentType)
      && contentType.toLowerCase().contains("html")
      && !TextUtils.equals(uri.getPath(), url.getPath())
      ;
  }

}
