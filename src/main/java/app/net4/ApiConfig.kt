/*
 * A fixed value: getTimeout always returns 30 and reads no setting.
 */
package app.net4

/**
 * The download client's limits, in seconds: DownloadConnection uses the timeout as the connect and
 * the read timeout.
 */
object ApiConfig {
    @JvmStatic
    fun getTimeout(): Long = 30
}
