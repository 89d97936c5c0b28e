/*
 * Broadcast receiver that can register itself on the Context it holds. Each received Intent goes
 * first to a pluggable IntentHandler, then to the overridable handleIntent hook. The
 * single-argument constructor registers nothing, so callers or subclasses must call register or
 * registerActions afterwards.
 */
package com.dd.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BaseReceiver extends BroadcastReceiver {

    public final Context context;
    /**
     * The default handler does nothing, so onReceive can call it before any setHandler call.
     */
    public IntentHandler handler = new IntentHandler() {
        @Override
        public void handle(Intent intent) {
        }
    };

    public BaseReceiver(Context context) {
        super();
        this.context = context;
    }

    public void register(IntentFilter intentFilter) {
        // With no context, registration is skipped silently.
        if (context == null) {
            return;
        }
        context.registerReceiver(this, intentFilter);
    }

    public BaseReceiver(Context context, String... actions) {
        super();
        this.context = context;
        registerActions(actions);
    }

    public void registerActions(String... actions) {
        // All given actions go into one filter, which is registered in a single call.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        register(filter);
    }

    public BaseReceiver(Context context, IntentFilter intentFilter) {
        super();
        this.context = context;
        register(intentFilter);
    }

    public void setHandler(IntentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        handler.handle(intent);
        handleIntent(context, intent);
    }

    public void handleIntent(Context context, Intent intent) {
    }

    public interface IntentHandler {
        void handle(Intent intent);
    }
}
