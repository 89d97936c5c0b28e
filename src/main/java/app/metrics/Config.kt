/*
 * Holds app name, version, uid supplier, optional host and per-call custom params, plus an
 * ApiSelector that setAlternative swaps later.
 */
package app.metrics

import okhttp3.Call

data class Config(
  private val app: String,
  private val version: String,
  private val uid: () -> String,

  private var submitAlternative: ApiSelector?,
  private val host: String? = null,
  private val customParams: ((Call) -> Map<String, String>)? = null
) {
    fun getAppName() = app
    fun getCustomParamsProvider() = customParams
    fun getHostName() = host
    fun getAlternative() = submitAlternative
    fun getUidSupplier() = uid
    fun getVersionName() = version

    /**
     * Being a constructor property, this changes equals and hashCode.
     */
    fun setAlternative(alternative: ApiSelector?) {
        submitAlternative = alternative
    }
}
