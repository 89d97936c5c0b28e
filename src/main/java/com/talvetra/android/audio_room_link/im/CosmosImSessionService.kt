/*
 * Keeps the process in the foreground while a room session runs. The companion's start and stop
 * send intents to this service, and each start command posts a foreground notification on API 26
 * and above. onBind returns a LocalBinder whose getService hands callers in the same process this
 * instance. Every entry point catches any Throwable, logs the stack trace, records an exception
 * event, and rethrows only when the SDK config is in debug mode.
 */
package com.talvetra.android.audio_room_link.im

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.annotation.RequiresApi

import cylara.CylaRaSDK
import app.params.EventParams
import app.log.Logger
import app.log3.EventTracker

import com.talvetra.android.audio_room_link.statistics.Biz

class CosmosImSessionService : Service() {

    companion object {
        const val CHANNEL_NAME = "MMCylaRa"

        const val CHANNEL_ID = "MMCylaRaLink"

        /**
         * A null context returns quietly. startService can throw, so outside debug the failure is
         * reported instead of crashing the caller.
         */
        fun start(context: Context?) {
            try {
                context ?: return
                val intent = Intent(context, CosmosImSessionService::class.java)
                val bundle = Bundle()
                intent.putExtras(bundle)
                context.startService(intent)
            } catch (ex: Throwable) {
                val errorStr = Log.getStackTraceString(ex)
                Logger.log("action:\n${errorStr}")
                EventTracker.event("yo").biz(Biz.Exception.value).param(EventParams.stackTrace(errorStr))
                    .param(EventParams.message(ex.message))
                    .param(EventParams.extra("")).commit()
                if (CylaRaSDK.config.isDebug) {
                    throw ex
                }
            }
        }

        fun stop(context: Context?) {
            try {
                context ?: return
                val intent = Intent(context, CosmosImSessionService::class.java)
                context.stopService(intent)
            } catch (ex: Throwable) {
                val errorStr = Log.getStackTraceString(ex)
                Logger.log("action:\n${errorStr}")
                EventTracker.event("yo").biz(Biz.Exception.value).param(EventParams.stackTrace(errorStr))
                    .param(EventParams.message(ex.message))
                    .param(EventParams.extra("")).commit()
                if (CylaRaSDK.config.isDebug) {
                    throw ex
                }
            }
        }
    }

    /**
     * Created on first bind and then reused, so every client gets the same binder.
     */
    private val binder: CosmosImSessionService.LocalBinder by lazy { LocalBinder() }

    inner class LocalBinder : Binder() {
        fun getService(): CosmosImSessionService {
            return this@CosmosImSessionService
        }
    }

    /**
     * NotificationChannel needs API 26, which is why onStartCommand calls this only behind a
     * version check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundNotification() {
        try {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            val channel = NotificationChannel(
                CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager?.createNotificationChannel(channel)
            val notification = Notification.Builder(applicationContext, CHANNEL_ID).build()
            // On API 30 and above the service declares media playback and microphone types. If the
            // platform rejects them with a SecurityException, the untyped call still brings the
            // service to the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // startForeground needs a nonzero id. Reusing 1 means repeated start commands
                    // update one notification rather than adding new ones.
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
                } catch (ignore: java.lang.SecurityException) {
                    startForeground(1, notification)
                }
            } else {
                startForeground(1, notification)
            }
        } catch (ex: Throwable) {
            val errorStr = Log.getStackTraceString(ex)
            Logger.log("action:\n${errorStr}")
            EventTracker.event("yo").biz(Biz.Exception.value).param(EventParams.stackTrace(errorStr))
                .param(EventParams.message(ex.message))
                .param(EventParams.extra("")).commit()
            if (CylaRaSDK.config.isDebug) {
                throw ex
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundNotification()
            }
        } catch (ignore: Exception) {
        }
        // START_NOT_STICKY tells the system not to recreate the service after killing it, so the
        // session must call start again.
        return START_NOT_STICKY
    }
}
