/*
 * An Android service that talks to other code in the same process through local broadcasts.
 * onCreate registers a receiver for deamonxservice.foreground and then sends xservice.foreground.
 * When the receiver fires, it puts the service in the foreground with a near-blank notification
 * and then stops it. onDestroy removes the receiver, so it stays registered only while this
 * instance lives.
 */
package com.galravan.photon.push.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravan.mdlog.MDLog;

/**
 * 启动时发送 xservice.foreground 广播，收到 deamonxservice.foreground 广播后短暂进入前台并停止自身
 */
public class DeamonXService extends Service {
    private LocalBroadcastManager localBroadcastManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    BroadcastReceiver deamonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Notification.Builder builder = new Notification.Builder(DeamonXService.this);

            // The title and text are empty strings, so the system chat icon is the only visible
            // content.
            builder.setSmallIcon(android.R.drawable.stat_notify_chat)//设置图标（必须）
                    .setWhen(System.currentTimeMillis())//设置通知的时间（可选）
                    .setAutoCancel(true)//设置当单击时是否从通知栏删除此通知（可选）
                    .setContentTitle("") //设置通知的标题（可选）
                    .setContentText(""); //设置通知的内容（可选）

            //获取Notification对象
            try {
                Notification notification = builder.build();
                // The id 9998 is fixed. If building or promoting throws, the catch drops any
                // foreground state, and stopSelf runs in either case.
                startForeground(9998, notification);
            } catch (Throwable tr) {
                stopForeground(true);
            }
            DeamonXService.this.stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        MDLog.i("MoPush-", "DeamonXService init");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter2 = new IntentFilter("deamonxservice.foreground");
        // The receiver is registered before the announcement goes out, so a reply to it is not
        // missed.
        localBroadcastManager.registerReceiver(deamonReceiver, intentFilter2);
        localBroadcastManager.sendBroadcast(new Intent("xservice.foreground"));

    }

    @Override
    public void onDestroy() {
        // This undoes the registration from onCreate, so a later broadcast cannot reach a stopped
        // instance.
        localBroadcastManager.unregisterReceiver(deamonReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This keeps the default start behaviour. All real work happens in onCreate and the
        // receiver.
        return super.onStartCommand(intent, flags, startId);
    }
}
