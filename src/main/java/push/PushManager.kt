/*
 * Sets up the app's three notification channels, starts the push SDK with the nested receiver and
 * connects or disconnects the push service. initPush creates the channels, then initializes the
 * SDK, and registers at once only for a logged-in user. The receiver routes incoming events:
 * in-app pushes go to the live float queue instead of the tray, tray notifications lacking a
 * channel get the default one, and tokens are stored, uploaded on an IO coroutine and passed to
 * listeners. Pass-through messages are also fanned out to the shared listener list.
 */
package push

import app.analytics.SensorLogger
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import com.galravan.mdlog.MDLog
import com.galravan.photon.push.PhotonPushManager
import com.galravan.photon.push.PushMessageReceiver
import com.galravan.photon.push.msg.MoMessage
import com.galravan.photon.push.notification.MoNotify
import com.dd.base.CommonParam
import com.dd.base.user.UserManager
import com.talvetra.miraimind.EnvConfig
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.LiveFloatDataBean
import com.talvetra.miraimind.push.PushApi
import com.talvetra.welrenix.MomoMainThreadExecutor
import app.common2.safeString
import kotlinx.coroutines.launch
import app.lifecycle2.AppStatusLifecycle
import app.live.LiveNoticeFloatManager
import app.netlib.NetLib
import kotlinx.coroutines.Dispatchers
import app.params.EventParams
import app.coroutine.AppScope
import app.log3.EventTracker
import java.util.concurrent.CopyOnWriteArrayList

object PushManager {

    //默认通知渠道ID
    val defaultChannelId = "notification.default"

    //新消息通知渠道ID
    val messageChannelId = "notification.msg"

    //其他通知渠道ID
    val othersChannelId = "notification.others"

    /**
     * Last value delivered by onToken, null until the first callback; the same value is uploaded
     * and handed to listeners.
     */
    private var token: String? = null

    /**
     * Copy-on-write, so the receiver callbacks can iterate while other code adds or removes
     * listeners without a ConcurrentModificationException.
     */
    var listeners: CopyOnWriteArrayList<PushListener> = CopyOnWriteArrayList()

