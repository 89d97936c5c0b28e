package net.syrovel

import okhttp3.EventListener

/**
 * The network monitor's call listener for one app id. The monitor's report upload is not in the
 * tree, so it observes no events beyond OkHttp's defaults.
 */
class AppEventListener(val appId: String) : EventListener()
