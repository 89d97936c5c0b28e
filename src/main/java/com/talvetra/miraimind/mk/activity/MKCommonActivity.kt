/*
 * Opens a full-screen web page by giving BaseMkActivity a layout and root view and asking for
 * insets to be applied. launch builds and starts the intent.
 */
package com.talvetra.miraimind.mk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.talvetra.miraimind.R
import helper.ActivityHelper

open class MKCommonActivity : BaseMkActivity() {

    override fun shouldApplyInsets(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_miramind_mk_webview
    }

    override fun getContentView(): View {
        return findViewById<View>(R.id.mk_rootlayout)!!
    }

    companion object {

        @JvmStatic
        fun launch(
            context: Context,
            url: String?,
            params: Map<String, String>? = null,
        ) {
            val intent = Intent(context, MKCommonActivity::class.java)
            intent.putExtra("param_start_url", url)
            // A context that is not an Activity needs a new task.
            if(context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // These are added after the URL, so a key named "param_start_url" would replace it.
            params?.forEach {
                intent.putExtra(it.key, it.value)
            }
            ActivityHelper.prepareIntent(intent, url)
            context.startActivity(intent)
        }
    }
}
