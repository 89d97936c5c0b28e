/*
 * Base for handlers that each run one step on a DownloadTask through handle, returning whether it
 * succeeded. Each handler holds a name, a priority (default 1), an optional progress listener and
 * a reporter that log and reportError forward to.
 */
package resource.handler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ResourceHandler {
    /**
     * The state codes 1 to 5 are the values passed to the reporter by log, reportError and
     * setState.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELLED = 5;
    public final String name;
    public int priority = 1;
    public ProgressListener progressListener;
    public ApiPath reporter;

    public ResourceHandler(String name) {
        this.name = name;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public ApiPath getReporter() {
        return reporter;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setReporter(ApiPath reporter) {
        this.reporter = reporter;
    }

    /**
     * This and reportError call the reporter directly, so setReporter must run before a handler
     * logs.
     */
    public void log(int state, String msg) {
        reporter.log(state, msg);
    }

    public void reportError(int state, Exception e) {
        reporter.reportError(state, e);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract boolean handle(DownloadTask task);

    public interface ProgressListener {
        /**
         * DownloadPatchHandler passes the download speed as the second argument.
         */
        void onProgress(float progress, double total, ResourceHandler handler);
    }

    /**
     * SOURCE retention drops the marker at compile time, so reflection cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface HandlerMarker {
    }
}
