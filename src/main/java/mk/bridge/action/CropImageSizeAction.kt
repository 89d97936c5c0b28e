/*
 * Crops a remote image to a requested aspect ratio, shrinks it to a maximum side length, saves it
 * as a PNG, uploads it and reports the old and new URLs to the H5 callback. handle fills in an
 * empty parameter object, so every field falls back to its default. cropImage then does the
 * loading, cropping, saving and uploading on an IO coroutine tied to the activity's lifecycle. The
 * temporary PNG is deleted in both upload outcomes before the page is told the result.
 */
package mk.bridge.action

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.lifecycleScope
import app.analytics.MediaFileUtils
import app.gif.ImageUploader
import app.util.FileUtils2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 裁剪图片
 * h5={url:'原图片url', cropRateWidth:'裁剪内容的宽度比例例如裁剪比例为9:16，则此字段为9',
 * cropRateHeight:'裁剪内容的高度比例', maxLength:'最大高度和宽度，按比例自动适当缩放', _callback:'cropsize_callback'};
 * 回调结构{status:0,oldUrl:'老url，来源于参数',newUrl:'新url，裁剪上传后返回的url'}，失败时{status:1}
 */
class CropImageSizeAction : BridgeAction {

    override fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean {
        cropImage(activity, mkWebView, params ?: JSONObject())
        return true
    }

    private fun cropImage(activity: Activity, mkWebView: MKWebView, params: JSONObject) {
        val url = params.optString("url", "")
        val cropRateWidth = params.optInt("cropRateWidth", 0)
        val cropRateHeight = params.optInt("cropRateHeight", 0)
        val maxLength = params.optInt("maxLength", 0)
        val callback = MKWebView.getCallbackId(params)

        // Work starts only for a BaseMkActivity, because its lifecycleScope is what runs the job
        // and cancels it when the activity is destroyed.
        if (activity is BaseMkActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val future = Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .submit()
                    // Blocking wait for Glide's decode, which is allowed because this coroutine
                    // runs on Dispatchers.IO; a load failure throws and is reported as status "1"
                    // by the catch below.
                    val srcBitmap = future.get()
                    // The ratio is width over height, so a 9:16 request gives 0.5625.
                    val rate = cropRateWidth.toFloat() / cropRateHeight
                    val b = centerCropAndScale(srcBitmap, rate, maxLength)
                    val name = "${System.currentTimeMillis()}.png"
                    val path = MediaFileUtils.saveBitmapToAppDir("mkcrop", name, b)
                    // Both branches remove the saved PNG before answering, so repeated crops do
                    // not leave files behind in the mkcrop folder.
                    ImageUploader.upload(path, {
                        FileUtils2.safeDeleteByPath(path)
                        mkWebView.callJs(callback, Gson().toJson(hashMapOf("status" to "0", "oldUrl" to url, "newUrl" to it.url)))
                    }, {
                        FileUtils2.safeDeleteByPath(path)
                        mkWebView.callJs(callback, Gson().toJson(hashMapOf("status" to "1")))
                    })
                }catch (e: Exception){
                    mkWebView.callJs(callback, Gson().toJson(hashMapOf("status" to "1")))
                }
            }

        }
    }

    /**
     * 图片居中裁剪和压缩方法
     * @param src 原始图片
     * @param ratio 目标宽高比（如9:16传0.5625f，1:1传1f）
     * @param maxSize 最大边长限制（如1024px）
     * @return 裁剪压缩后的新Bitmap
     */
    private fun centerCropAndScale(src: Bitmap, ratio: Float, maxSize: Int): Bitmap {
        var w = src.width
        var h = src.height

        // 1. 按比例居中裁剪
        val cropRatio = w.toFloat() / h.toFloat()
        // Worked example: a 1000x800 source with ratio 0.5625 has cropRatio 1.25, so the width is
        // cut to 450 and the full height of 800 is kept. A source that is narrower than the ratio
        // keeps its width and has its height cut instead.
        val (cropW, cropH) = when {
            cropRatio > ratio -> (h * ratio).toInt() to h  // 宽多高少，按高成比例裁宽
            cropRatio < ratio -> w to (w / ratio).toInt()   // 宽少高多，按宽成比例裁高
            else -> w to h                                   // 比例相同，全图使用
        }
        // The offsets center the crop: in the example, cropX = (1000 - 450) / 2 = 275 and cropY =
        // 0.
        val cropX = (w - cropW) / 2.toLong()
        val cropY = (h - cropH) / 2
        val dst = Bitmap.createBitmap(src, cropX.toInt(), cropY, cropW, cropH)

        // 2. 压缩：判断是否超过maxSize，超过则缩放
        val maxDimension = maxOf(cropW, cropH)
        // No scaling happens when the longer side already fits. Otherwise both sides scale by the
        // same factor: with maxSize 400, the 450x800 crop gets scale 0.5 and becomes about
        // 225x400, with filtering on.
        return if (maxDimension <= maxSize) {
            dst
        } else {
            val scale = maxSize.toFloat() / maxDimension.toFloat()
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            Bitmap.createBitmap(dst, 0, 0, cropW, cropH, matrix, true)
        }
    }

}
