/*
 * Hosts a web page in a transparent layout that draws under a transparent status bar and has no
 * exit animation. launch builds and starts its intent.
 */
package com.talvetra.miraimind.mk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.talvetra.miraimind.R
import helper.ActivityHelper

open class MKTransparentActivity : BaseMkActivity() {

    override fun shouldApplyInsets(): Boolean {
        return true
    }


    override fun getContentView(): View {
        return findViewById<View>(R.id.mk_rootlayout)!!
    }

    /**
     * Every finish path, including back, closes without a window transition because the transition
     * override follows super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the content draw behind a transparent status bar rather than a tinted
        // one.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transparent_mk_webview
    }

    companion object {

        @JvmStatic
        fun launch(
            context: Context,
            url: String?,
            params: Map<String, String>? = null,
        ) {
            val intent = Intent(context, MKTransparentActivity::class.java)
            intent.putExtra("param_start_url", url)
            // A context that is not an Activity needs a new task.
            if(context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Extra params are copied as string extras after the URL, so a matching key overwrites
            // it.
            params?.forEach {
                intent.putExtra(it.key, it.value)
            }
            ActivityHelper.prepareIntent(intent, url)
            context.startActivity(intent)
        }
    }
}
