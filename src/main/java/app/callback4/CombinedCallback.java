package app.callback4;

/**
 * A convenience interface that combines both {@link ErrorCallback} and {@link MessageCallback}.
 * <p>
 * Use this interface when you want to handle both standard messages and error messages with
 * the same callback object.
 * </p>
 */
public interface CombinedCallback extends ErrorCallback, MessageCallback {
    // No additional methods - combines ErrorCallback and MessageCallback
}