    /**
     * 创建默认的通知栏渠道
     */
    fun createDefaultChannel(context: Context) {
        // Notification channels exist only from API 26, so on older releases this is a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val name = context.getString(R.string.notification_interaction)
        var notificationChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(defaultChannelId)
        // For an existing channel only the name is refreshed, because re-creating a channel with
        // the same ID updates just its name and description; importance, lights and vibration stay
        // as first created.
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                defaultChannelId, name, NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "消息推送默认通知类别"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            // Alternating off/on durations in milliseconds: wait 50, then vibrate 100.
            notificationChannel.vibrationPattern = longArrayOf(50, 100)
        } else {
            notificationChannel.name = name
        }
        notificationManager.createNotificationChannel(notificationChannel)

    }

    /**
     * 创建新消息的通知栏渠道
     */
    fun createMessageChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val name = context.getString(R.string.single_msg_notification)
        var notificationChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(messageChannelId)
        if (notificationChannel == null) {
            // HIGH importance lets new-message notifications make sound and appear as heads-up.
            notificationChannel = NotificationChannel(
                messageChannelId, name, NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "收到新消息时使用的通知类别"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(50, 100)
        } else {
            notificationChannel.name = name
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * 创建其他类型的推送的通知栏渠道
     */
    fun createOthersChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val name = context.getString(R.string.notification_other)
        var notificationChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(othersChannelId)
        if (notificationChannel == null) {
            // LOW importance shows these silently, and vibration is off as well.
            notificationChannel = NotificationChannel(
                othersChannelId, name, NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = "其他不重要消息的通知类别"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(false)
        } else {
            notificationChannel.name = name
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * 解析 push 通知栏 goto 并获取 MainActivity 的 Intent
     */
    fun resolveGotoIntent(intent: Intent, mainIntent: Intent): Intent {
        // 先从 extras 中取 goto
        var goto: String? = intent.extras?.getString("goto", "")
        // 取不到再从 data 中取
        if (goto.isNullOrEmpty()) {
            // Reading a query parameter from a non-hierarchical URI throws, so any failure counts
            // as no goto.
            goto = try {
                intent.data?.getQueryParameter("goto")
            } catch (e: Exception) {
                null
            }
        }
        // Only a found goto is logged as a push entry and copied into mainIntent; otherwise
        // mainIntent is returned untouched.
        if (!goto.isNullOrEmpty()) {
            SensorLogger.logMc(mapOf(
                "page_source" to intent.extras?.getString("source").safeString()
            ), "push_enter")

            mainIntent.putExtra("goto", goto)
        }
        return mainIntent
    }

    /**
     * 初始化推送
     */
    fun initPush(context: Application) {
        // The mode flag and the channels are set before the SDK is initialized, so the channel IDs
        // exist before any notification arrives.
        PhotonPushManager.CHANNEL_MODE = true
        createMessageChannel(context)
        createDefaultChannel(context)
        createOthersChannel(context)

        // 设置企业 appId
        PhotonPushManager.getInstance().init(context, EnvConfig.cosmosId, PushReceiver())


        //登录状态连接push服务
        if (UserManager.instance.isLogin) {
            // A user who logs in later is not connected here and needs a separate registerPush
            // call.
            registerPush()
        }
    }

    /**
     * 连接push服务
     */
    fun registerPush() {
        PhotonPushManager.getInstance().register()
    }

    /**
     * 断开push连接
     */
    fun unregisterPush() {
        PhotonPushManager.getInstance().unRegister()
    }

    /**
     * Handles the SDK callbacks; all five vendor-specific push switches return false.
     */
    class PushReceiver : PushMessageReceiver() {

        //返回注册服务器国别
        override fun getServerType(): Int {
            return 1
        }

        //需要打开华为推送配置，请设置true，否则设置false
        override fun isHuaweiPushOpen(): Boolean {
            return false
        }

        //需要打开Oppo推送配置，请设置true，否则设置false
        override fun isOppoPushOpen(): Boolean {
            return false
        }

        //需要打开魅族推送配置，请设置true，否则设置false
        override fun isMeizuPushOpen(): Boolean {
            return false
        }

        //需要打开小米推送配置，请设置true，否则设置false
        override fun isMiPushOpen(): Boolean {
            return false
        }

        //需要打开VIVO推送配置，请设置true，否则设置false
        override fun isVivoPushOpen(): Boolean {
            return false
        }

        override fun onCommand(type: Int, code: Int, message: String?) {
        }

        override fun onNotificationMessageClicked(notify: MoNotify?): Boolean {
            var voiceactivity: Activity? = null
            // Two scans over the live activities look for the voice call screen and the SDK's
            // blank activity; while a call screen is open the click is consumed, the blank
            // activity is finished and super is skipped.
            val iterator: Iterator<Activity> = AppStatusLifecycle.getActivities().iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.localClassName == "voicecall.VoiceCallActivity") {
                    voiceactivity = activity
                    break
                }
            }

            var blankactivity: Activity? = null
            val iterator2: Iterator<Activity> = AppStatusLifecycle.getActivities().iterator()
            while (iterator2.hasNext()) {
                val activity = iterator2.next()
                if (activity.localClassName == "com.galravan.photon.push.BlankActivity") {
                    blankactivity = activity
                    break
                }
            }
            if (voiceactivity != null) {
                blankactivity?.finish()
                return true
            }

            if (notify == null) {
                // Null and non-null notifications both reach super; the non-null path only adds a
                // log line.
                return super.onNotificationMessageClicked(notify)
            }
            MDLog.i("vico-push", "通知栏点击：" + notify)

            return super.onNotificationMessageClicked(notify)
        }

        override fun onNotificationShow(notify: MoNotify?): Boolean {

            try {
                // The in-app flag is read from data while the other fields come from dataMap. When
                // the flag is "1", the item is queued on the main thread for the live float and
                // true skips the system notification; any exception falls through to the normal
                // display path.
                val isInstationPush = notify?.data?.get("isInstationPush")
                val goto = notify?.dataMap?.get("goto") ?: ""
                val businessId = notify?.dataMap?.get("businessId") ?: ""
                val icon = notify?.icon ?: ""
                val title = notify?.title ?: ""
                if (notify != null && isInstationPush == "1") {
                    MomoMainThreadExecutor.post {
                        val liveFloatManager = LiveNoticeFloatManager.instance
                        liveFloatManager.enqueue(LiveFloatDataBean(notify.desc, goto, icon, businessId, title))
                    }
                    return true
                }
            } catch (ex: Exception) {
            }
            var channelId = notify?.channelId
            // From API 26 a notification without a channel is not shown, so an empty channel ID is
            // replaced with the default channel.
            if(TextUtils.isEmpty(channelId) && notify != null) {
                notify.channelId = defaultChannelId
            }
            return super.onNotificationShow(notify)
        }

        override fun onToken(reason: Int, token_: String?, message: String?) {
            EventTracker.of("MiraiMind-basic").category("push").event("onToken")
                .params(EventParams.message("token=$token_ -- result=$reason -- message=$message"))
                .send()

            // The token is stored even when null; uploadPushToken then receives it through safeString().
            token = token_
            PushManager.uploadPushToken(token.safeString())

            // Listeners get the raw token, which may be null, not the string passed to the upload.
            val iterator: Iterator<PushListener> = listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.onTokenReceived(token)
            }
        }

        override fun onReceivePassThroughMessage(moMessage: MoMessage?) {
            // The SDK's own handling runs first, then each listener in registration order.
            super.onReceivePassThroughMessage(moMessage)
            for (element in listeners) {
                element.onPassThroughMessage(moMessage)
            }
        }
    }

    /**
     * 上传push token
     */
    private fun uploadPushToken(token: String?){
        // Runs on the IO dispatcher in the app-wide scope; every Throwable is swallowed, so a
        // failed upload is dropped and not retried here.
        AppScope.launch(Dispatchers.IO) {
            try {
                val param = CommonParam(mapOf("token" to token))
                NetLib.getService(PushApi::class.java).bindPushToken(param)
            } catch (ignored: Throwable) {

            }
        }

    }

    /**
     * Implementations are added to listeners and called from the receiver for every token and
     * pass-through message.
     */
    interface PushListener {

        /**
         * 接收Token
         */
        fun onTokenReceived(token: String?)

        /**
         * 透传消息
         */
        fun onPassThroughMessage(moMessage: MoMessage?)

    }

}
