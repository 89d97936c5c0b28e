/*
 * Logs frame-rate statistics computed from presentation timestamps over fixed windows. Each
 * recordPts call counts a frame, tracks the window's minimum and maximum PTS, and logs an error
 * when a timestamp is lower than the previous one. Once the span from the window's first PTS
 * reaches windowSeconds, it logs a summary and starts a new window at the current PTS. Both
 * methods are synchronized, so reset can run concurrently with recording.
 */
package com.alivc.live.biz.manager;

import org.webrtc.utils.AlivcLog;

public class FrameCounter {

    private final String tag;

    private int framesInWindow = 0;

    private int invocationCount = 0;

    private int totalFrames = 0;

    /**
     * Zero means no window has started, so a real PTS of 0 leaves the window unstarted until a
     * nonzero frame arrives.
     */
    private long windowStartPts = 0;

    private long minPts = Long.MAX_VALUE;

    private long maxPts = Long.MIN_VALUE;

    /**
     * Starts at Long.MIN_VALUE so the first frame can never be reported as a rollback.
     */
    private long lastPts = Long.MIN_VALUE;

    private int windowSeconds = 2;

    public FrameCounter(String tag) {
        this.tag = tag;
    }

    public synchronized void reset() {
        framesInWindow = 0;
        invocationCount = 0;
        totalFrames = 0;
        windowStartPts = 0;
        minPts = Long.MAX_VALUE;
        maxPts = Long.MIN_VALUE;
        lastPts = Long.MIN_VALUE;
    }

    public synchronized void recordPts(long pts) {
        // Both counters grow on every call; invocationCount is cleared per window, while
        // totalFrames is cleared only by reset.
        invocationCount++;
        totalFrames++;

        if (pts < lastPts) {
            AlivcLog.e("AlivcLiveStreamFrameCounter",
                "PTS rollback detected! Current PTS: " + pts + ", Last PTS: " + lastPts);
        }
        lastPts = pts;

        if (pts < minPts) {
            minPts = pts;
        }
        if (pts > maxPts) {
            maxPts = pts;
        }

        if (windowStartPts == 0) {
            windowStartPts = pts;
        }

        framesInWindow++;
        // PTS values are in microseconds; report once per window
        long ptsWindowDuration = pts - windowStartPts;
        if (ptsWindowDuration >= windowSeconds * 1000000L) {
            // Integer division drops the fraction: 59 frames in a 2-second window (threshold
            // 2,000,000 µs) reports 29 fps.
            int fps = framesInWindow / windowSeconds;
            AlivcLog.i("AlivcLiveStreamFrameCounter", String.format(
                "[%s] Current Frame Rate: %d fps, PTS Range: [%d, %d], Invocation Frequency: %d times, Total Frames: %d",
                tag, fps, minPts, maxPts, invocationCount, totalFrames));

            // lastPts is left unchanged here so rollback detection still works across window
            // boundaries.
            framesInWindow = 0;
            invocationCount = 0;
            windowStartPts = pts;
            minPts = Long.MAX_VALUE;
            maxPts = Long.MIN_VALUE;
        }
    }
}
