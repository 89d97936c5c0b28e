/*
 * Opens a share dialog with a caller-chosen set of channels, as requested by a web page through a
 * JSON bridge call. handle parses the params into a wrapper and, when the activity is a
 * BaseMkActivity, dispatches on shareType to shareAll, shareText or shareImage; each builds share
 * data and passes the channel list that toShareTypes derives from wrapper.channel. Image loading,
 * URL shortening and bitmap rendering run on Dispatchers.IO in the activity's lifecycleScope,
 * switching to Dispatchers.Main before dismissing the progress dialog or showing a share dialog.
 */
package mk.bridge.action

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.mk.bridge.action.MkCustomShareDataWrapper
import com.talvetra.miraimind.mk.bridge.action.MkShareChannel
import com.talvetra.miraimind.mk.bridge.action.MkShareType
import com.talvetra.miraimind.share.ShareEntryDialog
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.ImageShareData
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.bean.TextShareData
import com.talvetra.miraimind.share.config.ShareType
import app.common2.showDialogSafely
import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.share3.ShareImageRenderer
import app.share2.getShortUrl

/**
 * 网页分享自定义通道
 */
class OpenShareCustomAction : BridgeAction {

    companion object {
        const val NAME = "openShareCustom"
    }

    override fun handle(
        activity: Activity,
        mkWebView: MKWebView,
        params: JSONObject?,
    ): Boolean {
        // Null params do nothing but still report the call as handled.
        if (params != null) {
            val wrapper = JsonUtils.fromJson(
                params.toString(),
                MkCustomShareDataWrapper::class.java
            )
            (activity as? BaseMkActivity)?.let {
                // A null or unrecognised shareType, a failed parse, or an activity that is not a
                // BaseMkActivity all fall through without showing anything.
                when (wrapper?.shareType) {
                    MkShareType.ALL.type -> shareAll(it, wrapper)
                    MkShareType.TEXT.type -> shareText(it, wrapper)
                    MkShareType.IMAGE.type -> shareImage(activity, wrapper)
                }
            }
        }
        // Always returns true, whether or not a dialog was opened.
        return true
    }

    /**
     * Maps each channel code to a ShareType, keeping the order given; for example channels [X,
     * LINK] become [ShareType.X, ShareType.LINK].
     */
    private fun toShareTypes(wrapper: MkCustomShareDataWrapper): List<ShareType> {
        // A null or empty channel list, or any code outside the listed ones, throws
        // IllegalArgumentException; in shareAll this lands in the inner catch, which only closes
        // the progress dialog.
        return wrapper.channel?.takeIf { it.isNotEmpty() }?.map {
            when (it) {
                MkShareChannel.X.type -> ShareType.X
                MkShareChannel.LINE.type -> ShareType.LINE
                MkShareChannel.LINK.type -> ShareType.LINK
                // The IMAGE channel maps to ShareType.PHOTO, not to an image-named type.
                MkShareChannel.IMAGE.type -> ShareType.PHOTO
                MkShareChannel.MORE.type -> ShareType.MORE
                MkShareChannel.SAVE.type -> ShareType.SAVE
                MkShareChannel.INS.type -> ShareType.INS
                else -> throw IllegalArgumentException("Unknown share channel type: $it")
            }
        } ?: throw IllegalArgumentException("Share channel type is empty")
    }

    /**
     * 缩短链接
     */
    private suspend fun fetchShortShareUrl(
        it: ShareData,
        onDataPrepared: ((String?) -> Unit)? = null,
    ) {
        // The callback is invoked inside this IO context, so it runs on a background thread.
        withContext(Dispatchers.IO) {
            // Any shortening failure is printed and ignored; the callback still runs, with the
            // unshortened URL.
            runCatching {
                val url = it.originShareUrl.orEmpty()
                val referer = it.source.orEmpty()
                val shortUrl = getShortUrl(url, referer)
                // An empty short URL leaves the data unchanged; otherwise shareUrl is rebuilt with
                // a space, e.g. content "Hi" and short URL "s1" give "Hi s1".
                if (shortUrl.isNotEmpty()) {
                    it.originShareUrl = shortUrl
                    it.shareUrl = "${it.originShareContent} ${it.originShareUrl}"
                }
            }.onFailure { it.printStackTrace() }
            onDataPrepared?.invoke(it.originShareUrl.orEmpty())
        }
    }

