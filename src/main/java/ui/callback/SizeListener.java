/*
 * Callback told of a new maximum width and height pair.
 */
package ui.callback;

public interface SizeListener {
    void onSizeChanged(int maxWidth, int maxHeight);
}
