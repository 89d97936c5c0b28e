/*
 * Serves some WebView subresources from local files instead of the network. A comma-separated
 * suffix list from config decides which URLs are handled. Image suffixes are fetched through Glide
 * as files, while .svga and other suffixes come from MediaFileProvider. Each match is returned as
 * a WebResourceResponse that wraps a FileInputStream. loadTimes records when each image request
 * began and is read only for the timing log. Anything that is unmatched, missing or failing goes
 * to the base class.
 */
package intercept

import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.galravan.mdlog.MDLog
import app.common2.longOrDefault
import app.common2.stringOrEmpty
import config2.ConfigPrefs
import java.io.FileInputStream
import app.media.cache.MediaFileProvider
import app.webview.WebChromeClientBase

class MediaInterceptor(val activity: AppCompatActivity) : WebChromeClientBase() {

    companion object {
        private const val TAG = "MediaInterceptorTag"
    }

    private val loadTimes = mutableMapOf<String, Long>()

    override fun shouldInterceptRequestLegacy(view: WebView?, url: String?): WebResourceResponse? {
        // An empty config turns interception off. Suffixes are compared with endsWith and no dot,
        // so "png" matches "a.png". A URL with a query, such as "a.png?v=2", matches no suffix.
        val intercept = ConfigPrefs.getInstance().mkInterceptType.stringOrEmpty()
        if (intercept.isEmpty()) {
            return super.shouldInterceptRequestLegacy(view, url)
        }
        val suffixes = intercept.split(",");
        suffixes.forEach {
            if (url.stringOrEmpty().endsWith(it)) {
                try {

                    // The branch depends on the configured suffix, not the URL.
                    when (it) {
                        "jpg", "gif", "jpeg", "webp", "png" -> {

                            loadTimes[url.stringOrEmpty()] = System.currentTimeMillis()
                            val type = when (it) {
                                "jpg", "jpeg" -> {
                                    "image/jpeg"
                                }
                                else -> {
                                    "image/$it"
                                }
                            }
                            // get() blocks the WebView's request thread until Glide has the file
                            // on disk. A load failure throws and is caught below, which falls back
                            // to the base class.
                            val fileFuture = Glide.with(activity)
                                .asFile()
                                .load(url)
                                .submit()
                            val file = fileFuture.get()
                            val inputStream = FileInputStream(file)
                            MDLog.i(
                                TAG,
                                "intercept time: $url--${loadTimes[url.stringOrEmpty()].longOrDefault() - System.currentTimeMillis()}"
                            )
                            // The wildcard Access-Control-Allow-Origin header lets cross-origin
                            // page scripts read the image.
                            return WebResourceResponse(
                                type,
                                "UTF-8",
                                200,
                                "OK",
                                mapOf("Access-Control-Allow-Origin" to "*"),
                                inputStream
                            )
                        }
                        else -> {

                            // This test looks at the URL itself, so any configured suffix that
                            // matches a .svga URL is handled here.
                            if (url.stringOrEmpty().endsWith(".svga")) {


                                val mediaFile = MediaFileProvider.getOrCreateFile(url!!)
                                if (mediaFile != null) {
                                    val svgaStream = FileInputStream(mediaFile)
                                    MDLog.i(
                                        TAG,
                                        "intercept time: $url--${loadTimes[url.stringOrEmpty()].longOrDefault() - System.currentTimeMillis()}"
                                    )
                                    return WebResourceResponse(
                                        "application/octet-stream",
                                        "UTF-8",
                                        200,
                                        "OK",
                                        mapOf("Access-Control-Allow-Origin" to "*"),
                                        svgaStream
                                    )
                                }
                                // return@forEach ends only this lambda call. When no file is
                                // available, the loop moves on to the next suffix, and after the
                                // last suffix the base class handles the request.
                                return@forEach
                            }

                            val mediaFile =
                                MediaFileProvider.getOrCreateFile(url.stringOrEmpty())
                            if (mediaFile != null) {
                                val stream = FileInputStream(mediaFile)
                                MDLog.i(
                                    TAG,
                                    "intercept time: $url--${loadTimes[url.stringOrEmpty()].longOrDefault() - System.currentTimeMillis()}"
                                )
                                // This shorter constructor sets no status or headers here, so
                                // these responses carry no CORS header. The MIME type is taken
                                // from the URL ending.
                                return WebResourceResponse(
                                    getMimeType(url),
                                    "UTF-8",
                                    stream
                                )
                            }
                        }
                    }

                } catch (e: Exception) {
                    return super.shouldInterceptRequestLegacy(view, url)
                }
            }
        }
        return super.shouldInterceptRequestLegacy(view, url)
    }

    /**
     * The check includes the dot, so "clip.mp4" gives "video/mp4". ".svga" files, unknown endings
     * and URLs with a query all give "application/octet-stream".
     */
    private fun getMimeType(url: String?): String {
        return when {
            url?.endsWith(".png") == true -> "image/png"
            url?.endsWith(".jpg") == true || url?.endsWith(".jpeg") == true -> "image/jpeg"
            url?.endsWith(".gif") == true -> "image/gif"
            url?.endsWith(".webp") == true -> "image/webp"
            url?.endsWith(".mp4") == true -> "video/mp4"
            url?.endsWith(".webm") == true -> "video/webm"
            url?.endsWith(".mp3") == true -> "audio/mpeg"
            url?.endsWith(".ogg") == true -> "audio/ogg"
            url?.endsWith(".wav") == true -> "audio/wav"
            else -> "application/octet-stream"
        }
    }
}
