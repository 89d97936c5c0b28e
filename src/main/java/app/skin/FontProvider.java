/*
 * Loads bundled font assets by weight. Each getter passes the given AssetManager and a fixed asset
 * path to FontLoader.loadTypeface.
 */
package app.skin;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import app.util3.FontLoader;

import org.jetbrains.annotations.Nullable;

public final class FontProvider {

    /**
     * The result comes straight from FontLoader, so callers must handle a null Typeface. The
     * AssetManager argument may itself be null.
     */
    @Nullable
    public static final Typeface getBoldTypeface(@Nullable AssetManager $this$boldTypeface) {
        return FontLoader.loadTypeface($this$boldTypeface, "fonts/gilroy_bold.otf");
    }

    @Nullable
    public static final Typeface getHeavyTypeface(@Nullable AssetManager $this$heavyTypeface) {
        return FontLoader.loadTypeface($this$heavyTypeface, "fonts/gilroy_heavy.otf");
    }

    @Nullable
    public static final Typeface getMediumTypeface(@Nullable AssetManager $this$mediumTypeface) {
        return FontLoader.loadTypeface($this$mediumTypeface, "fonts/gilroy_medium.otf");
    }

    @Nullable
    public static final Typeface getRegularTypeface(@Nullable AssetManager $this$regularTypeface) {
        // The regular weight uses the base font file, whose name has no weight suffix.
        return FontLoader.loadTypeface($this$regularTypeface, "fonts/gilroy.otf");
    }
}
