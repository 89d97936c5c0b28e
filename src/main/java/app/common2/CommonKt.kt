/*
 * Top-level helpers shared across the app: Activity liveness checks, image spans with optional
 * color or gradient backgrounds, duration and user-id string formatting, loading and
 * center-cropping a remote image before saving and uploading it, extracting a color from a remote
 * image, main-thread dispatch, process restart and bitmap size checks. The functions are mostly
 * independent. The crop-upload path chains a blocking Glide load, centerCropBitmap,
 * MediaFileUtils.saveAvatar and ImageUploader.upload. The only state they read is held by
 * singletons such as UserManager.
 */
@file:JvmName("CommonKt")

package app.common2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.dd.base.bean.UploadImageBean
import com.dd.base.user.UserManager

import app.analytics.PaletteColorHelper
import app.analytics.MediaFileUtils
import app.context.AppContext
import app.gif.ImageUploader
import app.log3.EventTracker
import app.params.EventParams
import session.SessionStore
import app.analytics.MainHandler
import app.widget.CenteredImageSpan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Formatter

/**
 * A destroyed Activity also reaches the second branch, because Activity extends ContextWrapper, so
 * the result then depends on its base context. Only one level of wrapping is unwrapped.
 */
fun isActivityAlive(context: Context): Boolean {
    return when {
        context is Activity && !context.isDestroyed -> true
        context is ContextWrapper -> (context.baseContext as? Activity)?.isDestroyed == false
        else -> false
    }
}

// 生成带背景（颜色/渐变、圆角）的 ImageSpan
fun createGradientDrawableSpan(
    drawable: Drawable,
    width: Int,
    height: Int,
    left: Int = 0,
    top: Int = 0,
    cornerRadius: Float = 0f,
    colors: IntArray? = null
): ImageSpan {
    // Two or more colors give a left-to-right gradient, one color gives a solid fill, and null or
    // empty leaves the rectangle unfilled.
    val bgDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setCornerRadius(cornerRadius)
        colors?.apply {
            if (size > 1) {
                setColors(this)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            } else if (isNotEmpty()) {
                setColor(this[0])
            }
        }
        setBounds(0, 0, width, height)
    }
    // The foreground starts at left inside the full-size background, and the same left is also
    // handed to CenteredImageSpan.
    drawable.setBounds(left, 0, width, height)
    return CenteredImageSpan(LayerDrawable(arrayOf(bgDrawable, drawable)).apply {
        setLayerInset(1, 0, 0, 0, 0)
        setBounds(0, 0, width, height)
    }, left, top)
}

/**
 * 处理毫秒值 格式为 00:00
 * 秒转换为分钟和剩余的秒数
 */
fun formatDuration(millis: Int): String {
    // For example, 125000 ms is 125 s, which gives "02:05". Minutes wrap at 60, so 3725000 ms (1 h
    // 2 min 5 s) also prints "02:05".
    val seconds = (millis / 1000) % 60  // 转换为秒
    val minutes = (millis / 1000) / 60 % 60  // 转换为分钟

    val formatter = Formatter()
    formatter.format("%02d:%02d", minutes, seconds)
    return formatter.toString()
}


/**
 * When logged out, this starts the login flow and still returns false at once, so callers must
 * stop there.
 */
fun ensureLoggedIn(from: String? = null): Boolean {
    val isLogin = UserManager.getInstance().isUserLogin
    if (!isLogin) {
        SessionStore.startLogin(onlyLogin = true, from = from)
    }
    return isLogin
}

fun cropBitmapAndUpload(
    activity: FragmentActivity,
    url: String,
    targetWidth: Int,
    targetHeight: Int,
    result: (UploadImageBean?, Boolean) -> Unit,
) {
    // The IO dispatcher keeps Glide's blocking get() off the main thread, and lifecycleScope
    // cancels the work when the activity is destroyed. The failure callback below therefore runs
    // on an IO thread.
    activity.lifecycleScope.launch(Dispatchers.IO) {
        runCatching {
            val originalBitmap = Glide.with(activity)
                .asBitmap()
                .load(url)
                .submit()
                .get()

            MediaFileUtils.saveAvatar(
                activity,
                "advanceImage",
                centerCropBitmap(targetWidth, targetHeight, originalBitmap)
            ).also { path ->
                ImageUploader.upload(path, { bean ->
                    File(path).deleteRecursively()
                    // The saved file is deleted only on the success path.
                    result.invoke(bean, true)
                }, {
                    result.invoke(null, false)
                })
            }
        }.onFailure {
            // Any exception from loading, cropping or saving is reported as (null, false).
            result.invoke(null, false)
        }
    }
}

// 中心裁剪位图
fun centerCropBitmap(targetWidth: Int, targetHeight: Int, originalBitmap: Bitmap): Bitmap {
    // The bitmap is cropped to the target aspect ratio at its own resolution, with no scaling. For
    // a 100x50 target (ratio 2.0), a 400x100 bitmap keeps height 100 and width 200 at xOffset 100.
    // A 100x100 bitmap keeps width 100 and height 50 at yOffset 25.
    val aspectRatio = targetWidth.toFloat() / targetHeight
    val bmpWidth = originalBitmap.width
    val bmpHeight = originalBitmap.height

    val scaledWidth: Int
    val scaledHeight: Int

    if (bmpWidth > bmpHeight * aspectRatio) {
        // 图像宽度大于目标宽度，需要按照高度缩放
        scaledHeight = bmpHeight
        scaledWidth = (bmpHeight * aspectRatio).toInt()
    } else {
        // 图像高度大于或等于目标高度，需要按照宽度缩放
        scaledWidth = bmpWidth
        scaledHeight = (bmpWidth / aspectRatio).toInt()
    }

    // 计算裁剪的偏移量
    val xOffset = (bmpWidth - scaledWidth) / 2
    val yOffset = (bmpHeight - scaledHeight) / 2

    // 裁剪图像
    return Bitmap.createBitmap(originalBitmap, xOffset, yOffset, scaledWidth, scaledHeight)
}


