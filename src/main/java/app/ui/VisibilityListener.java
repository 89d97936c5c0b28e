/*
 * Callback reporting whether something was just shown (true) or hidden (false).
 */
package app.ui;

public interface VisibilityListener {
    void onVisibilityChanged(boolean show);
}
