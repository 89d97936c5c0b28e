/*
 * Shows a feed list under the "characters_test" key, with the header pushed below the status bar.
 * init sets the header's top margin, makes the back button finish the screen, then puts the
 * fragment into flContent.
 */
package com.talvetra.miraimind.test

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.FeedListFragment
import app.common2.setSafeClickListener
import app.binding2.ActivityCharactersTestBinding
import app.analytics.ChatSendHelper

class CharactersTestActivity : BaseActivity<ActivityCharactersTestBinding>() {
    override fun createBinding(inflater: LayoutInflater): ActivityCharactersTestBinding {
        return ActivityCharactersTestBinding.inflate(inflater)
    }

    override fun init() {
        //设置导航栏高度
        binding?.llHeader?.apply {
            val status_bar_height = "status_bar_height"
            // Looks up the platform status bar height dimen by name; getIdentifier returns 0 when
            // it isn't found.
            val resourceId = this@CharactersTestActivity.applicationContext.resources.getIdentifier(
                status_bar_height,
                "dimen",
                "android"
            )
            var statusBarHeight: Int
            statusBarHeight = if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                this@CharactersTestActivity.applicationContext.resources.getDimensionPixelSize(
                    resourceId
                )
            } else {
                // Fallback when the lookup fails; the value is raw pixels, not dp.
                44
            }
            val layoutParams = this?.layoutParams
            // Only margin-capable params can take the top margin; otherwise the header keeps its
            // position.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = statusBarHeight
            }
        }

        binding?.ivBack?.setSafeClickListener {
            finish()
        }

        // The fragment replaces whatever is already in flContent.
        val feedListFragment = FeedListFragment.newInstance("characters_test")
        ChatSendHelper.replaceFragment(this, feedListFragment, R.id.flContent)
    }
}
