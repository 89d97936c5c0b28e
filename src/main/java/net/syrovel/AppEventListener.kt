package net.syrovel

import okhttp3.EventListener

/**
 * The network monitor's call listener for one app id. It overrides no callback, so it observes no
 * events beyond OkHttp's defaults.
 */
class AppEventListener(val appId: String) : EventListener()
