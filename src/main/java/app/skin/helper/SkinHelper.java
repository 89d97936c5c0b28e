package app.skin.helper;

import android.util.AttributeSet;

import app.skin.Refreshable;

/**
 * Base for per-view skin helpers: loadAttributes reads XML attributes once, refresh reapplies them
 * whenever the skin or direction changes.
 */
public abstract class SkinHelper implements Refreshable {
    public static final String resPrefix = "1";
    public static final int noResId = 0;

    // Ids whose hex form starts with "1" (e.g. framework ids) are treated as no resource
    public static final int filterResId(int resId ) {
        // Hex form has no leading zeros, so 0x1xxxxxxx ids match; 0x7f app ids are kept.
        if( Integer.toHexString( resId ).startsWith( resPrefix ) ) {
            return noResId;
        }
        return resId;
    }
    @Override
    abstract public void refresh();
    abstract public void loadAttributes(AttributeSet attrs, int defStyleAttr);
}
