/*
 * Callback set for report work: implementers must handle onResult, while the record, exception,
 * progress, start and finish callbacks default to doing nothing.
 */
package report2;

public interface ReportListener {

    void onResult(String action, String json, long cost);

    default void onRecord(String localId, long ms) {

    }

    default void onException(Exception e) {

    }

    default void onProgress(String localId, int queueLength, long delay, long timeout) {

    }

    default void onStart(String localId) {

    }

    default void onFinish(String localId) {

    }

}
