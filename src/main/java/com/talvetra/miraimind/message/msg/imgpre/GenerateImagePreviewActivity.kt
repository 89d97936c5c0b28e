/*
 * Shows a full-screen preview of a generated image whose URL and ids arrive as intent extras, with
 * close, download, like, dislike, publish, share and delete actions. init copies the extras into
 * fields and into the view model, wires the clicks, loads the image and asks the view model for
 * the current reaction. onPostInit observes the view model's reaction and unbind results to update
 * the icons and to close after a deletion. Share and save download the bitmap with blocking Glide
 * calls in lifecycleScope on Dispatchers.IO, then switch to Main for dialogs and toasts.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.dd.base.weight.BottomSheetActionDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.event.DeleteGenerateImageEvent
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import app.analytics.ImageSaver
import app.analytics.PageRouter
import app.analytics.SavePathProvider
import app.analytics.toQrBitmap
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.GenerateImagePreviewBinding
import app.common4.BitmapComposer
import app.chat.dialog.BtnStyle
import app.common2.setSafeClickListener
import app.share2.getShortUrl
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.web.WebUtils
import app.widget.BottomSheetActionItem
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import toast.BaseToast

class GenerateImagePreviewActivity : BaseActivity<GenerateImagePreviewBinding>() {

    /**
     * Holds the ids copied from the intent and the reaction state, and is read by every click
     * handler and observer in this activity.
     */
    private val viewModel: GenerateImagePreviewViewModel by viewModels()

    /**
     * Stays empty when the intent carried no URL; loadPreviewImage, prepareAndShare and saveImage
     * each return early in that case.
     */
    private var imageUrl: String = ""
    /**
     * Encoded into the share QR code; when empty, BASE_URL is encoded instead.
     */
    private var shareUrl: String = ""

    override fun createBinding(inflater: LayoutInflater) = GenerateImagePreviewBinding.inflate(inflater)

    override fun onPostInit() {
        // Both observers follow this activity's lifecycle. The reaction value selects the icons: 1
        // lights only the like icon, 2 lights only the dislike icon, and any other value shows
        // both unlit.
        viewModel.behaviorState.observe(this) {
            binding.ivLike.setImageResource(
                when (it) {
                    REACTION_LIKE -> R.drawable.ic_preview_image_like_light
                    else -> R.drawable.ic_preview_image_like
                }
            )
            binding.ivDislike.setImageResource(
                when (it) {
                    REACTION_DISLIKE -> R.drawable.ic_preview_image_dislike_light
                    else -> R.drawable.ic_preview_image_dislike
                }
            )
        }
        viewModel.unbindResult.observe(this) {
            // The progress dialog shown before unbindMoreImage is dismissed on any result, but
            // only true posts the event with sceneId and chatWith, shows the toast and closes the
            // screen; false leaves it open.
            dismissProgressDialog()
            if (it) {
                EventBus.getDefault().post(DeleteGenerateImageEvent(viewModel.sceneId, viewModel.chatWith))
                BaseToast.show(ResourceUtils.getString(R.string.successfully_deleted))
                finish()
            }
        }
    }

    override fun init() {
        // 状态栏黑底
        setStatusBarColorWithMode(Color.BLACK, false)
        // 根布局下移状态栏高度
        val root = binding.root
        // Looks up the platform status bar height by resource name; getIdentifier returns 0 when
        // the name is not found, and 44 pixels is then used instead.
        val identifier = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (identifier > 0) applicationContext.resources.getDimensionPixelSize(identifier) else 44
        val layoutParams = root.layoutParams
        // The top margin is applied only when the root's params support margins.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL) ?: ""
        shareUrl = intent.getStringExtra(EXTRA_SHARE_URL) ?: ""
        // Extras map onto view model fields as written: the generate id goes to chatWith, the bot
        // id to messageId and the IM message id to sceneId; a missing string becomes empty.
        viewModel.chatWith = intent.getStringExtra(EXTRA_GENERATE_ID) ?: ""
        viewModel.messageId = intent.getStringExtra(EXTRA_BOT_ID) ?: ""
        viewModel.sceneId = intent.getStringExtra(EXTRA_IM_MSG_ID) ?: ""
        // True selects the unbind path in showDeleteConfirm instead of the immediate local delete.
        viewModel.needRefresh = intent.getBooleanExtra(EXTRA_IS_MORE_IMAGE, false)
        viewModel.moreImageId = intent.getStringExtra(EXTRA_ORIGIN_IM_MSG_ID) ?: ""
        // The ids must be on the view model before this point, because the handlers, fetchBehavior
        // and the page-view log below read them.
        setupClicks()
        loadPreviewImage()
        // The reaction arrives later through behaviorState, observed in onPostInit.
        viewModel.fetchBehavior()
        // 埋点
        SensorLogger.logPv(hashMapOf("generate_id" to viewModel.chatWith), "chat_moment_fullimage_show")
    }

    private fun setupClicks() {
        binding.ivClose.setSafeClickListener { finish() }

        binding.ivDownload.setSafeClickListener {
            // Logs the download click with the ids and URL before saveImage starts the permission
            // request.
            SensorLogger.logMc(
                hashMapOf(
                    "generate_id" to viewModel.chatWith,
                    "image_url" to imageUrl,
                    "msg_id" to viewModel.sceneId,
                    "bot_id" to viewModel.messageId,
                ),
                "chat_moment_download"
            )
            saveImage()
        }

        binding.ivMore.setSafeClickListener { showMoreMenu() }

        binding.ivLike.setSafeClickListener { viewModel.like() }

        binding.ivDislike.setSafeClickListener {
            // dislike returns a Boolean; only when it is true does the feedback page open, with
            // the bot, message and generate ids added as query parameters by WebUtils.buildUrl.
            if (viewModel.dislike()) {
                val url = WebUtils.buildUrl(
                    FEEDBACK_WEB_URL,
                    mapOf(
                        "botId" to viewModel.messageId,
                        "imMsgId" to viewModel.sceneId,
                        "generateId" to viewModel.chatWith
                    )
                )
                // The web page is opened through a PageRouter JSON description that names the web
                // controller page and passes the URL and presentation options.
                PageRouter.navigateTo(
                    this, PageRouter.buildPageJson(
                        "WKWebController", mapOf(
                            "url" to url,
                            "showType" to "present",
                            "pTopH" to 88
                        )
                    )
                )
            }
        }

        binding.tvSubmit.setSafeClickListener {
            SensorLogger.logMc(
                hashMapOf(
                    "generate_id" to viewModel.chatWith,
                    "image_url" to imageUrl,
                    "msg_id" to viewModel.sceneId,
                    "bot_id" to viewModel.messageId,
                ),
                "chat_moment_publish_click"
            )
            // The publish sheet has one entry; its displayType is what the selection callback
            // matches on.
            val extra = BottomSheetActionItem(
                title = ResourceUtils.getString(R.string.new_post),
                displayType = PUBLISH_ARTWORK,
                color = "#000000"
            )
            BottomSheetActionDialog.show(supportFragmentManager, listOf(extra)) { item ->
                when (item?.displayType) {
                    PUBLISH_ARTWORK -> {
                        // Opens the artwork creation page with the generate id and image URL,
                        // passing imagePromptEnable as the string 0.
                        val json = PageRouter.buildPageJson(
                            "CreateOrEditArtworks",
                            mapOf(
                                "generateId" to viewModel.chatWith,
                                "imageUrl" to imageUrl,
                                "imagePromptEnable" to "0"
                            )
                        )
                        PageRouter.navigateTo(this@GenerateImagePreviewActivity, json)
                    }
                }
            }
        }
    }

    private fun loadPreviewImage() {
        // With no URL nothing is loaded and the preview view keeps its layout content.
        if (imageUrl.isEmpty()) return
        Glide.with(this)
            .load(imageUrl)
            .into(binding.ivPreview)
    }

    private fun showMoreMenu() {
        val shareItem = BottomSheetActionItem(
            title = ResourceUtils.getString(R.string.Share),
            displayType = ACTION_SHARE,
            color = "#000000"
        )
        // The delete entry uses its own text color, #FF3806, while share uses black.
        val deleteItem = BottomSheetActionItem(
            title = ResourceUtils.getString(R.string.Delete),
            displayType = ACTION_DELETE,
            color = "#FF3806"
        )
        BottomSheetActionDialog.show(
            supportFragmentManager,
            listOf(shareItem, deleteItem)
        ) { item ->
            when (item?.displayType) {
                ACTION_SHARE -> prepareAndShare()
                ACTION_DELETE -> showDeleteConfirm()
            }
        }
    }

    private fun prepareAndShare() {
        if (imageUrl.isEmpty()) return
        // Failures of the share info or short-link requests are turned into empty strings, so only
        // the QR or image steps can reach the outer catch and report an error.
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 1. 获取分享信息并转换短链
                val shareInfo = try {
                    viewModel.repository.getShareInfo(viewModel.messageId, viewModel.chatWith)
                } catch (e: Throwable) {
                    null
                }
                val rawUrl = shareInfo?.url ?: ""
                val source = shareInfo?.source ?: ""
                // A short link is requested only when both url and source are present.
                val shortUrl = if (rawUrl.isNotEmpty() && source.isNotEmpty())
                    try { getShortUrl(rawUrl, source) } catch (e: Throwable) { "" }
                else ""
                // The text is the content followed by the short link: content "Hi " with short
                // link "abc" gives "Hi abc"; without content it is just the short link, which may
                // be empty.
                val shareText = shareInfo?.content?.let { it + shortUrl } ?: shortUrl

                // 2. 生成二维码并加载原图
                val qrBitmap = (shareUrl.ifEmpty { BASE_URL }).toQrBitmap(DensityUtils.dpToPx(80)
                )
                // submit().get() blocks until Glide returns the full bitmap, which is why this
                // runs on Dispatchers.IO; a failed load throws into the outer catch.
                val imgBitmap = Glide.with(this@GenerateImagePreviewActivity)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()

                // 3. 切回主线程分享
                withContext(Dispatchers.Main) {
                    // shareImage also dismisses the progress dialog that was shown before the
                    // launch.
                    shareImage(
                        context = this@GenerateImagePreviewActivity,
                        qrCodeImage = qrBitmap,
                        imageBitmap = imgBitmap,
                        shortUrl = shortUrl,
                        content = shareInfo?.content,
                        shareContent = shareText
                    )
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // Every failure path dismisses the progress dialog through reportShareFailure
                    // before showing the toast.
                    reportShareFailure(this@GenerateImagePreviewActivity)
                }
            }
        }
    }

    private fun saveImage() {
        if (imageUrl.isEmpty()) return
        // Asks for both storage and media-image permissions; a denial does nothing, and a partial
        // grant, where all is false, also stops before saving.
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, all: Boolean) {}
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) return
                    // saveImageFile blocks on the download, so it is launched on Dispatchers.IO
                    // rather than on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        this@GenerateImagePreviewActivity.saveImageFile()
                    }
                }
            })
    }

    private fun showDeleteConfirm() {
        val imMsgId = viewModel.sceneId
        // Deleting needs an IM message id; with a blank sceneId no dialog is shown.
        if (imMsgId.isBlank()) return
        val title = UiUtils.getString(R.string.Confirm_to_delete)
        CommonConfirmDialog.show(
            fm = supportFragmentManager,
            title = title,
            confirm = ResourceUtils.getString(R.string.Delete),
            cancel = ResourceUtils.getString(R.string.Cancel),
            content = ResourceUtils.getString(R.string.after_deletion_it_will_no_longer_be_displayed_on_the_chat_page_but_it_will_still_be_visible_in_my_tab_images_generation_history),
            style = BtnStyle(
                R.drawable.shape_delete_draft,
                Color.parseColor("#FFFFFF")
            ),
            confirmCallback = {
                SensorLogger.logMc(
                    hashMapOf(
                        "generate_id" to viewModel.chatWith,
                        "image_url" to imageUrl,
                        "msg_id" to viewModel.sceneId,
                        "bot_id" to viewModel.messageId,
                    ),
                    "chat_moment_delete"
                )
                if (viewModel.needRefresh) {
                    // This path waits for unbindMoreImage; the unbindResult observer in onPostInit
                    // dismisses this dialog and closes the screen on success.
                    showProgressDialog()
                    viewModel.unbindMoreImage()
                } else {
                    // The local path posts an event carrying only sceneId, unlike the two-id event
                    // sent after an unbind, then closes at once.
                    EventBus.getDefault().post(DeleteGenerateImageEvent(viewModel.sceneId))
                    BaseToast.show(ResourceUtils.getString(R.string.successfully_deleted))
                    finish()
                }
            })
    }

    /** Opens the share sheet on the loaded picture with the QR code drawn at its bottom left. */
    private fun shareImage(context: Activity, qrCodeImage: Bitmap, imageBitmap: Bitmap, shortUrl: String, content: String?, shareContent: String) {
        dismissProgressDialog()
        // The share data gets an empty first field, the composed bitmap, and the short URL in two
        // of its fields, with the share text between them.
        ShareMediaDialog(context, MediaImageShareData("", BitmapComposer.overlayBottom(imageBitmap, qrCodeImage, 0), shortUrl, shareContent, shortUrl)).show()
    }

    private fun reportShareFailure(context: Context) {
        dismissProgressDialog()
        // Any share failure shows the network error text, whatever the cause.
        BaseToast.show(context.getString(R.string.net_error))
    }

    /** Fetches the picture (blocking, so on the IO dispatcher) and saves it to the gallery folder. */
    private suspend fun saveImageFile() {
        try {
            // The file name is the current time in milliseconds plus .jpg, so a time of 123456
            // gives 123456.jpg.
            val bitmap = Glide.with(this).asBitmap().load(imageUrl).submit().get()
            ImageSaver.saveBitmap(this, SavePathProvider.INSTANCE.savePath, "${System.currentTimeMillis()}.jpg", bitmap)
            withContext(Dispatchers.Main) { BaseToast.show(ResourceUtils.getString(R.string.Saved)) }
        } catch (e: Throwable) {
            // A failed download or write shows the network error toast, switched to the main
            // thread like the success toast.
            withContext(Dispatchers.Main) { BaseToast.show(ResourceUtils.getString(R.string.net_error)) }
        }
    }

    companion object {
        /**
         * Encoded in the share QR code when no shareUrl was passed to start.
         */
        private const val BASE_URL = "https://app.example/"
        /**
         * Relative path of the feedback page; WebUtils.buildUrl appends the three ids to it.
         */
        private const val FEEDBACK_WEB_URL =
            "/miraimind/miraimind-mk-input/momentFeedback.html?_bid=1006363&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_clsL=1"

        private const val PUBLISH_ARTWORK = "publish_artwork"

        private const val ACTION_SHARE = "action_share"
        const val ACTION_DELETE = "action_delete"

        private const val EXTRA_IMAGE_URL = "extra_image_url"
        private const val EXTRA_SHARE_URL = "extra_share_url"
        /**
         * These three keys are public, while the other extra keys are private to this class.
         */
        const val EXTRA_GENERATE_ID = "extra_generate_id"
        const val EXTRA_BOT_ID = "extra_bot_id"
        const val EXTRA_IM_MSG_ID = "extra_im_msg_id"
        private const val EXTRA_IS_MORE_IMAGE = "extra_is_more_image"
        private const val EXTRA_ORIGIN_IM_MSG_ID = "extra_origin_im_msg_id"

        /**
         * Only imageUrl is required; other extras default to empty or false, in which case the QR
         * encodes BASE_URL, delete is not offered past the blank-sceneId check, and deletion never
         * takes the unbind path.
         */
        fun start(
            context: Context,
            imageUrl: String,
            shareUrl: String = "",
            botName: String = "",
            generateId: String = "",
            botId: String = "",
            imMsgId: String = "",
            isMoreImage: Boolean = false,
            originImMsgId: String = "",
        ) {
            context.startActivity(Intent(context, GenerateImagePreviewActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
                putExtra(EXTRA_SHARE_URL, shareUrl)
                putExtra(EXTRA_GENERATE_ID, generateId)
                putExtra(EXTRA_BOT_ID, botId)
                putExtra(EXTRA_IM_MSG_ID, imMsgId)
                putExtra(EXTRA_IS_MORE_IMAGE, isMoreImage)
                putExtra(EXTRA_ORIGIN_IM_MSG_ID, originImMsgId)
            })
        }

        /**
         * Values that the behaviorState result is compared against in onPostInit.
         */
        private const val REACTION_NONE = 0
        private const val REACTION_LIKE = 1
        private const val REACTION_DISLIKE = 2
    }
}
