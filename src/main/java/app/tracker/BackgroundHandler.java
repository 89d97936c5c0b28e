/*
 * Runs tasks on one background HandlerThread, which is started when the singleton is first
 * requested through the holder class.
 */
package app.tracker;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {

    public Handler mBackgroundHandler;
    /**
     * Read only by the constructor, so it must be set before the first getInstance call to take
     * effect.
     */
    public static String threadName = "a";

    public static class SingletonHolder {
        public static final BackgroundHandler INSTANCE = new BackgroundHandler();

        public static BackgroundHandler getInstance() {
            return INSTANCE;
        }
    }

    public static BackgroundHandler getInstance() {
        return BackgroundHandler.SingletonHolder.getInstance();
    }


    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * 保证相同的runnable只运行一个，用最后一次的任务post
     *
     * @param runnable runnable
     * @param delay    delay
     */
    public void postDelayed(Runnable runnable, long delay) {
        // Removing first means that a Runnable posted again before it runs replaces its pending
        // run, keeping only the latest delay.
        mBackgroundHandler.removeCallbacks(runnable);
        mBackgroundHandler.postDelayed(runnable, delay);
    }

    public void removeAll() {
        mBackgroundHandler.removeCallbacksAndMessages(null);
    }

    public BackgroundHandler() {
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        this.mBackgroundHandler = new Handler(handlerThread.getLooper());
    }
}
