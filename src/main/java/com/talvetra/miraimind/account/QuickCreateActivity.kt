/*
 * Opens the quick-create web page in MKCommonActivity, which this class extends unchanged, passing
 * the start URL as an extra.
 */
package com.talvetra.miraimind.account

import android.content.Context
import android.content.Intent
import app.web.WebUtils
import com.talvetra.miraimind.mk.activity.MKCommonActivity

/**
 * Quick create: the quick-create web page (the one the Create tab's quick-create guide opens) in the
 * full-screen page host.
 */
class QuickCreateActivity : MKCommonActivity() {

    companion object {
        @JvmStatic
        fun startCreate(context: Context?) {
            // A null context returns without starting anything; the page's host part comes from
            // WebUtils.getChannelFor for that context.
            context ?: return
            val url = "${WebUtils.getChannelFor(context)}/miraimind/miraimind-mk-input/quicklyCreateCharacter.html?_bid=1006363&_ui=512&_clsL=1&_ui_clbk=1&_ui_bg=ffffff&_bg_color=ffffff&forbidLeftSlide=1"
            context.startActivity(Intent(context, QuickCreateActivity::class.java).putExtra("param_start_url", url))
        }
    }
}
