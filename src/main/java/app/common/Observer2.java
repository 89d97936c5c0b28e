/*
 * Callback that EventBus invokes with an integer event code and optional arguments.
 */
package app.common;

public interface Observer2 {
    void onEvent(int event, Object... args);
}
