/*
 * Callbacks for the app moving to the foreground or the background.
 */
package app.lifecycle3;

public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
