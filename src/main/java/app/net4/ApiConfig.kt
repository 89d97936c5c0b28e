package app.net4

/**
 * The download client's limits, in seconds: DownloadConnection uses the retry count as the connect
 * timeout and the timeout as the read timeout.
 */
object ApiConfig {
    @JvmStatic
    fun getRetryCount(): Long = 10

    @JvmStatic
    fun getTimeout(): Long = 30
}
