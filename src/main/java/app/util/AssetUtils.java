/*
 * Loads packaged content as text or bitmaps, reading Android resources and assets through
 * MWCEngine.u().getResources(). Each plain loader passes a null ErrorCallback to its OrReport
 * twin. With a null callback a failure is printed as a stack trace; with a callback it goes to
 * onError instead. Every loader returns null on a caught failure, so callers must handle null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvetra.mwc.sdk.MWCEngine;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * description：资源工具类
 */
public class AssetUtils {
    public static final String TAG = "AssetsUtil";

    /**
     * Receives the caught exception in place of printing it; the loader still returns null
     * afterwards.
     */
    public interface ErrorCallback {
        void onError(Exception e);
    }

    public static String readAssetText(String assetName) {
        return readAssetTextOrReport(assetName, null);
    }

    public static String readAssetTextOrReport(String assetName, @Nullable ErrorCallback cb) {
        if (TextUtils.isEmpty(assetName)) return null;

        InputStream inputStream = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;

        try {
            if (assetName.startsWith("assets:///")) {
                assetName = assetName.substring("assets:///".length());
                inputStream = AssetUtils.class.getResourceAsStream("/assets/" + assetName);
            } else {
                inputStream = MWCEngine.u().getResources().getAssets().open(assetName);
            }
            bis = new BufferedInputStream(inputStream);
            baos = new ByteArrayOutputStream();
            int count;
            byte[] by = new byte[2048];
            while ((count = bis.read(by)) != -1) {
                baos.write(by, 0, count);
            }
            // Bytes are decoded with the platform default charset, not a fixed one.
            return new String(baos.toByteArray());
        } catch (IOException e) {
            if (cb == null) e.printStackTrace();
            else cb.onError(e);
        } finally {
            // Runs on both success and failure, after the return value has been built.
            StreamUtils.closeQuietly(bis, baos, inputStream);
        }
        return null;
    }


    public static Bitmap loadResourceBitmap(int drawableRes) {
        return loadResourceBitmapOrReport(drawableRes, null);
    }

    public static Bitmap loadResourceBitmapOrReport(int drawableRes, @Nullable ErrorCallback cb) {
        try {
            // Catches any Exception, not only IOException; a resource that does not decode comes
            // back as null from BitmapFactory without reaching the callback.
            return BitmapFactory.decodeResource(MWCEngine.u().getResources(), drawableRes);
        } catch (Exception e) {
            if (cb == null) e.printStackTrace();
            else cb.onError(e);
        }
        return null;
    }

    public static Bitmap loadAssetBitmap(String fileName) {
        return loadAssetBitmapOrReport(fileName, null);
    }

    public static Bitmap loadAssetBitmapOrReport(String fileName, @Nullable ErrorCallback cb) {
        try {
            InputStream is = MWCEngine.u().getResources().getAssets().open(fileName);
            // Only IOException is caught here; decodeStream yields null for unreadable image data,
            // and that null is returned as is.
            Bitmap bm = BitmapFactory.decodeStream(is);
            is.close();
            return bm;
        } catch (IOException e) {
            if (cb == null) e.printStackTrace();
            else cb.onError(e);
        }
        return null;
    }
}