// 解析图片颜色（失败时返回默认颜色）
suspend fun parsePicColor6(context: Context, url: String, contrastRatioThreshold: Double = 3.0): String {
    // Any Exception from the load or the extraction yields the fixed fallback color string.
    return try {
        withContext(Dispatchers.IO) {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(url).submit().get()
            PaletteColorHelper.extractColor(bitmap, contrastRatioThreshold) // 解析颜色
        }
    } catch (e: Exception) {
        "#393C3D"
    }
}

fun runOnMainThread(block: () -> Unit) = runOnMainThread(Unit, block)

// 判断当前是否为主线程
fun <T> runOnMainThread(context: T, block: () -> T) {
    // On the main thread the block runs before this returns. Otherwise it is posted and runs
    // later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // 如果当前是主线程，直接执行
        block()
    } else {
        MainHandler.post { block() }
    }
}

// px转dp
fun pxToDp(context: Context, pxValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 rounds positive values to nearest: at density 3.0, 100 px gives 33.83, which
    // becomes 33.
    return (pxValue / scale + 0.5f).toInt()
}

// 重启app
fun restartApp(context: Context) {
    // 重启应用
    val packageManager: PackageManager = context.packageManager
    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
    intent?.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP).or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    context.startActivity(intent)
    // The process is exited right after the launch request, and the flags make the launcher
    // activity start in a fresh task.
    Runtime.getRuntime().exit(0)
}

fun bitmapSizeKb(bitmap: Bitmap?): Int = (bitmap?.byteCount.intOrDefault() / 1024)
/**
 * A drawable that is not a BitmapDrawable counts as 0 KB.
 */
fun getDrawableSizeKb(drawable: Drawable?): Int =
    (drawable as? BitmapDrawable)?.bitmap?.let { bitmapSizeKb(it) } ?: 0

/**
 * size is in KB, so the default is 81920 KB. Drawables at or above it are reported as an event and
 * replaced by null.
 */
fun filterLargeDrawable(drawable: Drawable, size: Int = 80 * 1024, mulogMsg: String = ""): Drawable? {
    if (getDrawableSizeKb(drawable) < size) return drawable
    EventTracker.create("MiraiMind-basic")
        .type("LargeDrawable")
        .action("getDrawableError")
        .params(EventParams.fromMessage(mulogMsg))
        .commit()
    return null
}

// 辅助函数：安全获取数组元素
fun <T> List<T>?.getOrNull(index: Int): T? {
    // Null, empty or out-of-range index returns null instead of throwing.
    return if (this.isNullOrEmpty() || index < 0 || index >= this.size) {
        null
    } else {
        this[index]
    }
}

fun Int.secondsToMillis(): Long {
    // Multiplying by a Long avoids Int overflow: 3000000 becomes 3000000000.
    return this * 1000L
}

// 生成正方形 ImageSpan
fun createSquareDrawableSpan(
    size: Int,
    drawable: Drawable,
    marginStart: Int = 0,
    marginTop: Int = 0,
    marginEnd: Int = 0,
): ImageSpan {
    drawable.setBounds(0, 0, size, size)
    return CenteredImageSpan(drawable, marginStart, marginTop, marginEnd)
}

// 生成矩形 ImageSpan
fun createDrawableSpan(
    width: Int,
    height: Int,
    drawable: Drawable,
    marginStart: Int = 0,
    marginTop: Int = 0,
): ImageSpan {
    drawable.setBounds(0, 0, width, height)
    return CenteredImageSpan(drawable, marginStart, marginTop)
}

//获取"."之后的文本
fun String.getSubstringAfterDot(): String {
    // Text after the first dot is returned only when there are at least two dots: "a.b.c" gives
    // "b.c", and "a.b" gives "".
    val afterDot = substringAfter('.', "")
    return if (afterDot.isNotEmpty() && indexOf('.') != lastIndexOf('.')) {
        afterDot
    } else {
        ""
    }
}

// 获取用户ID或默认值（带默认值兜底）
fun getUserIdOrEmpty(): String = UserManager.getInstance().userId ?: ""

// 格式化用户ID
fun String.appendUserId() = "${this}_${UserManager.getInstance().userId}_"
/**
 * Without this name, this function and the String extension above would both compile to a static
 * appendUserId(String) in CommonKt. Both produce "key_<userId>_", and a null id is written as
 * "null".
 */
@JvmName("appendUserIdOf")
fun appendUserId(key: String) = key.appendUserId()

// 获取View的坐标（相对屏幕）
fun View.getLocationOnScreen(): IntArray {
    val locations = IntArray(2)
    // This call resolves to View's own getLocationOnScreen(int[]), not this extension, because the
    // argument lists differ.
    getLocationOnScreen(locations)
    return locations
}

// 背景渐变色
fun createGradientDrawable(o: GradientDrawable.Orientation, colors: List<String>):
        GradientDrawable {
    return GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        setOrientation(o)
        // Each string goes through parseColorOrDefault. One color gives a solid fill, several give
        // the gradient, and an empty list leaves no fill.
        colors.map { parseColorOrDefault(it) }.toList().let {
            when {
                it.size == 1 -> setColor(it[0])
                it.size > 1 -> setColors(it.toIntArray())
            }
        }
    }
}

inline fun String?.ifNotEmpty(invoke: (String) -> Unit) {
    // After isNullOrEmpty, this is smart-cast to String, so null and "" skip the block.
    if (!this.isNullOrEmpty()) invoke(this)
}
