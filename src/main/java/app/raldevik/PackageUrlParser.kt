/*
 * Turns a URL, an explicit bid or an archive file name into package identity values. The URL entry
 * points all funnel into parseUrlFull, which prefers explicit arguments over values parsed from
 * the URL and returns null when no usable bid results.
 */
package app.raldevik

import app.lanvidex.PackageContext
import logging.FepLogger
import urls.UrlHelper

/**
 * PackageUrlParser — 包信息解析工具
 */
object PackageUrlParser {

    data class URLParseResult(
        val bid: String,
        val baseVersion: String,
        val url: String? = null
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * copy and toString.
         */
        var isActive: Boolean = false
    }

    /**
     * 从URL解析包信息
     */
    fun parseUrl(url: String?): URLParseResult? {
        return parseUrlFull(url)
    }

    fun parseUrlWithBid(url: String?, bid: String?): URLParseResult? {
        return parseUrlFull(url, bid)
    }

    /**
     * With every argument null, parseUrlFull finds neither a bid nor a URL, so this always returns
     * null.
     */
    fun parseEmpty(): URLParseResult? {
        return parseUrlFull()
    }

    fun parseUrlFull(
        url: String? = null,
        bid: String? = null,
        baseVersion: String? = null
    ): URLParseResult? {
        val finalBid: String
        if (bid.isNullOrBlank()) {
            if (url.isNullOrBlank()) return null
            finalBid = UrlHelper.parseBid(url)
        } else {
            finalBid = bid!!
        }

        if (finalBid.isBlank()) return null
        
        if ("0" == finalBid) {
            FepLogger.log(PackageContext.getLogger(), "getPackageInfo bid can't empty, url=$url")
            return null
        }

        // An explicit baseVersion wins; otherwise it is parsed from the URL, or becomes "default"
        // when the URL is empty, e.g. bid "x" alone gives ("x", "default", null).
        val finalVer = when {
            baseVersion.isNullOrBlank() -> {
                if (!url.isNullOrBlank()) UrlHelper.parseBaseVersion(url) else "default"
            }
            else -> baseVersion!!
        }

        return URLParseResult(finalBid, finalVer, url)
    }

    /**
     * 从ZIP文件名解析 bid 和版本号
     * 格式: {bid}-{version}.zip/7z 或 {bid}-{version}-spec.zip/7z
     * @return Pair(bid, version) 或 null
     */
    fun parseZipFileName(zipFileName: String): Pair<String, Long>? {
        if (zipFileName.isBlank()) return null

        try {
            // Example: "abc-12-spec.zip" loses ".zip" and then "-spec", leaving "abc-12", which
            // splits into bid "abc" and version 12.
            val baseName = zipFileName
                .removeSuffix(".zip")
                .removeSuffix(".7z")
                .let { name ->
                    if (name.endsWith("-spec")) name.removeSuffix("-spec") else name
                }

            val firstDash = baseName.indexOf('-')
            // Because the split is at the first dash, a bid can't contain one; a leading or
            // trailing dash yields null.
            if (firstDash <= 0 || firstDash >= baseName.length - 1) return null

            val bid = baseName.substring(0, firstDash)
            val versionStr = baseName.substring(firstDash + 1)
            val version = versionStr.toLongOrNull() ?: return null

            return bid to version
        } catch (e: Exception) {
            return null
        }
    }
}
