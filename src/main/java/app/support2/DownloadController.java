/*
 * Contract for a download queue. enqueue pairs a DownloadRequest with a TaskCallback, and the
 * callback receives a DownloadTask at each lifecycle stage. cancelAll takes no arguments and
 * applies to the controller as a whole. DownloadRequest carries the inputs, and DownloadTask
 * exposes progress, timing, path and segments.
 */
package app.support2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadController {
    void cancelAll();

    void enqueue(@NotNull DownloadRequest request, @NotNull TaskCallback callback);

    /**
     * DownloadListener and Segment declare no methods. They serve only as types that
     * DownloadRequest.listener and DownloadTask.getSegments refer to.
     */
    interface DownloadListener {}

    interface Segment {}

    /**
     * Read-only view of one download. Offset, start time, speed and total bytes are longs, while
     * status and progress are plain ints.
     */
    interface DownloadTask {
        long getOffset();

        long getStartTime();

        @Nullable
        String getFilePath();

        long getSpeed();

        @Nullable
        List<? extends Segment> getSegments();

        int getStatus();

        long getTotalBytes();

        int getProgress();
    }

    /**
     * Mutable request with public fields that are also exposed through getters and setters. Every
     * field is nullable, so a consumer has to check each value before using it.
     */
    class DownloadRequest {
        @Nullable
        public DownloadListener listener;
        @Nullable
        public String url;
        @Nullable
        public Integer errorCode;
        @Nullable
        public String mimeType;
        @Nullable
        public String md5;
        /**
         * size is a boxed Integer, unlike the long totals in DownloadTask. It cannot hold values
         * above Integer.MAX_VALUE, and unboxing a null size throws NullPointerException.
         */
        @Nullable
        public Integer size;
        @Nullable
        public String name;

        @Nullable
        public final String getMd5() {
            return md5;
        }

        @Nullable
        public final DownloadListener getListener() {
            return listener;
        }

        @Nullable
        public final String getName() {
            return name;
        }

        @Nullable
        public final Integer getErrorCode() {
            return errorCode;
        }

        @Nullable
        public final String getMimeType() {
            return mimeType;
        }

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final Integer getSize() {
            return size;
        }

        public final void setMd5(@Nullable String md5) {
            this.md5 = md5;
        }

        public final void setListener(@Nullable DownloadListener listener) {
            this.listener = listener;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        public final void setErrorCode(@Nullable Integer errorCode) {
            this.errorCode = errorCode;
        }

        public final void setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        public final void setSize(@Nullable Integer size) {
            this.size = size;
        }
    }

    /**
     * Each method receives a non-null DownloadTask for the stage it reports: added, started,
     * paused, completed or error.
     */
    interface TaskCallback {
        void onAdded(@NotNull DownloadTask task);

        void onStarted(@NotNull DownloadTask task);

        void onPaused(@NotNull DownloadTask task);

        void onCompleted(@NotNull DownloadTask task);

        void onError(@NotNull DownloadTask task);
    }
}
