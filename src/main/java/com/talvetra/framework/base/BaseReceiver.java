/*
 * Wraps an Android broadcast receiver that registers itself on its stored context, using either a
 * ready filter or a list of action strings. Each delivered intent goes first to the pluggable
 * intentListener and then to the overridable onIntentReceived hook.
 */
package com.talvetra.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BaseReceiver extends BroadcastReceiver {
    public final Context context;

    public interface IntentCallback {
        void onIntent(Intent intent);
    }

    /**
     * Starts as a no-op callback so that onReceive can call it without a null check. Anything
     * passed to setIntentListener must also be non-null, or onReceive throws.
     */
    public IntentCallback intentListener = new IntentCallback() {
        @Override
        public void onIntent(Intent intent) {

        }
    };

    public BaseReceiver(Context context) {
        this.context = context;
    }

    public BaseReceiver(Context context, IntentFilter filter) {
        this.context = context;
        registerFilter(filter);
    }

    public BaseReceiver(Context context, String... actions) {
        this.context = context;
        registerActions(actions);
    }

    public void registerFilter(IntentFilter filter) {
        Context context = this.context;

        // With a null context, registration is skipped without an error, and the receiver then
        // never gets broadcasts.
        if(context == null) return;
        context.registerReceiver(this, filter);
    }

    public void registerActions(String... actions) {
        // An empty actions array still produces a filter with no actions, and that filter is still
        // registered.
        IntentFilter filter = new IntentFilter();
        for(String action: actions)
            filter.addAction(action);
        registerFilter(filter);
    }

    public void setIntentListener(IntentCallback intentListener) {
        this.intentListener = intentListener;
    }

    /**
     * 先通知监听者，再交给 onIntentReceived 处理
     */
    final public void onReceive(Context context, Intent intent) {
        // The listener runs before onIntentReceived, so a subclass's handling always sees the
        // intent after the callback has.
        intentListener.onIntent(intent);
        onIntentReceived(context, intent);
    }

    /**
     * 处理收到的广播
     */
    public void onIntentReceived(Context context, Intent intent) {
    }


}
