/*
 * Builds a share image for a bot or a live room and shows it in a share dialog. share launches a
 * coroutine on the IO dispatcher that calls prepareDefaultBitmapSafely. That method either returns
 * the plain background or has getBitmap scale the background and lay a panel with creator name and
 * QR code over its bottom edge, and for named live rooms it also adds a banner at the top. The
 * finished bitmap goes back to the main thread for the callback and
 * ShareImageRenderer.showShareDialog. Glide loads here block, so these methods are meant to run
 * off the main thread.
 */
package app.share3

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.res.UiUtils
import app.common2.dpToPx
import app.common2.safeString
import app.common4.BitmapComposer
import app.context.AppContext
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.bean.BotInfoProvider
import com.talvetra.miraimind.share.bean.LiveRoomShareData
import com.talvetra.miraimind.share.bean.ShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageAction : BaseShareChannel() {

    /**
     * Renders the share image off the main thread, then shows the dialog if rendering succeeded. If the activity is not a
     * LifecycleOwner, nothing is rendered or shown, but the click is still logged.
     */
    override fun share(activity: Activity, data: ShareData, callback: ((value: Any?) -> Unit)?) {
        super.share(activity, data, callback)
        // 预先准备底图（在IO线程）
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {

            // 异步预先渲染好bitmap
            val bitmap = try {
                prepareDefaultBitmapSafely(activity, data)
            } catch (e: Exception) {
                // Any exception from loading or composing ends the coroutine quietly, so neither
                // the callback nor the dialog runs.
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The callback always receives null, on the main thread, just before the dialog
                // opens.
                callback?.invoke(null)
                ShareImageRenderer.showShareDialog(activity, data, bitmap)
            }
        }
        // This runs as soon as the coroutine is launched, not after rendering, so the click is
        // logged whether or not rendering later succeeds.
        logClick("pic", data.source, data.shareId)
    }

    suspend fun getBitmap(
        activity: Activity,
        botBgImage: String?,
        creatorName: String?,
        data: ShareData
    ): Bitmap {
        // 将图片转换成具体大小的
        val bgBitmap = withContext(Dispatchers.IO) {
            // submit().get() blocks until the image is decoded and throws if loading fails, which
            // is why it sits in an IO context.
            Glide.with(activity.applicationContext)
                .asBitmap()
                .load(botBgImage)
                .submit()
                .get().let {
                    val context = AppContext.context
                    BitmapComposer.scaleToWidthCropHeight(
                        original = it,
                        targetWidth = context.dpToPx(375f).toFloat(),
                        targetHeight = context.dpToPx(584f).toFloat()

                    )
                }
        }
        // 布局底部logo
        val descView = if (bgBitmap.height >= bgBitmap.width) { // 宽 <= 高
            // A scaled background whose height is at least its width, for example 1080x1680, gets
            // the regular panel layout, while a wider one such as 1680x1080 gets the small layout.
            View.inflate(
                activity,
                R.layout.view_share_img_bottom_logo_desc,
                null
            )
        } else {
            View.inflate(
                activity,
                R.layout.view_share_img_bottom_logo_desc_small,
                null
            )
        }

        // 更新creator名
        val botCreator = descView.findViewById<TextView>(R.id.bot_creator)!!
        // The creator line is hidden when the name is null or empty, but its text is still
        // assigned below.
        botCreator.visibility = if (creatorName.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        botCreator.text = "@${creatorName.safeString()}"


        // Load qr code
        val imgQRCode = descView.findViewById<ImageView>(R.id.qr_code)!!
        ShareImageRenderer.loadQrCode(imgQRCode, data)


        // 测量并获取 logo bitmap
        val descViewBitmap = descView.let {
            // The panel is always rendered at a fixed 375x120 dp, whatever the background size,
            // before it is laid over the background's bottom edge.
            ShareImageRenderer.measureViewToBitmap(
                view = it,
                width = AppContext.context.dpToPx(375f),
                height = AppContext.context.dpToPx(120f)
            )
        }
        // 底部bitmap覆盖
        return BitmapComposer.overlayBottom(bgBitmap, descViewBitmap, 0)
    }


    suspend fun prepareDefaultBitmapSafely(
        activity: Activity,
        data: ShareData
    ): Bitmap {
        // With skipQR the background is returned exactly as Glide loaded it, with no scaling, no
        // bottom panel and no live banner, and a non-BotInfoProvider gives Glide a null source.
        if (data.skipQR) {
            return withContext(Dispatchers.IO) {
                val bitmap = Glide.with(activity.applicationContext)
                    .asBitmap()
                    .load((data as? BotInfoProvider)?.botBgImage)
                    .submit()
                    .get()
                bitmap
            }
        }
        val dataProvider = data as? BotInfoProvider

        //  先生成底部文案 和 底部logo
        val bitmap = getBitmap(
            activity,
            dataProvider?.botBgImage,
            dataProvider?.creatorName,
            data
        )

        // 如果是直播间分享  则需要在顶部增加直播间描述信息
        if (data is LiveRoomShareData) {
            var result = bitmap
            // A live room with an empty or null name keeps the bottom-only bitmap, and data.bitmap
            // is not written.
            if (!TextUtils.isEmpty(data.liveRoomName)) {
                // 分享直播视图
                val descView = View.inflate(
                    activity,
                    R.layout.view_share_img_top_live_desc,
                    null
                )
                val tname = data.liveRoomName
                descView.findViewById<TextView>(R.id.tvName)!!.run {
                    // The localized template is formatted with the room name as its only argument.
                    val text = UiUtils.getString(R.string.virtual_streamer_sugar_maid_is_now_live_on_miraimind)
                    setText(
                        String.format(
                            text, tname
                        )
                    )
                }
                val context = AppContext.context
                val descViewBitmap = descView.let {
                    ShareImageRenderer.measureViewToBitmap(
                        view = it,
                        width = context.dpToPx(375f),
                        height = context.dpToPx(120f)
                    )
                }

                result = BitmapComposer.overlayAtOrigin(bitmap, descViewBitmap, 0)
                // The combined image is also kept on the share data, and only this branch writes
                // it.
                data.bitmap = result

            }
            return result

        } else {
            return bitmap
        }
    }
}
