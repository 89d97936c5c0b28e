/*
 * Keeps two blocking queues of tasks and routes enqueue, poll and take to one of them by the
 * enabled flag. setDataCollectEnable switches the flag and drops a no-op into the queue a consumer
 * may be blocked on, so its take returns and the next take reads the newly selected queue.
 */
package app.tracking2;

import app.track.util.TrackLog;

import java.util.concurrent.LinkedBlockingQueue;

public class TrackTaskQueue {

    public static TrackTaskQueue instance;
    public final LinkedBlockingQueue<Runnable> primaryQueue = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<Runnable> secondaryQueue = new LinkedBlockingQueue<>();
    public boolean enabled = true;

    public static synchronized TrackTaskQueue getInstance() {
        try {
            if (instance == null) {
                instance = new TrackTaskQueue();
            }
        } catch (Exception e) {
            TrackLog.error(e);
        }
        return instance;
    }

    public void enqueue(Runnable trackEvenTask) {
        try {
            if (enabled) {
                primaryQueue.put(trackEvenTask);
            } else {
                secondaryQueue.put(trackEvenTask);
            }
        } catch (Exception e) {
            TrackLog.error(e);
        }
    }

    public boolean isQueueEmpty() {
        // Only the primary queue is checked, whatever the flag.
        return primaryQueue.isEmpty();
    }

    public Runnable poll() {
        try {
            if (enabled) {
                return primaryQueue.poll();
            } else {
                return secondaryQueue.poll();
            }
        } catch (Exception e) {
            TrackLog.error(e);
            return null;
        }
    }

    public Runnable take() {
        try {
            if (enabled) {
                return primaryQueue.take();
            } else {
                return secondaryQueue.take();
            }
        } catch (Exception e) {
            TrackLog.error(e);
            return null;
        }
    }

    public void setDataCollectEnable(boolean isDataCollectEnable) {
        enabled = isDataCollectEnable;
        try {
            // E.g. enabled true with a consumer blocked on primary.take: disabling sets the flag
            // and puts a no-op into primary, so that take returns and the next take waits on
            // secondary; enabling does the reverse.
            if (isDataCollectEnable) {
                secondaryQueue.put(new Runnable() {
                    @Override
                    public void run() {
                        //Do nothing.
                    }
                });
            } else {
                primaryQueue.put(new Runnable() {
                    @Override
                    public void run() {
                        //Do nothing.
                    }
                });
            }
        } catch (InterruptedException e) {
            TrackLog.error(e);
        }
    }

    public void enqueueLimited(Runnable runnable){
        try {
            // Always targets the primary queue and silently drops the task once 50 are waiting;
            // e.g. with 50 queued, the 51st is discarded.
            if (primaryQueue.size() < 50) {
                primaryQueue.put(runnable);
            }
        }catch (InterruptedException e) {
            TrackLog.error(e);
        }
    }
}
