/*
 * Receives calls from the page in an MKWebView and routes each to native work: image picking and
 * upload, rewarded ads, purchases, app review, key-value storage, the image cache, draft saving,
 * sharing, and the overlay-window permission. handleBridgeAction only takes requests whose source
 * is "action". It matches a few action names with nested ifs, then a `when`, and then the
 * `actionHandlers` table; anything left over goes to the base Subscribe handler. Most replies go
 * back through invokeJsCallback under the callback id found in the params. Some replies are posted
 * as EventBus AllEvents instead. The image upload keeps its request in pendingUploadParams until
 * the clipper calls back, and handleActivityResult passes results on to the table handlers and the
 * clipper.
 */
package app.mk.bridge

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ad.insert.GoogleAdManager
import app.avatar.AvatarSelectHelper
import app.avatar.IImageSelectCallback
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.common2.nullToEmpty
import app.common2.stringOrDefault
import app.common4.RewardConfigHolder
import app.jsbridge2.Subscribe
import app.pay.RegionProvider
import app.storage.KvDelegate
import util3.BitmapUtils
import app.util.JsonUtils
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.user.UserManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.account.ChooseVoiceActivity
import com.talvetra.miraimind.account.mellazo.MemoInputContentDialog
import com.talvetra.miraimind.comment.CommonCommentActivity
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.main.AbConfigManager
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.share.bean.MkShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.mm.rifle.Rifle
import com.talvetra.miraimind.account.bean.CreateTheme
import draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import mk.bridge.action.AppInfoAction
import mk.bridge.action.BridgeAction
import mk.bridge.action.CropImageSizeAction
import mk.bridge.action.GeeTestAction
import mk.bridge.action.OpenShareCustomAction
import mk.bridge.action.RegionCodeAction
import mk.bridge.action.UploadImageAction
import org.json.JSONObject
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Collections

/**
 * Holds the host Activity and its web view for its whole life. Several features run only when the
 * Activity is an AppCompatActivity or a BaseMkActivity, and otherwise do nothing without sending
 * any reply.
 */
