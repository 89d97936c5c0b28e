package ui.tooltip;

/**
 * A callback that receives a value
 */
public interface ValueCallback<T> {
    /**
     * Receives one result value.
     */
    void onResult(T object);
}
