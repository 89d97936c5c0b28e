/*
 * Builds the bitmaps used for image sharing and opens the share dialog. createShareBitmap chooses
 * one of three paths. With skipQR it uses the bot background image as it is. With showCreator it
 * scales the background to 375dp wide and combines it through BitmapComposer.overlayBottom with an
 * off-screen footer holding the creator name and a QR code of originShareUrl. Otherwise it uses
 * ShareImageAction's default bitmap. The footer is drawn by measureViewToBitmap, and
 * showShareDialog wraps a finished bitmap in MediaImageShareData for ShareMediaDialog.
 */
package app.share3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.toQrBitmap
import app.common2.dpToPx
import app.common2.textOrEmpty
import app.common4.BitmapComposer
import app.context.AppContext
import app.util3.DensityUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.BotInfoProvider
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.config.ShareType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareImageRenderer {

    /**
     * 创建分享图片
     */
    suspend fun createShareBitmap(
        activity: Activity,
        data: ShareData,
        showCreator: Boolean =  true
    ): Bitmap? {

        // skipQR is checked before showCreator, so it wins when both are set. When data is not a
        // BotInfoProvider, the image URL passed on is null.
        return if (data.skipQR) {
            val shareBotInfoProvider = data as? BotInfoProvider;
            loadRawBitmap(activity, shareBotInfoProvider?.botBgImage)
        } else if (showCreator) {
            val shareBotInfoProvider = data as? BotInfoProvider;
            prepareNoHeightLimitBitmapSafely(
                activity,
                shareBotInfoProvider?.botBgImage,
                shareBotInfoProvider?.creatorName,
                data
            )
        } else {
            // 否则采用默认分享机制
            ShareImageAction().prepareDefaultBitmapSafely(activity, data)
        }
    }


    /**
     * EXACTLY specs make the measured size equal the requested size. For example, 375dp by 114dp
     * at 3x density gives a bitmap of about 1125 by 342 ARGB_8888 pixels. Layout is done by hand,
     * so the view needs no parent or window.
     */
    fun measureViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // 设置测量规格
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )

        val w = view.measuredWidth
        val h = view.measuredHeight

        // 布局大小
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建位图
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        // 使用Canvas绘制View到位图
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // 释放Canvas
        canvas.setBitmap(null)

        return bitmap
    }

    /**
     * Builds a 65dp QR bitmap from data?.originShareUrl via textOrEmpty on the IO dispatcher, then
     * sets it on Main because the ImageView must be touched on the UI thread. Any failure is
     * printed and swallowed, which leaves the ImageView without a QR image.
     */
    suspend fun loadQrCode(view: ImageView, data: ShareData?) {
        withContext(Dispatchers.IO){
            runCatching {
                val qrBitmap =
                    data?.originShareUrl.textOrEmpty().toQrBitmap(DensityUtils.dpToPx(65))
                withContext(Dispatchers.Main){
                    view.setImageBitmap(qrBitmap )
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * 加载纯图片
     */
    private suspend fun loadRawBitmap(
        activity: Activity,
        imageUrl: String?
    ): Bitmap {
        // Glide's submit().get() blocks until the image loads, which is why it runs on IO. Load
        // failures are thrown to the caller.
        return withContext(Dispatchers.IO) {
            Glide.with(activity.applicationContext)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()
        }
    }

    /**
     * 分享来源没有高度上限
     */
    private suspend fun prepareNoHeightLimitBitmapSafely(
        activity: Activity,
        botBgImage: String?,
        creator: String?,
        shareData: ShareData
    ): Bitmap? {

        // The background is downloaded and scaled to 375dp wide off the main thread. Exceptions
        // from the Glide load are not caught here, so they reach the caller of createShareBitmap.
        val originBmp = withContext(Dispatchers.IO) {
            val rawBitmap = Glide.with(activity.applicationContext)
                .asBitmap()
                .load(botBgImage)
                .submit()
                .get()

            val logoH5WidthLimit = AppContext.context.dpToPx(375f)

            BitmapComposer.scaleToWidth(rawBitmap, logoH5WidthLimit.toFloat())
        }

        // 合成下方附带的二维码
        val mockLayoutView = View.inflate(activity, R.layout.view_share_img_bottom_logo_desc_h5_img, null)

        // The creator line is hidden when creator is null or empty, but its text is set either
        // way.
        val creatorNameTxt = mockLayoutView.findViewById<TextView>(R.id.bot_creator)!!.apply {
            visibility = if (!creator.isNullOrEmpty())  View.VISIBLE else View.GONE
            text = "@${creator.textOrEmpty()}"
        }

        val qrCode = mockLayoutView.findViewById<ImageView>(R.id.qr_code)!!
        // loadQrCode is awaited, including its hop to Main, so the QR image is already in the
        // ImageView when the footer is measured and drawn.
        loadQrCode(qrCode, shareData)

        val width = AppContext.context.dpToPx(375f)
        // The footer is drawn at 375dp by 114dp, the same width the background was scaled to.
        val qrCodeViewBmp = measureViewToBitmap(mockLayoutView, width, AppContext.context.dpToPx(114f))

        return BitmapComposer.overlayBottom(originBmp, qrCodeViewBmp, 0)
    }


    /**
     * 显示分享面板
     */
    fun showShareDialog(
        activity: Activity,
        data: ShareData,
        bitmap: Bitmap,
        shareTypes: List<ShareType>? = null,
        onFallback: (() -> Unit)? = null
    ) {
        // Repackages the rendered bitmap with data's URLs, content, source, shareId and logMap. A
        // channel such as InsSharePlatform can then read the bitmap and log the click.
        val shareData = MediaImageShareData(
            "", bitmap, data.originShareUrl,
            data.originShareContent, data.shareUrl,
            data.source, data.shareId, data.logMap
        )

        val dialog = ShareMediaDialog(
            activity,
            shareData,
            shareTypes = shareTypes
        )
        dialog.show()
        // onFallback runs as soon as show() returns, not when the dialog is dismissed or a channel
        // fails.
        onFallback?.invoke()

    }
}
