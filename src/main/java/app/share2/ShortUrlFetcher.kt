/*
 * Shortens a url through the share service, sending the source and long url as parameters and
 * returning the shortUrl field.
 */
package app.share2

import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.share.ShareApi
import com.talvetra.miraimind.share.ShortUrl

suspend fun getShortUrl(originUrl: String, source: String): String {
    val shareApi = NetLib.getService(ShareApi::class.java)
    val commonParam = CommonParam(
        mapOf("source" to source, "longUrl" to originUrl)
    )

    val userinfo = shareApi.shortUrl(commonParam)
    // The response data is cast directly, so any other type throws ClassCastException.
    return (userinfo.data as ShortUrl).shortUrl
}
