/*
 * Opens common web pages and adds an optional attached bar and toolbar built from the start URL.
 * The static start sends panel URLs to a panel activity and otherwise launches the router's proxy
 * class or this one. After creation, the bar attacher receives lifecycle, page state and keyboard
 * events; when a toolbar view exists, it replaces the title bar and takes over bar visibility.
 */
package com.normelix.mk.business.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.business.GlobalEventAdapter
import app.syvobex.SyvoBexFactory
import com.normelix.mk.business.R
import df.ChatPagerAdapter
import dg.BarAttacher

class MKWebCommonActivity : BaseMKProxyActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?) {
            // The panel check comes first, so panel URLs never reach the proxy launch.
            if (isPanelUrl(url)) {
                MKCommonWebPanelActivity.start(context, url)
                return
            }
            // A class supplied by the router takes precedence; this activity is used only when the
            // router or its class is null.
            startProxyActivity(
                GlobalEventAdapter.router?.proxyActivityClass
                    ?: MKWebCommonActivity::class.java, context, url
            )
        }
    }

    private var barAttacher: BarAttacher? = null
    private var toolbarContainer: FrameLayout? = null
    private var barView: ViewGroup? = null

    override fun onPageStateChanged(isCanGoBack: Boolean, title: String?, url: String?) {
        // When no attacher was created, the base class handles the page state.
        barAttacher?.onPageStateChanged(isCanGoBack, title, url) ?: super.onPageStateChanged(isCanGoBack, title, url)
    }

    override fun getChatPager(): ChatPagerAdapter? {
        return GlobalEventAdapter.getChatPager(this) ?: super.getChatPager()
    }

    override fun isSyvoBexEnabled(): Boolean {
        return true
    }

    fun initSyvoBex(data: String?) {
        // The start URL is passed as data to both factory calls, and the last argument is fixed to
        // false.
        barAttacher = SyvoBexFactory.createBar(
            getMkActivity(), data, barConfig,
            resizeLayout, mkWebView, false
        )
        // The safe cast yields null when the view is missing or is not a FrameLayout, and that
        // null container goes to the factory.
        toolbarContainer = findViewById<View>(R.id.toolbar_container) as? FrameLayout
        barView = SyvoBexFactory.addBarView(getMkActivity(), data, toolbarConfig, toolbarContainer, mkWebView)
        if (barView != null) {
            mk_web_title_bar?.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the base setup has run before the bars read mkWebView
        // and the toolbar container.
        initSyvoBex(startUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        barAttacher?.onDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        barAttacher?.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        barAttacher?.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        barAttacher?.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        barAttacher?.onStop(this)
    }

    override fun onVisibilityChanged(keyboardVisible: Boolean) {
        // While ignoreKeyboardChange is set, keyboard changes do not reach the attacher.
        if (!ignoreKeyboardChange) {
            barAttacher?.onKeyboardVisibilityChanged(keyboardVisible)
        }
    }

    override fun setBarVisibility(isShow: Boolean) {
        //有新框架，由新框架控制导航栏，旧框架隐藏
        if (barView != null) {
            // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
            barView?.setVisibility(if (isShow) View.VISIBLE else View.GONE)
        } else {
            super.setBarVisibility(isShow)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_mk_webview
    }
}
