/*
 * Tracks whether a wired headset is plugged in, through one shared receiver instance. register
 * binds it to the application context for headset plug broadcasts. onReceive updates the plugged
 * flag from each broadcast's state extra, and isPlugged reads that flag. unregister detaches the
 * receiver and clears the stored context so a later register call can bind again.
 */
package com.talvetra.baseutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 监听耳机是否插入 或者拔出
 * 使用方法:
 * HeadSetReceiver.getInstance().isPlugged() 耳机是否插上
 * register(Context context) 注册监听
 * unregister 取消监听
 * </p>
 * <p>
 * 注意事项:
 * unregister 时若抛出 "Receiver not registered" 的 IllegalArgumentException 会被忽略, 其他异常照常抛出
 * </p>
 */

public class HeadSetReceiver extends BroadcastReceiver {

    public volatile static HeadSetReceiver instance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field lets
     * threads that skip the lock see the fully built object.
     */
    public static HeadSetReceiver getInstance() {
        if (instance == null) {
            synchronized (HeadSetReceiver.class) {
                if (instance == null) {
                    instance = new HeadSetReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * 耳机是否插入
     */
    public boolean plugged = false;

    public boolean isPlugged() {
        return plugged;
    }


    public WeakReference<Context> contextRef;

    /**
     * 需要先注册
     */
    public synchronized void register(Context context) {

        // A non-null contextRef marks the receiver as registered, so repeat calls do nothing until
        // unregister resets it; synchronized stops two callers from both registering.
        if (contextRef == null) {
            // The application context is kept rather than the caller's, so the receiver does not
            // hold an activity alive.
            this.contextRef = new WeakReference<>(context.getApplicationContext());
            if (contextRef.get() != null) {
                contextRef.get().registerReceiver(this, createHeadsetFilter());
            }
        }

    }

    public final IntentFilter createHeadsetFilter() {
        IntentFilter mHeadSetFilter = new IntentFilter();
        mHeadSetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        return mHeadSetFilter;
    }

    public void unregister() {
        try {
            if (contextRef != null) {
                if (contextRef.get() != null) {
                    contextRef.get().unregisterReceiver(this);
                }
                contextRef.clear();
            }
        } catch (IllegalArgumentException ex) {
            // Only the "Receiver not registered" error is swallowed; any other
            // IllegalArgumentException is rethrown after the finally block runs.
            if (!ex.getMessage().contains("Receiver not registered")) {
                throw ex;
            }
            // unregistered before or never registered
        } finally {
            // Reset even when unregistering throws, so register can bind again afterwards.
            contextRef = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // A broadcast without a state extra leaves plugged unchanged, and so does any state
            // other than 0 or 1.
            if (intent.hasExtra("state")) {
                // 0 耳机没有插入,1 耳机插入
                if (intent.getIntExtra("state", 0) == 0) {
                    // 耳机没有插入
                    plugged = false;
                } else if (intent.getIntExtra("state", 0) == 1) {
                    // 耳机插入
                    plugged = true;
                }
            }
        }
    }

}
