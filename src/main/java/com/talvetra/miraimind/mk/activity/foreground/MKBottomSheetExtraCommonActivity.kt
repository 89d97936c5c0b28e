/*
 * Bottom-sheet MK activity that inflates its own extra layout and, once created, attaches the
 * foreground lifecycle observers for its start URL through a ForegroundObserverHolder. Its
 * companion start packs the URL, top height, content height and indicator flag into the Intent
 * under the key constants, then prepares and launches it.
 */
package com.talvetra.miraimind.mk.activity.foreground

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.annotations.MemberMarker
import com.talvetra.miraimind.R
import com.talvetra.miraimind.mk.activity.MKBottomSheetCommonActivity
import lifecycle.ForegroundObserverHolder
import lifecycle.ForegroundObserverOwner
import helper.ActivityHelper

open class MKBottomSheetExtraCommonActivity : MKBottomSheetCommonActivity(), ForegroundObserverOwner {

    /**
     * Null until onCreate, so getExtraHelper returns null before then.
     */
    private var extraHelper: ForegroundObserverHolder? = null

    override fun getLayoutId(): Int = R.layout.activity_common_mk_extra_dialog

    override fun getExtraHelper() = extraHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 附加生命周期观察者
        extraHelper = ForegroundObserverHolder().also {
            // A null startUrl from the base class is passed on as an empty string.
            it.attachObserver(this, startUrl.orEmpty())
        }
    }

    companion object {

        /**
         * These keys name the Intent extras that start writes for the heights and the indicator
         * flag.
         */
        const val TOP_HEIGHT_KEY = "MKTopHeight"
        const val CONTENT_HEIGHT_KEY = "MKContentHeight"
        const val SHOW_INDICATOR_KEY = "MKShowIndicator"

        @JvmStatic
        @MemberMarker
        fun start(context: Context, url: String?, topHeight: Int = 0, contentHeight: Int = 0, showIndicator: Boolean = true) {
            val intent = Intent(context, MKBottomSheetExtraCommonActivity::class.java).apply {
                putExtra("param_start_url", url)
                putExtra(TOP_HEIGHT_KEY, topHeight)
                putExtra(CONTENT_HEIGHT_KEY, contentHeight)
                putExtra(SHOW_INDICATOR_KEY, showIndicator)
                // A context that is not an Activity, such as an application context, needs a new
                // task to start an activity.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            // prepareIntent runs after all extras are set and before the launch.
            ActivityHelper.prepareIntent(intent, url)
            context.startActivity(intent)
        }
    }
}
