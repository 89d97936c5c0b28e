/*
 * Sends fragment lifecycle events to every callback in one static, process-wide set. Callers
 * register listeners, then pass each fragment event to the matching dispatch method. Each dispatch
 * method first drops fragments that ObjectChecks.isSupported rejects, then calls every registered
 * callback in turn. Any Exception from a callback is logged instead of thrown, so one failing
 * callback does not stop the rest.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.View;

import app.fragment.FragmentCallbacks;
import app.track.util.ObjectChecks;
import app.track.util.TrackLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Fragment 生命周期分发器
 *
 */
public class FragmentLifecycleDispatcher {

    /**
     * A HashSet keeps each callback at most once, and its call order is unspecified. A callback
     * must not register or unregister while a dispatch is running: the loop's next step would
     * throw ConcurrentModificationException outside the try.
     */
    public static final Set<FragmentCallbacks> callbacks = new HashSet<>();

    public static void register(FragmentCallbacks fragmentLifecycleCallbacks) {
        // Adding an instance that is already registered does nothing, so it still gets one call
        // per event.
        callbacks.add(fragmentLifecycleCallbacks);
    }

    /**
     * 反注册，与 register 成对使用。
     */
    public static void unregister(FragmentCallbacks fragmentLifecycleCallbacks) {
        // Removing a callback that was never registered does nothing.
        callbacks.remove(fragmentLifecycleCallbacks);
    }

    /**
     * 分发 onViewCreated 事件
     */
    public static void dispatchViewCreated(Object fragment, View v, Bundle savedInstanceState) {
        // Unsupported fragments are ignored before any callback sees them.
        if (!ObjectChecks.isSupported(fragment)) {
            return;
        }
        for (FragmentCallbacks callback : callbacks) {
            try {
                callback.onViewCreated(fragment, v, savedInstanceState);
            } catch (Exception e) {
                // Only Exception is caught; an Error still escapes and ends the loop for the
                // remaining callbacks.
                TrackLog.error(e);
            }
        }
    }

    /**
     * 分发 onResume 事件
     */
    public static void dispatchResumed(Object fragment) {
        if (!ObjectChecks.isSupported(fragment)) {
            return;
        }
        for (FragmentCallbacks callback : callbacks) {
            try {
                callback.onResumed(fragment);
            } catch (Exception e) {
                TrackLog.error(e);
            }
        }

    }

    /**
     * 分发可见性变化事件，setUserVisibleHint() 回调
     */
    public static void dispatchVisibilityChanged(Object fragment, boolean isVisibleToUser) {
        if (!ObjectChecks.isSupported(fragment)) {
            return;
        }
        for (FragmentCallbacks callback : callbacks) {
            try {
                // The visibility flag is passed on unchanged, and repeated identical values are
                // not filtered here.
                callback.onVisibilityChanged(fragment, isVisibleToUser);
            } catch (Exception e) {
                TrackLog.error(e);
            }
        }
    }

    /**
     * 分发显示隐藏事件，onHiddenChanged() 回调
     */
    public static void dispatchHiddenChanged(Object fragment, boolean hidden) {
        if (!ObjectChecks.isSupported(fragment)) {
            return;
        }
        for (FragmentCallbacks callback : callbacks) {
            try {
                // The hidden flag is passed on as given, with no comparison to the previous state.
                callback.onHiddenChanged(fragment, hidden);
            } catch (Exception e) {
                TrackLog.error(e);
            }
        }
    }

    /**
     * 分发暂停事件，onPause() 回调
     */
    public static void dispatchPaused(Object fragment) {
        // Callbacks stay registered after a pause event; only unregister removes them.
        if (!ObjectChecks.isSupported(fragment)) {
            return;
        }
        for (FragmentCallbacks callback : callbacks) {
            try {
                callback.onPaused(fragment);
            } catch (Exception e) {
                TrackLog.error(e);
            }
        }
    }

}
