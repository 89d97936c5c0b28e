/*
 * Runs the PhotonIM client's lifecycle for the signed-in user. init sets up the client once, and
 * login registers the state listener, session observer and access-point list before it logs in.
 * The state listener acts on each auth result. On success it starts message routing through
 * ImMessageRouter and posts AuthIMSucEvent. On a 403 failure it logs out, polls the token API
 * every five seconds and logs in again. On a kick it posts IMKickEvent and logs out. The shared
 * uid holds the user of the current attempt and is used only for telemetry and the skipped-login
 * report.
 */
package app.im

import android.net.Uri
import app.params.EventParams
import app.common2.stringOrDefault
import app.config.ConfigProvider
import app.log.Logger
import app.netlib.NetLib
import cylara.CylaRaSDK
import app.log3.EventTracker
import account.config.UserIds
import app.diagnostics.AppContextHolder
import app.util.JsonUtils
import com.galravan.photon.im.DefaultDomain
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.dd.base.im.api.ImApi
import com.dd.base.im.bean.ImRetryIpData
import com.dd.base.im.event.AuthIMSucEvent
import com.dd.base.im.event.IMKickEvent
import com.dd.base.im.event.IMLoginEvent
import com.dd.base.im.event.SessionUpdateEvent
import com.dd.base.user.UserManager
import com.talvetra.miraimind.EnvConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers

/**
 * Aide principale pour le client IM.
 * Gere l'initialisation, la connexion et la deconnexion.
 */
object ImClientHelper {
    private val TAG = "ImClientHelper"
    /**
     * Set at the start of each login that is not skipped, and reset to empty by logout and by a
     * failed login; it is read only in telemetry.
     */
    private var uid = ""

