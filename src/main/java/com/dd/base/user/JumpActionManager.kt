/*
 * Stores a per-user default tab value in the key-value store and refreshes it from the server in
 * the background. The key always goes through appendUserId for both reads and writes.
 * fetchJumpActionInfo does nothing unless the user is logged in.
 */
package com.dd.base.user

import app.common2.appendUserId
import app.netlib.NetLib
import prefs.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object JumpActionManager {

    const val KEY_DEFAULT_SELECT_TAB = "key_default_select_tab"

    fun getDefaultSelectTab():String{
       // Returns the empty string when nothing has been stored under this key.
       return  KeyValueStore.getString(appendUserId(KEY_DEFAULT_SELECT_TAB),"")
    }

    fun setDefaultSelectTab(index: String) {
        KeyValueStore.putString(appendUserId(KEY_DEFAULT_SELECT_TAB),"$index")
    }


    fun fetchJumpActionInfo() {
        if (!UserManager.getInstance().isLogin) {
            return
        }
        val scope = CoroutineScope(Dispatchers.IO)
        // This is a new scope on the IO dispatcher for each call, and nothing keeps a reference to
        // it, so the request cannot be cancelled from here.
        scope.launch {
            delay(1000)
            // Any failure in the request or in reading result.data is swallowed, which leaves the
            // previously stored tab unchanged.
            runCatching {
                val service = NetLib.getService(FundamentalUserApi::class.java)
                val result = service.jumpActionInfo()
                setDefaultSelectTab(result.data.jumpAction)
            }
        }
    }
}
