package app.callback4;

/**
 * Callback function for handling standard messages.
 * <p>
 * This functional interface receives tag/message pairs.
 * </p>
 */
@FunctionalInterface
public interface MessageCallback {
    /**
     * Called when a message is received.
     *
     * @param tag Identifier for the message
     * @param message The message content
     */
    void onMessage(String tag, String message);
}
