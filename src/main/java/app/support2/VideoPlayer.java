/*
 * Contract for a video player with prepare, init, release, reset, retry, replay, pause and resume,
 * plus session, tracker and info accessors.
 */
package app.support2;

import app.tracking3.Tracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoPlayer {
    /**
     * The RESULT and STATUS codes share a number range. For example, -2 is both RESULT_NOT_PLAYING
     * and STATUS_NOT_READY, so the context decides which meaning applies. Companion repeats every
     * code.
     */
    int RESULT_SUCCESS = 0;
    int RESULT_FAILED = -1;
    int RESULT_NOT_PLAYING = -2;
    int STATUS_OK = 0;
    int STATUS_ERROR = -1;
    int STATUS_RELEASED = -3;
    int STATUS_NOT_READY = -2;
    Companion COMPANION = Companion.INSTANCE;

    boolean prepare(@Nullable String url);

    @NotNull
    PlayerInfo getInfo();

    void init();

    void release();

    @NotNull
    String getSessionId();

    @NotNull
    Tracker getTracker();

    void reset();

    void retry();

    void startRePlayVideo();

    int pause();

    void resume();

    /**
     * Metadata for the current item, with a long duration and nullable strings.
     */
    interface PlayerInfo {
        @Nullable
        String getTag();

        @Nullable
        String getTitle();

        long getDuration();

        @Nullable
        String getAuthor();

        @Nullable
        String getVideoUrl();

        @Nullable
        String getCoverUrl();
    }

    final class Companion {
        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_FAILED = -1;
        public static final int RESULT_NOT_PLAYING = -2;
        public static final int STATUS_OK = 0;
        public static final int STATUS_ERROR = -1;
        public static final int STATUS_RELEASED = -3;
        public static final int STATUS_NOT_READY = -2;
        public static final Companion INSTANCE = new Companion();
    }
}
