/*
 * Shows notices and badges with an int style code; the STYLE_ constants and the StyleValues VALUE_
 * constants hold the same numbers.
 */
package app.style;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface StyleRouter {
    final class StyleValues {
        public static final StyleValues INSTANCE = new StyleValues();

        public static final int VALUE_NONE = 0;
        public static final int VALUE_ALT = 1;
        public static final int VALUE_COMPACT = 2;
    }

    int STYLE_NONE = 0;
    int STYLE_COMPACT = 2;
    int STYLE_ALT = 1;

    /**
     * DEFAULT_STYLE is the StyleValues object rather than an int, so it cannot be passed as a
     * style argument.
     */
    StyleValues DEFAULT_STYLE = StyleValues.INSTANCE;

    void showNotice(@NotNull Context ctx, @NotNull String title, int style);

    void showBadge(@NotNull Context ctx, int style);
}
