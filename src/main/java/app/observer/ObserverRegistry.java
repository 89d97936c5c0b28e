/*
 * Keeps a list of language observers, and every change to it and every notification is posted as a
 * message to a handler on the main looper. Callers on any thread only queue the work, so each call
 * returns before its effect happens, and the operations run in the order they were sent.
 */
package app.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talvetra.module_thread.task.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {
    public static final int MSG_ADD = 0;
    public static final int MSG_REMOVE = 1;
    public static final int MSG_NOTIFY = 2;
    public static final int MSG_CLEAR = 3;
    public List<LanguageObserver> observers = new ArrayList<>();
    // all list changes run on the main looper, so the list needs no locking
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_ADD:
                    LanguageObserver observer = (LanguageObserver) msg.obj;
                    // Duplicates are skipped, so an observer registered twice is still called only
                    // once per notification.
                    if (!observers.contains(observer)) {
                        observers.add(observer);
                    }
                    break;
                case MSG_REMOVE:
                    observers.remove(msg.obj);
                    break;
                case MSG_NOTIFY:
                    // An observer that registers or unregisters from inside onLanguageChanged only
                    // posts a message, so the list does not change while this loop walks over it.
                    for (LanguageObserver item : observers) {
                        item.onLanguageChanged();
                    }
                    break;
                case MSG_CLEAR:
                    observers.clear();
                    break;
            }
            return false;
        }
    });

    public void register(LanguageObserver observer) {
        handler.sendMessage(handler.obtainMessage(MSG_ADD, observer));
    }

    public void clearObservers() {
        handler.sendMessage(handler.obtainMessage(MSG_CLEAR));
    }

    public void notifyObservers() {
        handler.sendMessage(handler.obtainMessage(MSG_NOTIFY));
    }

    public void unregister(LanguageObserver observer) {
        handler.sendMessage(handler.obtainMessage(MSG_REMOVE, observer));
    }
}
