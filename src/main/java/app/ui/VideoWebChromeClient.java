/*
 * Provides a WebView's default video poster by decoding a bundled drawable from the application
 * context's resources each time one is requested.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;

import com.normelix.mk.business.R;
import app.diagnostics.AppContextHolder;

public class VideoWebChromeClient extends WebChromeClient {

    @Override
    public Bitmap getDefaultVideoPoster() {
        return BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.ic_chrome_play_circle_outline_black_48dp);
    }

}
