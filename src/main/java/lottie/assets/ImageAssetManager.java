/*
 * Loads Lottie image bitmaps by asset id and caches each successful decode. An id is looked up
 * first in the bitmap cache, then in the image data map. When a delegate is set it supplies the
 * bitmap; otherwise the file is read from the images folder in the View's assets. When the
 * drawable callback is not a View, the data map is empty and no delegate is set, so only bitmaps
 * stored with putBitmap can be returned.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageAssetManager {
	public final Context context;
	public final Map<String, Bitmap> bitmaps;
	public final Map<String, LottieImageAsset> imageDatas;
	public String imageFolder;
	@Nullable
	public ImageAssetDelegate delegate;

	public ImageAssetManager(Drawable.Callback drawableCallback, String folderName, ImageAssetDelegate delegate,
							 Map<String, LottieImageAsset> imageDatas) {
		this.bitmaps = new HashMap<>();
		this.imageFolder = folderName;
		// Adds a trailing slash when it is missing, so "images" becomes "images/" and joins with a
		// file name as "images/img_0.png".
		if (!TextUtils.isEmpty(this.imageFolder) && this.imageFolder.charAt(this.imageFolder.length() - 1) != 47) {
			this.imageFolder = this.imageFolder + '/';
		}

		if (!(drawableCallback instanceof View)) {
			this.imageDatas = new HashMap<>();
			this.context = null;
		} else {
			this.context = ((View) drawableCallback).getContext();
			this.imageDatas = imageDatas;
			this.setDelegate(delegate);
		}
	}

	@Nullable
	public Bitmap loadBitmap(String id) {
		Bitmap bitmap = this.bitmaps.get(id);
		if (bitmap != null) {
			return bitmap;
		} else {
			LottieImageAsset lottieImageAsset = this.imageDatas.get(id);
			if (lottieImageAsset == null) {
				return null;
			} else {
				ImageAssetDelegate imageAssetDelegate = this.delegate;
				if (imageAssetDelegate != null) {
					// When a delegate is set its result is final: a null bitmap is returned
					// without trying the folder and without caching.
					bitmap = imageAssetDelegate.fetchBitmap(lottieImageAsset);
					if (bitmap != null) {
						this.bitmaps.put(id, bitmap);
					}

					return bitmap;
				} else {
					InputStream is;
					try {
						if (!TextUtils.isEmpty(this.imageFolder)) {
							is = this.context.getAssets().open(this.imageFolder + lottieImageAsset.getFileName());
						} else {
							// This exception is not an IOException, so it escapes the catch below
							// and reaches the caller.
							throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
						}
					} catch (IOException e) {
						// A file that fails to open is not cached, so the next call tries again.
						return null;
					}

					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inScaled = true;
					opts.inDensity = 160;
					bitmap = BitmapFactory.decodeStream(is, null, opts);
					if (bitmap != null) {
						this.bitmaps.put(id, bitmap);
					}
					return bitmap;
				}
			}
		}
	}

	public boolean isSameContext(Context context) {
		return context == null && this.context == null || context != null && this.context.equals(context);
	}

	/**
	 * Removing through the iterator empties the cache as it goes, so recycled bitmaps cannot be
	 * served again.
	 */
	public void recycleBitmaps() {
		Iterator<Map.Entry<String, Bitmap>> it = this.bitmaps.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry<String, Bitmap> entry = it.next();
			entry.getValue().recycle();
			it.remove();
		}

	}

	public void setDelegate(@Nullable ImageAssetDelegate assetDelegate) {
		this.delegate = assetDelegate;
	}

	@Nullable
	public Bitmap putBitmap(String key, @Nullable Bitmap bitmap) {
		if (bitmap == null) {
			return this.bitmaps.remove(key);
		} else {
			return this.bitmaps.put(key, bitmap);
		}
	}
}
