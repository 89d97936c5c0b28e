/*
 * Picks and launches one of four crop or edit screens for a chosen image URI, working from a
 * private copy of an AvatarSelectConfig. startCrop checks the cases in a fixed order: custom-size
 * edit first, then a fixed 3:5 edit, then uCrop when remote config selects it, and the legacy crop
 * intent last. The two edit screens get a local file path from ImageFileHelper. The two crop paths
 * write into the caller's tempFile. Every launch goes to whichever of fragment or activity is
 * non-null, so callers pass only one of them; a second non-null host would start the same screen
 * again.
 */
package app.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import app.gif.LegacyCropUtils
import app.params.EventParams
import app.log3.EventTracker
import com.dd.base.albums.ImageCustomSizeEditActivity
import com.dd.base.albums.ImageEditActivity
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 图片裁剪管理器
 */
class ImageCropManager(
    private val context: Context,
    config: AvatarSelectConfig
) {
    /**
     * Turns content URIs into local file paths, because both edit screens take a path in
     * "CorpPath" rather than a URI.
     */
    private val fileHelper = ImageFileHelper()

    // 复制一份配置，后续修改不影响调用方
    private var config: AvatarSelectConfig = config.copy()

    /**
     * This changes only the private copy. Custom-size edit drops its "ration" extra unless both
     * values are positive, while uCrop and legacy crop pass them on unchanged.
     */
    fun setAspect(x: Int, y: Int) {
        config.aspectX = x
        config.aspectY = y
    }

    /**
     * When enabled, custom-size edit takes priority over every other branch in startCrop.
     */
    fun setCustomSizeEdit(enabled: Boolean) {
        config.useCustomSizeEdit = enabled
    }

    /**
     * 判断是否为编辑模式
     */
    private val isEditMode: Boolean
        get() = config.from == "LocalImage" || config.from == "AddImage" || config.useNewEdit

    /**
     * 判断是否启用 uCrop
     */
    private fun isUcropEnabled(): Boolean {
        // The crop mode is read from ConfigProvider on every call, so a config change applies to
        // the next crop.
        return ConfigProvider.getInstance().cropMode == 1
    }

    /**
     * 记录裁剪错误
     */
    private fun logCropError(uri: Uri, exception: Exception) {
        // The message is passed through toString(), so an exception with no message is logged as
        // "null".
        EventTracker.create("MiraiMind-basic")
            .page("album")
            .action("cropError")
            .addParam(EventParams.detail("uri:$uri"))
            .addParam(EventParams.message(exception.message.toString()))
            .submit()
    }

    fun startCrop(uri: Uri, tempFile: File?, fragment: Fragment? = null, activity: Activity? = null) {
        // Order decides ties. For example, useCustomSizeEdit = true with from = "LocalImage" opens
        // the custom-size editor, not the 3:5 editor.
        when {
            config.useCustomSizeEdit -> startCustomSizeEdit(uri, fragment, activity)
            isEditMode -> startImageEdit(uri, fragment, activity)
            isUcropEnabled() -> startUcrop(uri, tempFile, fragment, activity)
            else -> startLegacyCrop(uri, tempFile, fragment, activity)
        }
    }

    /**
     * 自定义尺寸编辑
     */
    private fun startCustomSizeEdit(uri: Uri, fragment: Fragment?, activity: Activity?) {
        // If no path can be resolved, nothing is launched and no error is logged.
        fileHelper.getRealPathFromUri(context, uri)?.let { path ->
            val intent = Intent(context, ImageCustomSizeEditActivity::class.java).apply {
                putExtra("CorpPath", path)
                putExtra("hasUpload", config.hasUpload)
                // With the default aspect 1 and 1, this sends Pair(1, 1). A value of 0 or less in
                // either field leaves the extra out.
                if (config.aspectX > 0 && config.aspectY > 0) {
                    putExtra("ration", Pair(config.aspectX, config.aspectY))
                }
            }
            startForResult(intent, RequestCode.CropRequestCode.code, fragment, activity)
        }
    }

    /**
     * 编辑模式（3:5 比例）
     */
    private fun startImageEdit(uri: Uri, fragment: Fragment?, activity: Activity?) {
        fileHelper.getRealPathFromUri(context, uri)?.let { path ->
            val intent = Intent(context, ImageEditActivity::class.java).apply {
                putExtra("CorpPath", path)
                putExtra("hasUpload", config.hasUpload)
                // The ratio is always 3:5 here; aspectX and aspectY are ignored.
                putExtra("ration", Pair(3, 5))
            }
            startForResult(intent, RequestCode.CropRequestCode.code, fragment, activity)
        }
    }

    /**
     * 旧版裁剪
     */
    private fun startLegacyCrop(uri: Uri, tempFile: File?, fragment: Fragment?, activity: Activity?) {
        // Legacy crop needs an existing temp file. Without one it returns without launching or
        // logging.
        if (tempFile == null || !tempFile.exists()) return

        var legacyUri: Uri? = uri
        try {
            // If resolving fails, the original uri is kept and the error is logged, so the crop is
            // still attempted.
            legacyUri = LegacyCropUtils.resolveUri(uri, context)
        } catch (exception: Exception) {
            logCropError(uri, exception)
        }

        val intent = LegacyCropUtils.buildCropIntent(
            legacyUri,
            tempFile,
            true,
            config.aspectX,
            config.aspectY
        )

        // The intent is launched only when legacyUri is non-null.
        legacyUri?.let {
            fragment?.startActivityForResult(intent, RequestCode.CameraRequestCode.code)
            activity?.startActivityForResult(intent, RequestCode.CameraRequestCode.code)
        }
    }

    /**
     * uCrop 裁剪
     */
    private fun startUcrop(uri: Uri, tempFile: File?, fragment: Fragment?, activity: Activity?) {
        // uCrop needs a destination file. Unlike legacy crop, it does not check whether the file
        // exists.
        tempFile ?: return

        val options = UCrop.Options()
            .apply {
                setHideBottomControls(true)
                setToolbarWidgetColor(Color.WHITE)
                setToolbarColor(Color.BLACK)
                setMaxScaleMultiplier(150f)
            }

        val ucrop = UCrop.of(uri, Uri.fromFile(tempFile))
            .withOptions(options)
            .withAspectRatio(config.aspectX.toFloat(), config.aspectY.toFloat())
            .apply {
                // The result size is capped only when both limits are positive. The defaults of -1
                // skip the call.
                if (config.maxWidth > 0 && config.maxHeight > 0) {
                    withMaxResultSize(config.maxWidth, config.maxHeight)
                }
            }

        // A fragment builds the intent from its own context and launches it with
        // UCrop.REQUEST_CROP, so the result returns to that fragment. An activity uses ucrop.start
        // instead.
        fragment?.let { it.startActivityForResult(ucrop.getIntent(it.requireContext()), UCrop.REQUEST_CROP) }
        activity?.let { ucrop.start(it) }
    }

    private fun startForResult(intent: Intent, requestCode: Int, fragment: Fragment?, activity: Activity?) {
        fragment?.startActivityForResult(intent, requestCode)
        activity?.startActivityForResult(intent, requestCode)
    }
}
