/*
 * Holds callback types; ResultCallback takes either the response text or a failure message.
 */
package app.track.util;

/**
 * Callbacks of the tracker's upload requests (see app.bridge2.RemoteRequester).
 */
public interface Subscribe {

    interface ResultCallback {
        void onSuccess(String response);

        void onFailure(String message);
    }
}
