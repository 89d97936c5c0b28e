/*
 * placeholderText returns an empty string, whatever count it is given.
 */
package app.util;

public class TextHelper {

    public static String placeholderText(int nChars) {
        return "";
    }

}
