/*
 * Creates 2D contexts of a fixed size, 300 by 150 by default. createContext is createContextWith
 * with null attributes. The type must be non-empty and equal "2d" ignoring case, so "2D" yields a
 * new Canvas2dContextModule, while null, "" or "webgl" yield null. contextAttributes is never
 * read.
 */
package canvas;

import android.text.TextUtils;

import app.annotations4.MethodTag;

public class CanvasFactory {
    public int width;
    public int height;
    public static String moduleName = "Canvas";


    public CanvasFactory() {
        width = 300;
        height = 150;
    }

    public CanvasFactory(int width, int height) {
        this.width = width;
        this.height = height;
    }
    @MethodTag
    public Canvas2dContextModule createContext(String contextType) {
        return createContextWith(contextType, null);
    }
    @MethodTag
    public Canvas2dContextModule createContextWith(String contextType, Object contextAttributes) {
        if (!TextUtils.isEmpty(contextType) && contextType.toLowerCase().equals("2d")) {
            return new Canvas2dContextModule(width, height);
        } else {
            return null;
        }
    }

}
