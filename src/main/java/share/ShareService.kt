/*
 * Declares a sharing contract that has no behaviour of its own. It has entry points for links,
 * media, files, pages, images and web content, along with setup, teardown, and intent building and
 * parsing. Nested classes carry the parameters those calls take, and a callback lets callers
 * supply prepared text. The companion holds shared keys, request codes and type values.
 */
package share

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.File

/**
 * 分享服务接口定义
 */
interface ShareService {
    /**
     * 基础分享能力
     */
    fun shareUrl(url: String, title: String, desc: String, isImage: Boolean, activity: Activity)

    /**
     * All thirteen arguments are nullable and many are consecutive Strings, so naming them at call
     * sites keeps any two from being swapped unnoticed.
     */
    fun shareWithMedia(
        url: String?,
        type: Int,
        title: String?,
        body: String?,
        silent: String?,
        source: String?,
        file: File?,
        botOrTempleId: String?,
        entityId: String?,
        hiddenText: String?,
        extra: String?,
        payTitle: String?,
        payContent: String?
    )

    fun shareWithFiles(
        url: String?,
        type: Int,
        title: String?,
        files: HashMap<String, File>?,
        parts: String?,
        extra: String?,
        channel: String?,
        tag: String?,
        media: String?,
        payTitle: String?,
        payContent: String?
    )

    /**
     * 页面分享
     */
    fun doPageShare(context: Context, params: PageShareParams, requestCode: Int? = null)

    /**
     * 图片分享
     */
    fun shareImage(params: ImageShareParams)

    /**
     * 网页分享
     */
    fun doShareFromWeb(context: Context, params: WebShareParams, requestCode: Int? = null)

    /**
     * 统一分享方法
     */
    fun shareWithParams(context: Context, params: BaseShareParams, callback: ShareCallback?)

    abstract fun getSource(): String

    abstract fun getShareChannel(): String

    abstract fun getActivityClass(): Class<*>

    abstract fun init(context: Context)

    /**
     * Callers get a deprecation warning that points them to ShareRouter.
     */
    @Deprecated(message = "use ShareRouter instead")
    abstract fun shareLegacy(text: String, title: String, url: String, imageUrl: String)

    abstract fun createShareIntent(activity: Activity, requestCode: Int): Intent

    abstract fun showShareDialog(context: Context, actionType: Int)

    /**
     * The callback returns Java's Void?, so a lambda passed here must end with null.
     */
    abstract fun launchShare(context: Context, callback: (Intent) -> Void?)

    abstract fun prepareShare(context: Context, config: ShareConfig)

    abstract fun buildShareIntent(text: String?, type: String?, title: String?): Intent

    abstract fun parseShareResult(intent: Intent): ShareTarget

    abstract fun release()


    /**
     * 分享回调接口
     */
    fun interface ShareCallback {

        // As a fun interface with a single method, it can be given as a lambda; @Throws makes Java
        // callers see the checked Exception.
        @Throws(Exception::class)
        fun prepareShare(text: String?, type: Int, url: String?, imageUrl: String?): String?
    }

    /**
     * Every field is a read-only constructor value, so each one must be supplied when the object
     * is built.
     */
    class ImageShareParams(
        val context: Activity,
        val imageType: String,
        val isGif: Boolean,
        val thumbImageId: String,
        val isLongImage: Boolean,
        val size: Long,
        val hasWatermark: Boolean,
        val largeUrl: String,
        val feedId: String
    )

    /**
     * 分享参数定义
     */
    open class BaseShareParams {
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var sceneType: Int? = null
    }

    /**
     * 页面分享参数
     */
    class PageShareParams {
        var pageTitle: String? = null
        var pageUrl: String? = null
        var pageId: String? = null
        /**
         * Starts at -1 rather than null, unlike the other fields.
         */
        var requestCode: Int? = -1
    }

    class ShareConfig {
        var content: String? = null
        var extra: String? = null
        var appId: String? = null
    }

    /**
     * 网页分享参数
     */
    class WebShareParams : BaseShareParams() {
        /**
         * Extends BaseShareParams, so it can be passed to shareWithParams as well as
         * doShareFromWeb; PageShareParams cannot.
         */
        var webUrl: String? = null
        var webTitle: String? = null
        var webImage: String? = null
        var webDesc: String? = null
    }

    class ShareTarget(
        val platform: String?,
        val packageName: String?,
        val activityName: String?,
        val title: String?,
        val shareUrl: String?
    )

    /**
     * These are compile-time constants that get inlined into callers, so a changed value only
     * reaches code that is recompiled.
     */
    companion object {
        // 分享相关常量保留在companion中
        const val KEY_SHARE_TYPE: String = "share_type"
        const val KEY_FROM_TYPE: String = "from_type"
        const val KEY_MUSIC_ID: String = "music_id"
        const val KEY_CONFIRM_TITLE: String = "confirm_title_string"
        const val KEY_DIALOG_MSG: String = "dialog_msg"
        const val KEY_TYPE: String = "type"
        const val KEY_FROM_ID: String = "from_id"
        const val KEY_PROFILE: String = "profile"
        const val KEY_RECOMMEND_ROOM_ID: String = "recommend_living_room_id"

        /**
         * The two request codes differ, so a result handler can tell these requests apart by code
         * alone.
         */
        const val REQUEST_CODE_SHARE: Int = 131
        const val REQUEST_CODE_PAY: Int = 123

        /**
         * SHARE_TYPE_NONE has the same value as SOURCE_DEFAULT, so the groups can't be told apart
         * by value alone.
         */
        const val SHARE_TYPE_NONE: Int = 0
        const val SHARE_TYPE_LINK: Int = 1
        const val SHARE_TYPE_IMAGE: Int = 2

        const val SOURCE_DEFAULT: Int = 0
        const val SOURCE_PAGE: Int = 1
        const val SOURCE_FEED: Int = 4
        const val SOURCE_ROOM: Int = 5

        const val PROFILE_REQUEST_CODE: Int = 115

        const val ACTION_OPEN: Int = 1
        const val ACTION_SHARE: Int = 5
        const val ACTION_REPORT: Int = 6
        const val ACTION_FOLLOW: Int = 7

        const val ENTRY_TYPE_ONE: Int = 1
        const val ENTRY_TYPE_TWO: Int = 2
    }
}