class MkActionBridge(
    val activity: Activity,
    val webView: MKWebView
) : Subscribe(webView) {

    /**
     * Joins this object's hash code with the time in milliseconds, for example
     * "12345678_1700000000000". It is passed to CommonCommentActivity so the comment page can be
     * tied to this bridge.
     */
    val sessionId = "${hashCode()}_${System.currentTimeMillis()}"
    /**
     * Only one upload can be pending at a time. A second uploadClipImage call replaces the first
     * request's params, so only the latest callback id gets an answer. finishUploadWithResult sets
     * this back to null.
     */
    private var pendingUploadParams: JSONObject? = null
    /**
     * Filled from the "callback" param each time openCommentPage runs.
     */
    var commentCallback: String? = null
    /**
     * The picker crops to a 750:1536 aspect ratio and uploads the result. Its callbacks answer
     * whichever upload request is stored in pendingUploadParams.
     */
    val imageClipper = AvatarSelectHelper.create {
        with {
            hasCrop = true
            hasUpload = true
            useNewEdit = true
            aspectX = 750
            aspectY = 1536
        }
        callback(object : IImageSelectCallback {
            override fun onImageSelected(localPath: String?, imageUrl: String?, isImages: Boolean, base64String: String?) {
                // If there is neither a local path nor a URL, nothing is reported and the pending
                // request stays open.
                if (localPath.isNullOrEmpty() && imageUrl.isNullOrEmpty()) return
                val fileName = File(localPath.orEmpty()).name
                // The suffix keeps its dot. For example "/x/photo.jpg" gives ".jpg", and a name
                // with no dot gives "".
                val lastDotIndex = fileName.lastIndexOf(".")
                val imageSuffix = if (lastDotIndex >= 0) fileName.substring(lastDotIndex) else ""
                // A local file with no uploaded URL returns here without a reply, so
                // pendingUploadParams is not cleared.
                if (imageUrl.isNullOrEmpty()) return
                if (!isImages) {
                    finishUploadWithResult(imageUrl.orEmpty(), base64String.orEmpty(), imageSuffix, "", isImages)
                } else {
                    val images = imageUrl.orEmpty().split(",")
                    val base64Strings = base64String.orEmpty().split(",")
                    val path = activity.applicationContext.cacheDir.absolutePath
                    // A synchronized list, because entries are added from inside
                    // Dispatchers.Default blocks.
                    val concurrentList = Collections.synchronizedList(ArrayList<String>())
                    (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
                        // Images are handled one after another. Each withContext call finishes
                        // before the next index starts, so the order of the list follows the image
                        // order.
                        images.forEachIndexed { i, image ->
                            withContext(Dispatchers.Default) {
                                val base64Str = if (base64Strings.size > i) base64Strings[i] else ""
                                val file = BitmapUtils.base64ToFile(base64Str, "${path}/temp_ai_pic_${i}.png")
                                val result = compressImage(file, 512, 512, 85, 60 * 1024)
                                // Only a non-empty compressed URL is kept, so the joined list can
                                // be shorter than the image list.
                                if (result.compressUrl.isEmpty()) return@withContext
                                concurrentList.add(result.compressUrl)
                            }
                        }
                        val compressUrlStr = concurrentList.joinToString(",")
                        // The page receives the full comma-joined URL string. The thumbnail is the
                        // first base64 entry, and the compressed URLs go into the
                        // CompressUploadResult.
                        finishUploadWithResult(
                            imageUrl.orEmpty(), base64Strings.firstOrNull()?.orEmpty() ?: "",
                            imageSuffix, "", isImages, CompressUploadResult(compressUrlStr)
                        )
                    }
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                // Errors are dropped when no upload is waiting. Otherwise the empty URL makes
                // finishUploadWithResult report success "0" with the error message.
                if (pendingUploadParams == null) return
                finishUploadWithResult("", "", "", errorMessage.orEmpty())
            }
        })
    }
    /**
     * Keeps the params of the latest doPay request. openPurchase overwrites it on every call,
     * whatever the product type.
     */
    var purchaseParams: JSONObject? = null
    /**
     * Set from the "callback" param when the voice chooser opens.
     */
    var chooseVoiceCallback: String? = null

    /**
     * The fallback table for actions the `when` branches do not match. Each handler also receives
     * every activity result through handleActivityResult.
     */
    private val actionHandlers: Map<String, BridgeAction> = mapOf(
        ACTION_CROP_IMAGE_SIZE to CropImageSizeAction(),
        "openGeeTest" to GeeTestAction(),
        "getAppInfo" to AppInfoAction(),
        "getRegionCode" to RegionCodeAction(),
        "openShareCustom" to OpenShareCustomAction(),
        "uploadImage" to UploadImageAction()
    )

    /**
     * Action names as the page sends them. The spellings must match exactly, because dispatch
     * compares plain strings.
     */
    companion object {

        const val ACTION_CLEAR_STORAGE_SPACE = "clearStorageSpace"
        const val ACTION_GET_CURRENT_STORAGE_SPACE = "getCurrentStorageSpace"
        const val ACTION_SET_NATIVE_TO_KV = "setNativeToKV"
        const val ACTION_GET_NATIVE_FROM_KV = "getNativeFromKV"
        const val ACTION_STORAGE_SPACE_CHANGED = "storageSpaceChanged"
        const val ACTION_GET_REMOTE_CONFIG = "getRemoteConfig"
        const val ACTION_GET_ALL_AB_CONFIG = "getAllABConfig"
        const val ACTION_OPEN_CHOOSE_VOICE_PAGE = "openChooseVoicePage"
        const val ACTION_GET_IMAGE_THEME_COLOR = "getImageThemeColorHexAndEigenvalue"
        const val ACTION_SHOW_APP_REVIEW = "showAppReview"
        const val ACTION_SAVE_BOT_TO_DRAFT = "saveBotToDraft"
        const val ACTION_DO_PAY = "doPay"
        const val ACTION_GET_USER_INFO = "getUserInfo"
        const val ACTION_GET_SUB_INFO = "getSubInfo"
        const val ACTION_CHECK_AD_UNIT = "checkAdUnit"
        const val ACTION_LOAD_AD_UNIT = "loadAdUint"
        const val ACTION_SHOW_AD = "showAd"
        const val ACTION_OPEN_INPUT_VIEW = "openInputView"
        const val ACTION_SHOW_INPUT_VIEW = "showInputView"
        const val ACTION_UPLOAD_CLIP_IMAGE = "uploadClipImage"
        const val ACTION_GET_CURRENT_BID = "getCurrentBid"
        const val ACTION_OPEN_SHARE = "openShare"
        const val ACTION_CROP_IMAGE_SIZE = "cropImageSize"
        const val ACTION_GET_ALERT_PERMISSION = "getAlertPermission"
        const val ACTION_REQUEST_ALERT_PERMISSION = "requestAlertPermission"
    }

    /**
     * Returns true once this class has handled the action. Returning false, or the base result,
     * lets the caller try something else. Some branches return true even when nothing ran, for
     * example an empty ad unit id.
     */
    override fun handleBridgeAction(source: String?, action: String?, params: JSONObject?): Boolean {
        // A request with any other source, or with a null action, goes straight to the base
        // handler.
        if ("action" == source && action != null) {
            // These four ifs pick out the alert-permission, draft and bid actions first. Their
            // handlers are in the else branches at the bottom of the method, in reverse order.
            if (action != ACTION_REQUEST_ALERT_PERMISSION) {
                if (action != ACTION_GET_ALERT_PERMISSION) {
                    if (action != ACTION_SAVE_BOT_TO_DRAFT) {
                        if (action != ACTION_GET_CURRENT_BID) {
                            when (action) {
                                ACTION_UPLOAD_CLIP_IMAGE -> {
                                    pendingUploadParams = params
                                    // Only the value "multiple" turns on multiple selection. A
                                    // missing "clipType" defaults to "original", which means
                                    // single.
                                    val isMultiple = params?.optString("clipType", "original") == "multiple"
                                    imageClipper.setupFromActivity(isMultiple, activity)
                                    // pendingUploadParams is set before the album opens, so that
                                    // the callbacks that follow can find the request.
                                    imageClipper.retryOpenAlbum()
                                    return true
                                }
                                ACTION_SHOW_AD -> {
                                    // Runs on the UI thread. A finishing Activity skips the ad,
                                    // but the call still counts as handled.
                                    if (!activity.isFinishing) activity.runOnUiThread { showRewardedAd() }
                                    return true
                                }
                                ACTION_GET_SUB_INFO -> {
                                    val callbackId = MKWebView.getCallbackId(params)
                                    val purchases = RegionProvider.purchaseTokens
                                    // The reply looks like {"purchases": [...]}, built from
                                    // RegionProvider's stored purchase tokens.
                                    invokeJsCallback(callbackId, (Gson()).toJson(mapOf("purchases" to purchases)))
                                    return true
                                }
                                ACTION_LOAD_AD_UNIT -> {
                                    val adUnitId = params?.optString("adUnitId", "")
                                    val uniqueId = params?.optString("uniqueId", "")
                                    val source = params?.optString("source", "")
                                    // With null params, adUnitId is null and TextUtils.isEmpty
                                    // returns true. This guard is what makes the `!!` in
                                    // loadAdUnitAndShow hold.
                                    if (!TextUtils.isEmpty(adUnitId)) if (!activity.isFinishing) activity.runOnUiThread { loadAdUnitAndShow(adUnitId, uniqueId, source) }
                                    return true
                                }
                                // Not marked as handled: continues to the base handler.
                                ACTION_SET_NATIVE_TO_KV -> KvDelegate.getInstance().saveValue(
                                    params?.optString("key", ""),
                                    params?.optString("value", "")
                                )
                                else -> when (action) {
                                    // This nested `when` holds the remaining actions. Because it
                                    // has no return of its own, a branch that does not return ends
                                    // up at the base handler.
                                    ACTION_CLEAR_STORAGE_SPACE -> {
                                        clearStorageSpace()
                                        return true
                                    }
                                    // Not marked as handled: continues to the base handler.
                                    ACTION_GET_NATIVE_FROM_KV -> {
                                        val callbackId = MKWebView.getCallbackId(params)
                                        val key = params?.optString("key", "")
                                        // A missing key gives "", so the page receives {"result":
                                        // ""}.
                                        val value = KvDelegate.getInstance().getString(key, "")
                                        invokeJsCallback(callbackId, Gson().toJson(mapOf("result" to value)))
                                    }
                                    ACTION_GET_CURRENT_STORAGE_SPACE -> {
                                        postStorageSpaceChanged()
                                        return true
                                    }
                                    ACTION_DO_PAY -> {
                                        openPurchase(params)
                                        return true
                                    }
                                    ACTION_CHECK_AD_UNIT -> {
                                        val adUnitId = params?.optString("adUnitId", "")
                                        if (!TextUtils.isEmpty(adUnitId)) {
                                            val callbackId = MKWebView.getCallbackId(params)
                                            // The `!!` is safe here because the isEmpty check
                                            // above already rules out null. An empty id sends no
                                            // reply, but the call still returns true.
                                            val status = GoogleAdManager.isCachedAdValid(adUnitId!!)
                                            invokeJsCallback(callbackId, (Gson()).toJson(mapOf("status" to status)))
                                        }
                                        return true
                                    }
                                    ACTION_SHOW_APP_REVIEW -> {
                                        requestAppReview(params)
                                        return true
                                    }
                                    ACTION_SHOW_INPUT_VIEW -> {
                                        openCommentPage(params)
                                        return true
                                    }
                                    ACTION_GET_REMOTE_CONFIG -> {
                                        val callbackId = MKWebView.getCallbackId(params)
                                        invokeJsCallback(callbackId, Gson().toJson(mapOf("config" to RewardConfigHolder.getConfig())))
                                        return true
                                    }
                                    ACTION_GET_IMAGE_THEME_COLOR -> {
                                        val url = params?.optString("url", "") ?: ""
                                        val callbackId = MKWebView.getCallbackId(params)
                                        val host = activity
                                        val isAppCompat = host is AppCompatActivity
                                        // The color work runs on the Activity's lifecycle scope,
                                        // so it stops if the Activity is destroyed. A host that is
                                        // not AppCompat never gets a reply.
                                        if (isAppCompat) ((host) as AppCompatActivity).lifecycleScope.launch {
                                            runCommandColorCoroutine(url, callbackId)
                                        }
                                        return true
                                    }
                                    ACTION_OPEN_SHARE -> {
                                        openShareSheet(params)
                                        return true
                                    }
                                    ACTION_OPEN_INPUT_VIEW -> {
                                        val host = activity
                                        val isAppCompat = host is AppCompatActivity
                                        // showInputDialog casts the Activity to AppCompatActivity,
                                        // so this branch checks that type first.
                                        if (isAppCompat && !activity.isFinishing) activity.runOnUiThread { showInputDialog(params) }
                                        return true
                                    }
                                    ACTION_GET_ALL_AB_CONFIG -> {
                                        val callbackId = MKWebView.getCallbackId(params)
                                        val map = AbConfigManager.configs
                                        // The AB map is turned into JSON twice. "config" therefore
                                        // holds a string, for example {"config":"{\"k\":\"v\"}"},
                                        // and the page must parse it a second time.
                                        invokeJsCallback(callbackId, (Gson()).toJson(mapOf("config" to (Gson()).toJson(map))))
                                        return true
                                    }
                                    ACTION_GET_USER_INFO -> {
                                        val callbackId = MKWebView.getCallbackId(params)
                                        val userId = getUserIdOrEmpty()
                                        val um = UserManager.getInstance()
                                        val userInfo = um.loginInfo
                                        // userType comes from the login info through
                                        // intOrDefault(1), and is sent as a string such as "1".
                                        val userType = userInfo?.userType.intOrDefault(1).toString()
                                        invokeJsCallback(callbackId, (Gson()).toJson(mapOf("userId" to userId, "chatUserId" to um.visitorId, "userType" to userType, "isAdmin" to AdminPatrolSession.isPatrolAdmin)))
                                        return true
                                    }
                                    ACTION_OPEN_CHOOSE_VOICE_PAGE -> {
                                        val callback = params?.optString("callback", "")
                                        this.chooseVoiceCallback = callback
                                        val voiceId = params?.optString("voiceId", "") ?: ""
                                        val voiceModel = params?.optString("voiceModel", "") ?: ""
                                        val tabType = params?.optString("tabType", "") ?: ""
                                        // The chosen voice is not sent back here. This branch only
                                        // stores the callback name and starts ChooseVoiceActivity.
                                        ChooseVoiceActivity.start(activity, voiceId, voiceModel, tabType, false)
                                        return true
                                    }
                                    else -> if (actionHandlers.containsKey(action)) {
                                        // The table handler's own result decides whether the
                                        // action counts as handled.
                                        return actionHandlers[action]?.handle(activity, webView, params) ?: false
                                    }
                                }
                            }
                        } else {
                            val callbackId = MKWebView.getCallbackId(params)
                            // Replies with the web view's current URL, which may be null.
                            invokeJsCallback(callbackId, Gson().toJson(mapOf("currentUrlString" to webView.url)))
                            return true
                        }
                    } else {
                        saveBotDraft(params)
                        return true
                    }
                } else {
                    val callbackId = MKWebView.getCallbackId(params)
                    // getDenied lists the requested permissions that are not granted. An empty
                    // list means the overlay permission is held, so the status is 1; otherwise it
                    // is 0.
                    val status = if (!XXPermissions.getDenied(hostActivity(), Manifest.permission.SYSTEM_ALERT_WINDOW).isEmpty()) 0 else 1
                    invokeJsCallback(callbackId, Gson().toJson(mapOf("alertPermission" to status)))
                    return true
                }
            } else {
                val callbackId = MKWebView.getCallbackId(params)
                XXPermissions.with(hostActivity())
                    .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .request(object : OnPermissionCallback {
                        // A denial always replies with 0, whether or not it is permanent.
                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            invokeJsCallback(callbackId, Gson().toJson(mapOf("alertPermission" to 0)))
                        }

                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            // Replies with 1 only when every requested permission was granted. A
                            // partial grant sends no reply.
                            if (all) invokeJsCallback(callbackId, Gson().toJson(mapOf("alertPermission" to 1)))
                        }
                    })
                return true
            }
        }
        return super.handleBridgeAction(source, action, params)
    }

    private fun loadAdUnitAndShow(adUnitId: String?, uniqueId: String?, source: String?) {
        GoogleAdManager.loadRewardedAd(activity, adUnitId!!, uniqueId ?: "", source ?: "")
    }

    /**
     * Defaults to a 30-character limit. "noLimit" turns the limit off only when it equals 1. The
     * edited text goes to EventBus as an INPUT_VIEW_EDIT_COMPLETE event with {"content": ...}, not
     * through a JS callback.
     */
    private fun showInputDialog(params: JSONObject?) {
        val title = params?.optString("title", "") ?: ""
        val placeholder = params?.optString("placeholder", "") ?: ""
        val content = params?.optString("content", "") ?: ""
        val maxLength = params?.optInt("maxLength", 30) ?: 30
        val noLimit = params?.optInt("noLimit", 0) ?: 0
        val fm = (activity as AppCompatActivity).supportFragmentManager
        MemoInputContentDialog.show(fm, title, content, placeholder, maxLength, noLimit == 1) { newContent ->
            EventBus.getDefault().post(AllEvent("INPUT_VIEW_EDIT_COMPLETE", JSONObject().also { it.put("content", newContent) }.toString().stringOrDefault("{}")))
        }
    }

    private fun showRewardedAd() {
        GoogleAdManager.showRewardedAd(activity)
    }

    /**
     * Only a BaseMkActivity host starts this work. Glide's clearDiskCache must run off the main
     * thread, which is why it uses Dispatchers.Default. The new size is then posted, and any
     * failure is printed and swallowed.
     */
    fun clearStorageSpace() {
        val host = activity as? BaseMkActivity
        host?.lifecycleScope?.launch(Dispatchers.Default) {
            try {
                Glide.get(activity).clearDiskCache()
                val size = calculateCacheSize()
                withContext(Dispatchers.IO) { postStorageSpaceEvent(size) }
            } catch (it: Throwable) { it.printStackTrace() }
        }
    }

    /**
     * Measures the cache on the calling thread and posts STORAGE_SPACE_CHANGED even if the
     * Activity is finishing. postStorageSpaceEvent, by contrast, checks for finishing.
     */
    fun postStorageSpaceChanged() {
        val size = calculateCacheSize()
        EventBus.getDefault().post(AllEvent("STORAGE_SPACE_CHANGED", JSONObject().also { it.put("occupiedBytes", size) }.toString()))
    }

    private fun postStorageSpaceEvent(occupiedBytes: Long) {
        if (!activity.isFinishing) EventBus.getDefault().post(AllEvent("STORAGE_SPACE_CHANGED", JSONObject().also { it.put("occupiedBytes", occupiedBytes) }.toString()))
    }

    /**
     * Adds up the size of every file under the cache directory, including subfolders. It returns 0
     * when the directory is missing or the walk throws.
     */
    private fun calculateCacheSize(): Long {
        val dir = getImageCacheDir()
        if (!dir.exists()) return 0L
        return try {
            dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        } catch (it: Throwable) { 0L }
    }

    private fun getImageCacheDir(): File {
        // This is Glide's default internal disk-cache folder, which is what clearDiskCache
        // empties.
        return File(activity.cacheDir, "image_manager_disk_cache")
    }

    /**
     * The page gets one of three results. "completed" is sent once the review flow ends, and the
     * Play review API does not say whether a review was left. "fallback" means the store page
     * opened, and "error" covers everything else, including exceptions thrown while setting up.
     */
    private fun requestAppReview(params: JSONObject?) {
        val callbackId = MKWebView.getCallbackId(params)
        try {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { invokeJsCallback(callbackId, (Gson()).toJson(mapOf("result" to "completed"))) }
                } else {
                    task.exception?.let { Rifle.reportException(it) }
                    // When the review request fails, the code tries to open the store listing, and
                    // the result tells the page whether that worked.
                    val result = if (openStoreOrFallback()) "fallback" else "error"
                    invokeJsCallback(callbackId, (Gson()).toJson(mapOf("result" to result)))
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
            invokeJsCallback(callbackId, (Gson()).toJson(mapOf("result" to "error")))
        }
    }

    private fun openCommentPage(params: JSONObject?) {
        commentCallback = params?.optString("callback", "")
        val botComment = params?.optString("botComment", "").nullToEmpty()
        val content = params?.optString("content", "").nullToEmpty()
        val placeholder = params?.optString("placeholder", "").nullToEmpty()
        // A missing "maxCount" defaults to 200 characters.
        val maxCount = params?.optInt("maxCount", 200).intOrDefault(200)
        CommonCommentActivity.start(activity, content.nullToEmpty(), placeholder.nullToEmpty(), maxCount, sessionId)
    }

    private fun saveBotDraft(params: JSONObject?) {
        // Nothing is saved without a non-empty draftId. A missing "themes" array also saves
        // nothing, and no reply is sent either way.
        val draftId = params?.optString("draftId", "") ?: ""
        if (draftId.isEmpty()) return
        params?.optJSONArray("themes")?.let {
            // Gson needs a TypeToken to read a JSON array into a typed List<CreateTheme>.
            val themes: List<CreateTheme> = JsonUtils.gson().fromJson(it.toString(), object : TypeToken<List<CreateTheme>>() {}.type)
            DraftManager.saveDraft(Pair(false, draftId), themes)
        }
    }

    /**
     * Only "subs" and "inapp" start a purchase, and any other productType is ignored. The `!!`
     * calls hold because params is non-null whenever productType matched, and optString with a
     * default never returns null.
     */
    private fun openPurchase(params: JSONObject?) {
        purchaseParams = params
        val productType = params?.optString("productType", "")
        if (productType == "subs") {
            val productId = params?.optString("productId", "")
            val appToken = params?.optString("appToken", "")
            val source = params?.optString("source", "")
            val offerId = params?.optString("offerId", "")
            val subId = params?.optString("subId", "")
            // offerId goes through nullToEmpty, while the other values are asserted non-null.
            RegionProvider.launchSubscriptionPurchase(activity, subId!!, productId!!, appToken!!, offerId.nullToEmpty(), source!!)
        } else if (productType == "inapp") {
            val productId = params?.optString("productId", "")
            val appToken = params?.optString("appToken", "")
            val source = params?.optString("source", "")
            RegionProvider.launchInAppPurchase(activity, productId!!, appToken!!, source!!)
        }
    }

    /**
     * Sends the result to the "callback" named in the pending upload params. success is "1" when
     * the URL is non-empty and "0" otherwise. The compressed fields are added only when a compress
     * result is given.
     */
    private fun finishUploadWithResult(
        url: String, thumbnail: String, colorHex: String, message: String,
        isMultiple: Boolean = false, compressResult: CompressUploadResult? = null
    ) {
        // Without a pending request there is nobody to answer, so the call is dropped.
        val params = pendingUploadParams ?: return
        val isSuccess = url.isNotEmpty()
        val resultMap = mutableMapOf<String, Any?>(
            "success" to if (isSuccess) "1" else "0",
            "message" to message,
            "url" to url,
            "thumbnail" to thumbnail,
            "color" to colorHex
        )
        compressResult?.let {
            resultMap["compressUrl"] = it.compressUrl
            resultMap["compressThumbnail"] = it.compressThumbnail
            resultMap["compressColor"] = it.compressColor
        }
        params.optString("callback", "").takeIf { it.isNotEmpty() }?.let { callbackId ->
            invokeJsCallback(callbackId, Gson().toJson(resultMap))
        }
        // Cleared even when the params had no callback name, so any later picker callback for the
        // same request is ignored.
        pendingUploadParams = null
    }

    /**
     * Optional extra fields for the multiple-image upload reply. Each defaults to "".
     */
    data class CompressUploadResult(
        val compressUrl: String = "",
        val compressThumbnail: String = "",
        val compressColor: String = ""
    )

    /**
     * Tries the market: scheme first, then the web store URL, skipping any that no Activity can
     * handle. It returns true as soon as one opens, and false if both fail or throw.
     */
    private fun openStoreOrFallback(): Boolean {
        val packageName = activity.packageName
        val candidates = arrayOf("market://details?id=$packageName", "https://play.google.com/store/apps/details?id=$packageName")
        for (candidate in candidates.asList()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(candidate))
            if (intent.resolveActivity(activity.packageManager) == null) continue
            try { activity.startActivity(intent); return true } catch (e: ActivityNotFoundException) { Rifle.reportException(e) } catch (e: SecurityException) { Rifle.reportException(e) }
        }
        return false
    }

    private fun preloadImage(imageUrl: String?) {
        val tag = Glide.with(activity.applicationContext).asBitmap().load(imageUrl).submit()
        tag.get()
    }

    /**
     * The base handler runs first, then each table handler, then the image clipper, so every one
     * of them sees every activity result.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        for ((_, handler) in actionHandlers) {
            handler.onActivityResult(requestCode, resultCode, data)
        }
        imageClipper.onActivityResult(requestCode, resultCode, data)
    }

    private suspend fun compressImage(file: File, width: Int, height: Int, quality: Int, maxSizeBytes: Int): CompressUploadResult = withContext(Dispatchers.Default) {
        CompressUploadResult()
    }

    private suspend fun shareData(shareData: ShareData, onUploadComplete: ((String) -> Unit)? = null) = withContext(Dispatchers.Default) {
    }

    /**
     * A null params object becomes "" before parsing. The share work runs on Dispatchers.IO inside
     * the Activity's lifecycle scope, and only when the host is a BaseMkActivity.
     */
    fun openShareSheet(params: JSONObject?) {
        val shareData = JsonUtils.fromJson(params?.toString().stringOrDefault(""), MkShareData::class.java)
        (activity as? BaseMkActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
            openShareCoroutine(shareData, activity as BaseMkActivity)
        }
    }

}
