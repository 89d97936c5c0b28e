/*
 * Lazily created singleton that runs network checks on request and fans the result out to
 * registered listeners. triggerCheck queues a message on task. The task's handleMessage reads
 * NetUtils.isNetworkAvailable and posts the result, encoded in arg1, to a handler on the main
 * looper. That handler then calls onNetworkChanged on every stored listener, so listeners run on
 * the main thread.
 */
package net.ixrino;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talvetra.module_thread.task.HandlerTask;

import java.util.Map;
import java.util.WeakHashMap;

import app.util3.NetUtils;

// 网络变化的消息中心
public class NetNoticeCenter {
    /**
     * Keyed by the listener's class name, so at most one listener per class is held at a time.
     */
    public WeakHashMap<String, NetNoticeListener> listeners = new WeakHashMap<>();

    public HandlerTask task;
    public Handler handler;
    public static final int MSG_NOTIFY = 1;
    public static final String TAG = "NetNoticeCentre";
    public static NetNoticeCenter instance;

    /**
     * Creates the main-looper handler before the task, because the task's handleMessage posts into
     * handler.
     */
    public NetNoticeCenter() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // arg1 carries the result: 0 means the check found the network available, and any
                // other value means it did not.
                if (msg.what == MSG_NOTIFY) {
                    for (Map.Entry<String, NetNoticeListener> item : listeners.entrySet()) {
                        item.getValue().onNetworkChanged(msg.arg1 == 0);
                    }
                }
                // Returning false lets Handler.handleMessage run after this callback; for a plain
                // Handler that method does nothing.
                return false;
            }
        });
        task = new HandlerTask(TAG) {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_NOTIFY) {
                    // Example: when connected, arg1 is 0 and listeners receive true; when not
                    // connected, arg1 is 1 and listeners receive false.
                    boolean netState = NetUtils.isNetworkAvailable();
                    handler.sendMessage(handler.obtainMessage(MSG_NOTIFY, netState ? 0 : 1, 0));
                }
                return true;
            }
        };
        // Started in the constructor, so the first getInstance call is what brings the task up.
        task.start();
    }

    /**
     * The second null check inside the lock stops two callers that both passed the first check
     * from building two instances.
     */
    public static NetNoticeCenter getInstance() {
        if (instance == null) {
            synchronized (NetNoticeCenter.class) {
                if (instance == null) {
                    instance = new NetNoticeCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored; a listener whose class is already registered replaces the earlier entry.
     */
    public void addListener(NetNoticeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.put(listener.getClass().getName(), listener);
    }

    /**
     * Removes by class name, so passing any instance of a registered listener's class removes
     * whichever instance is stored.
     */
    public void removeListener(NetNoticeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener.getClass().getName());
    }

    /**
     * The literal 1 equals MSG_NOTIFY, the only message the task acts on. Listeners are reached
     * afterwards through the main-looper handler's queue.
     */
    public void triggerCheck() {
        task.sendEmptyMessage(1);
    }
}
