/*
 * Null, names that already start with # and unknown names give null; e.g. "red" gives #FFFF0000,
 * since %08X prints the int as unsigned.
 */
package canvas;

import android.graphics.Color;

/** Named colors (the ones Color.parseColor knows) to their #AARRGGBB form. */
public class ColorNames {

    public static String lookupColor(String name) {
        if (name == null || name.startsWith("#")) return null;
        try {
            return String.format("#%08X", Color.parseColor(name));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
