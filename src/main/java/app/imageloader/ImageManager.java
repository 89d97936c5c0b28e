/*
 * Holds one shared ImageManager that forwards display and load requests to whichever ImageLoader2
 * was set; setLoader must come first, because earlier requests are dropped.
 */
package app.imageloader;

import android.widget.ImageView;

public class ImageManager {
    public static final String TAG = "c";
    public static ImageManager instance;

    public ImageLoader2 loader;

    public static ImageManager getInstance() {
        if(instance == null) {
            instance = new ImageManager();
        }

        return instance;
    }

    public void setLoader(ImageLoader2 loader) {
        this.loader = loader;
    }

    public void display(String url, ImageView iv, int defaultImage) {
        if(loader == null){
            return;
        }

        loader.display(url, iv, defaultImage);
    }

    public void load(String url, ImageCallback callback) {
        // With no loader this returns without calling the callback, so the caller gets neither
        // onSuccess nor onFailed.
        if(loader == null){
            return;
        }

        loader.load2(url, callback);
    }


}
