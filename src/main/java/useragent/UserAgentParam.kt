/*
 * Optional overrides for buildUserAgent; a null field makes the builder use its own default.
 */
package useragent

data class UserAgentParam(
    val versionName: String? = null,
    val versionCode: String? = null,
    val appChannel: String? = null,
    val customAppendUA: String? = null
) {
    override fun toString(): String {
        return "MKCustomUAParam(versionName=$versionName, versionCode=$versionCode, appChanel=$appChannel, customAppendUA=$customAppendUA)"
    }
}
