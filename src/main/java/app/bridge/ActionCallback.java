/*
 * Callback with no input and no result; any effect comes from run() itself.
 */
package app.bridge;

public interface ActionCallback {
    void run();
}
