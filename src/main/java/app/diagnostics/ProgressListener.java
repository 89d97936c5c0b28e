/*
 * Receives integer progress updates and a completion flag telling success or failure.
 */
package app.diagnostics;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinished(boolean success);
}
