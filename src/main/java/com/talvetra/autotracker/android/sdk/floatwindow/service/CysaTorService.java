/*
 * An Android service that, once created, registers itself with the CysaTorController singleton and
 * then installs the float window. It routes the FloatWidget show and hide callbacks to attaching
 * and removing the float view, and detaches the view when destroyed.
 */
package com.talvetra.autotracker.android.sdk.floatwindow.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cysator.CysaTorController;
import app.cysator.FloatWidget;
import app.cysator.FloatWindow;

public class CysaTorService extends Service implements FloatWidget {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only when started.
        return null;
    }

    public final void startFloatWindow() {
        FloatWindow.install(this);
    }

    @Override
    public void hide() {
        FloatWindow.removeFloatView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CysaTorController.getInstance().register(this);
        startFloatWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindow.detachFloatView();
    }

    @Override
    public void show() {
        FloatWindow.attachFloatView();
    }
}