    private fun shareAll(activity: BaseMkActivity, wrapper: MkCustomShareDataWrapper) {
        try {
            // With no botInfo the whole share is skipped.
            wrapper.shareData?.botInfo?.let {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // Here shareUrl joins content and URL with no separator, e.g. "Hi" and "u"
                    // give "Hiu".
                    val imgShareData = ImageShareData(
                        path = "", bitmap = null,
                        originShareUrl = it.shareUrl.orEmpty(),
                        originShareContent = it.shareContent.orEmpty(),
                        shareUrl = "${it.shareContent.orEmpty()}${it.shareUrl.orEmpty()}",
                        source = wrapper.shareData.source.orEmpty(),
                        shareId = wrapper.shareData.shareId.orEmpty(),
                        logMap = mapOf(
                            "source_page" to wrapper.shareData.source.orEmpty(),
                            "shared_id" to wrapper.shareData.shareId.orEmpty()
                        )
                    )
                    imgShareData.botBgImage = it.botAvatar.orEmpty()
                    imgShareData.creatorName = it.creatorName.orEmpty()
                    // Only a skipQR value of exactly 1 sets the flag; 0, null or 2 leave it false.
                    imgShareData.skipQR = wrapper.skipQR == 1
                    activity.showProgressDialog()
                    try {
                        // Waits for the avatar to load before opening the dialog; a load failure
                        // goes to the catch, which closes the progress dialog and shows nothing.
                        withContext(Dispatchers.IO) {
                            preloadImage(activity, wrapper.shareData.botInfo?.botAvatar.orEmpty())
                        }
                        activity.dismissProgressDialog()
                        ShareEntryDialog(activity, imgShareData, toShareTypes(wrapper)).showDialogSafely(
                            activity.supportFragmentManager
                        )
                    } catch (e: Exception) {
                        activity.dismissProgressDialog()
                    }
                }
            }
        } catch (e: Exception) {
            // This outer catch only covers starting the coroutine; errors inside it are handled by
            // the inner catch.
            activity.dismissProgressDialog()
        }
    }

    /**
     * submit().get() blocks until the bitmap is ready or fails, so callers run it off the main
     * thread; the bitmap itself is discarded.
     */
    private fun preloadImage(activity: Activity, imageUrl: String) {
        Glide.with(activity.applicationContext)
            .asBitmap()
            .load(imageUrl)
            .submit()
            .get()
    }

    private fun shareImage(activity: BaseMkActivity, wrapper: MkCustomShareDataWrapper) {
        // True only when botInfo exists and skipQR is not 1; otherwise the simple image path below
        // is taken.
        val firstChannelIsLink = wrapper.shareData?.botInfo?.let {
            (wrapper.skipQR != 1)
        } ?: false
        if (firstChannelIsLink) {
            val imgShareData = ImageShareData(
                path = "", bitmap = null,
                originShareUrl = wrapper.shareData?.botInfo?.shareUrl.orEmpty(),
                originShareContent = wrapper.shareData?.botInfo?.shareContent.orEmpty(),
                shareUrl = "${wrapper.shareData?.botInfo?.shareContent.orEmpty()}${wrapper.shareData?.botInfo?.shareUrl.orEmpty()}",
                source = wrapper.shareData?.source.orEmpty(),
                shareId = wrapper.shareData?.shareId.orEmpty()
            )
            imgShareData.botBgImage = wrapper.shareData?.botInfo?.botAvatar.orEmpty()
            imgShareData.creatorName = wrapper.shareData?.botInfo?.creatorName.orEmpty()
            // Shortens the URL first, then renders the share bitmap in a new IO coroutine, then
            // shows the dialog on Main; a rendering failure gives a null bitmap, so only the
            // progress dialog is dismissed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                fetchShortShareUrl(imgShareData) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val bitmap = runCatching { ShareImageRenderer.createShareBitmap(activity, imgShareData, true) }.getOrNull()
                        withContext(Dispatchers.Main) {
                            activity.dismissProgressDialog()
                            bitmap?.let {
                                ShareImageRenderer.showShareDialog(activity, imgShareData, it, toShareTypes(wrapper))
                            }
                        }
                    }
                }
            }
        } else {
            // Prefers the bot avatar and falls back to wrapper.shareData.imageUrl when the avatar
            // is empty; if both are missing the URL is "".
            val imageUrl = wrapper.shareData?.botInfo?.botAvatar.orEmpty().ifEmpty {
                wrapper.shareData?.imageUrl.orEmpty()
            }
            // 简单图片分享模式
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Blocks this IO thread until Glide returns the bitmap; a load failure is
                    // handled by the catch below.
                    val bitmap = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(imageUrl)
                        .submit()
                        .get()
                    withContext(Dispatchers.Main) {
                        activity.dismissProgressDialog()
                        // The loaded bitmap is carried into the share data here, unlike the
                        // rendered-card path.
                        val mediaImageShareData = MediaImageShareData(
                            path = "",
                            bitmap = bitmap,
                            originShareUrl = wrapper.shareData?.botInfo?.shareUrl.orEmpty(),
                            originShareContent = wrapper.shareData?.botInfo?.shareContent.orEmpty(),
                            shareUrl = "${wrapper.shareData?.botInfo?.shareContent.orEmpty()}${wrapper.shareData?.botInfo?.shareUrl.orEmpty()}",
                            source = wrapper.shareData?.source.orEmpty(),
                            shareId = wrapper.shareData?.shareId.orEmpty()
                        )
                        ShareMediaDialog(
                            activity, mediaImageShareData,
                            shareTypes = toShareTypes(wrapper)
                        ).show()
                    }
                } catch (e: Exception) {
                    // On failure only the progress dialog is closed, and no share dialog appears.
                    withContext(Dispatchers.Main) {
                        activity.dismissProgressDialog()
                    }
                }
            }
        }
    }

    private fun shareText(activity: BaseMkActivity, wrapper: MkCustomShareDataWrapper) {
        // Builds text-only share data, leaving the first two arguments empty; it shows no progress
        // dialog and runs on the calling thread.
        val textShareData = TextShareData(
            "",
            "",
            wrapper.shareData?.text.orEmpty(),
            wrapper.shareData?.source.orEmpty(),
            wrapper.shareData?.shareId.orEmpty()
        )
        // An invalid channel list throws here, outside any try, so the exception leaves handle.
        ShareEntryDialog(activity, textShareData, toShareTypes(wrapper)).showDialogSafely(
            activity.supportFragmentManager
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only delegates to the default; this action handles no activity result.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
