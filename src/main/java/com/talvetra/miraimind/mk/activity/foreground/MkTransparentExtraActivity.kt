/*
 * Transparent MK activity that uses its own extra layout and, in onCreate, attaches the foreground
 * lifecycle observers for its start URL. Its start method launches through BaseMKProxyActivity,
 * preferring a proxy class from the router.
 */
package com.talvetra.miraimind.mk.activity.foreground

import android.content.Context
import android.os.Bundle
import app.annotations.MemberMarker
import app.business.GlobalEventAdapter
import com.normelix.mk.business.ui.BaseMKProxyActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.mk.activity.MKTransparentActivity
import lifecycle.ForegroundObserverHolder
import lifecycle.ForegroundObserverOwner

/**
 * 带有额外业务能力的透明 MK Activity
 */
class MkTransparentExtraActivity : MKTransparentActivity(), ForegroundObserverOwner {

    /**
     * Null until onCreate, so getExtraHelper returns null before then.
     */
    private var extraHelper: ForegroundObserverHolder? = null

    override fun getLayoutId(): Int = R.layout.activity_transparent_mk_extra_webview

    override fun getExtraHelper(): ForegroundObserverHolder? = extraHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 附加生命周期观察者
        extraHelper = ForegroundObserverHolder().also {
            // A null startUrl is passed on as an empty string.
            it.attachObserver(this, startUrl.orEmpty())
        }
    }

    companion object {

        @JvmStatic
        @MemberMarker
        fun start(context: Context, url: String?) {
            // If a router supplies a proxy activity class, that class is launched instead of this
            // one; with no router or no class, this class is used.
            val activityClass = GlobalEventAdapter.router?.getProxyActivityClass() ?: MkTransparentExtraActivity::class.java
            BaseMKProxyActivity.start(activityClass, context, url)
        }
    }
}