    /** Ecouteur des changements d'etat de connexion IM (1 : succes, 2 : echec, 3 : expulsion). */
    private val stateListener = PhotonIMClient.PhotonIMStateListener { i, i1, s ->
        CylaRaSDK.onStateChange(i, i1, s)
        // CylaRaSDK has already received the raw state at this point, so every state reaches it,
        // including ones this listener only logs.
        val log: String
        when (i) {
            2 -> {
                log = String.format("Auth Fail i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Logger.info(TAG, log)
                EventTracker.create("MiraiMind-basic")
                    .category("imInit")
                    .action("authFailed")
                    .params(EventParams.of("uid:" + uid + ",status:" + i + ",code:" + i1 + ",s:" + s + ",dbInstance:" + PhotonIMDatabase.getInstance()?.hashCode()))
                    .report()
                // Only code 403 triggers a token refresh; any other failure code is just logged
                // and reported, with no retry from here.
                if (i1 == 403) {
                    refreshToken()
                }
            }
            1 -> {
                log = String.format("Auth Success i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Logger.info(TAG, log)
                // Runs on every successful auth, so the message receiver is set again after each
                // reconnect.
                ImMessageRouter.init()
                EventBus.getDefault().post(AuthIMSucEvent())
            }
            3 -> {
                log = String.format("IM Kick i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Logger.info(TAG, log)
                EventTracker.create("MiraiMind-basic")
                    .category("imError")
                    .action("imKick")
                    .params(
                        EventParams.of(
                            "status:${i}, code:${i1}, s:${s}"
                        )
                    )
                    .report()
                EventBus.getDefault().post(IMKickEvent())
                // Detaches the user and clears uid after the kick has been reported and posted.
                logout()
            }
            else -> {
                log = String.format("Auth else i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Logger.info(TAG, log)
            }
        }
    }

    /**
     * Initialise le client IM.
     */
    @JvmStatic
    fun init(config: IMConfig) {
        // The SDK's debug log is turned on only when the app logger is enabled.
        if (Logger.isEnabled()) {
            PhotonIMClient.getInstance().openDebugLog()
        }
        // Any exception during setup is caught and ignored, so init returns normally even when the
        // client is not configured.
        try {
            PhotonIMClient.getInstance().setPhotonIMReSendCallback(reSendCallback)
            // The server type is chosen only from config.isOverseas: 1 when it is true, 0
            // otherwise.
            if (config.isOverseas) {
                PhotonIMClient.getInstance().setPhotonIMServerType(1)
            } else {
                PhotonIMClient.getInstance().setPhotonIMServerType(0)
            }
            PhotonIMClient.getInstance().init(AppContextHolder.getContext(), config.appId)
            PhotonIMClient.getInstance().supportGroup()
            PhotonIMClient.getInstance().setAutoConsumePacket(true)
        } catch (_: Exception) {
        }
    }

    /**
     * Connecte l'utilisateur au serveur IM.
     */
    @JvmStatic
    fun login(userId: String, token: String, map: Map<String, String>?) {
        try {
            // If the SDK already reports a login, the call ends here and only reports it; uid,
            // listeners and the given token stay unused. For example, calling login twice while
            // connected gives one loginSkipped event whose prevUid is the first user.
            val logged = PhotonIMClient.getInstance().currentIMLoginStatus()
            if (logged) {
                EventTracker.create("MiraiMind-basic")
                    .category("imInit")
                    .action("loginSkipped")
                    .params(EventParams.of("userId:${userId},prevUid:${uid},tokenEmpty:${token.isEmpty()}"))
                    .report()
                return
            }
            // uid is set before any SDK call, so auth-failure events raised by this attempt report
            // this user.
            uid = userId
            PhotonIMClient.getInstance().setPhotonIMStateListener(stateListener)
            PhotonIMClient.getInstance().setDBMode(1)
            PhotonIMClient.getInstance().attachUserId(userId)
            // The resend callback is set again here as well as in init, so it is in place even if
            // init's setup threw.
            PhotonIMClient.getInstance().setPhotonIMReSendCallback(reSendCallback)
            // The observer is added on every login that is not skipped.
            PhotonIMDatabase.getInstance().addSessionDataChangeObserver(sessionObserver)
            PhotonIMClient.getInstance().setPhotonIMCommonListener(
                object : PhotonIMClient.PhotonIMCommonListener() {
                    override fun getDefaultDomain(): DefaultDomain {
                        // The access points' domain is the host setting's (EnvConfig), as every host.
                        val builder = DefaultDomain.Builder()
                            .setDefaultIMDomain(Uri.parse(EnvConfig.hostName).host)
                            .addPreBuildAp("203.0.113.10", 8001)
                            .addPreBuildAp("203.0.113.10", 8002)
                            .addPreBuildAp("203.0.113.10", 8003)
                            .addPreBuildAp("203.0.113.10", 8004)
                            .addPreBuildAp("203.0.113.10", 8005)
                            .addPreBuildAp("203.0.113.10", 8006)
                            .addPreBuildAp("203.0.113.11", 8001)
                            .addPreBuildAp("203.0.113.11", 8002)
                            .addPreBuildAp("203.0.113.11", 8003)
                            .addPreBuildAp("203.0.113.11", 8004)
                            .addPreBuildAp("203.0.113.11", 8005)
                            .addPreBuildAp("203.0.113.11", 8006)
                        // Retry endpoints from the remote config are added after the fixed access
                        // points; if the config is empty or cannot be parsed, nothing is added.
                        for (imRetryIpData in loadRetryIpList()) {
                            builder.addPreBuildAp(imRetryIpData.ip, imRetryIpData.port)
                        }
                        return builder.build()
                    }
                })
            PhotonIMClient.getInstance().login(userId, token, map)
            // Posted as soon as the login call returns, not on auth success; the auth result
            // arrives later through stateListener.
            EventBus.getDefault().post(IMLoginEvent())
        } catch (e: Exception) {
            EventTracker.create("MiraiMind-basic")
                .category("imInit")
                .action("loginException")
                .params(EventParams.of("userId:${userId},error:${e.message}"))
                .report()
            // Clears uid so that later failure telemetry does not name a user whose login threw.
            uid = ""
        }
    }

    /**
     * Deconnecte l'utilisateur du serveur IM.
     */
    @JvmStatic
    fun logout() {
        // Logs out before detaching the user; if either call throws, the error is logged and the
        // finally block still clears uid.
        try {
            PhotonIMClient.getInstance().logout()
            PhotonIMClient.getInstance().detachUserId()
        } catch (e: Throwable) {
            Logger.errorWithStack(TAG, "e=>$e")
        } finally {
            uid = ""
        }
    }

    /** Callback pour les donnees de session modifiees. */
    private val sessionObserver =
        PhotonIMDatabase.SessionDataChangeObserver { i, i1, s ->
            EventBus.getDefault().post(SessionUpdateEvent(1, i1, s!!))
        }

    /** Callback pour la re-emission de messages. */
    private val reSendCallback = PhotonIMClient.PhotonIMReSendCallback { i, s, l, i1, s1, s2 -> }

    /**
     * Recupere le token IM depuis l'API.
     */
    private suspend fun getImTokenByApi(): String {
        // Any throwable from the request becomes an empty string, which refreshToken treats as
        // "try again".
        return try {
            val response = NetLib.getService(ImApi::class.java).refreshToken()
            response.data?.imToken.stringOrDefault()
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Rafraichit le token IM apres deconnexion.
     */
    private fun refreshToken() {
        // Logs out first, so the old session is closed before the new token is fetched.
        logout()
        // Launched in a new scope that nothing here keeps or cancels, so the polling loop runs
        // until it gets a non-empty token.
        CoroutineScope(Dispatchers.IO).launch {
            var token = ""
            // Reessaie toutes les 5 secondes jusqu'a obtenir un token
            while (token.isEmpty()) {
                // The wait comes before each request, so the first try happens after five seconds.
                // With two failures and then a success, login is called after about fifteen
                // seconds plus the request times.
                delay(5000)
                token = getImTokenByApi()
            }
            if (token.stringOrDefault().isNotEmpty()) {
                // The new token is stored in UserManager before login, which then uses the current
                // user id and no extra map.
                UserManager.getInstance().updateImToken(token.stringOrDefault())
                login(
                    UserIds.currentUserId().stringOrDefault(),
                    token.stringOrDefault(),
                    null
                )
            }
        }
    }

    /**
     * Charge la liste des IP de re-essai depuis la configuration.
     */
    private fun loadRetryIpList(): List<ImRetryIpData> {
        val json = ConfigProvider.getInstance().retryIpJson()!!
        // An empty config string gives no retry endpoints without trying to parse it.
        if (json.isEmpty()) {
            return emptyList()
        }
        // Malformed JSON is caught and gives an empty list instead of failing getDefaultDomain.
        return try {
            JsonUtils.gson().fromJson<List<ImRetryIpData>>(
                json,
                object : TypeToken<List<ImRetryIpData>>() {}.type
            )!!
        } catch (e: Exception) {
            emptyList()
        }
    }
}
