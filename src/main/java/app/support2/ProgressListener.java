/*
 * Callback for byte progress, speed and percent progress.
 */
package app.support2;

public interface ProgressListener {
    void onProgress(long current, long total, int speed, int progress);
}
