/*
 * Shows an introduction text on its own screen, below the status bar, with a header tinted by a
 * color string the caller supplies. Callers go through start, which packs the text and color as
 * string extras. Init reads them back, falling back to empty strings, and sizes both text views
 * from the same stored large-text flag. Tapping the close icon or the content area finishes the
 * activity, and finish drops the exit animation.
 */
package com.talvetra.miraimind.message.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.IntroduceExpandBinding
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import app.ui.res.UiUtils

class IntroduceExpandActivity : BaseActivity<IntroduceExpandBinding>() {
    override fun createBinding(inflater: LayoutInflater): IntroduceExpandBinding {
        return IntroduceExpandBinding.inflate(inflater)
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the closing transition, so the screen disappears at once.
        overridePendingTransition(0, 0)
    }

    override fun init() {
        // 预留状态栏高度
        val content = binding.llRoot
        val resourceId = applicationContext.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // When the platform dimension id is not found (id 0), the margin falls back to 44 raw
        // pixels, not dp.
        val statusBarHeight =
            if (resourceId > 0) applicationContext.resources.getDimensionPixelSize(resourceId) else 44
        val layoutParams = content.layoutParams
        // Only margin-capable layout params can take the offset; otherwise the root stays
        // unshifted.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }
        setStatusBarColorWithMode(Color.BLACK, false)
        val introduce = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        val backgroundColor = intent.getStringExtra(EXTRA_COLOR) ?: ""
        binding.llHeader.setBackgroundColor(parseColorOrDefault(backgroundColor))
        binding.tvTitle.text = UiUtils.getString(R.string.introduction) + ": "
        binding.tvContent.text = introduce
        // A true large-text flag gives 16sp, otherwise 14sp; the title follows the same rule.
        binding.tvContent.textSize =
            if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 16f else 14f
        binding.tvTitle.textSize =
            if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 16f else 14f
        binding.ivClose.setSafeClickListener {
            // The isFinishing check stops repeated taps from calling finish a second time.
            if (!isFinishing) {
                finish()
            }
        }
        binding.llContent.setSafeClickListener {
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object {

        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_COLOR = "extra_color"

        fun start(context: Context, content: String, color: String) {
            context.startActivity(Intent(context, IntroduceExpandActivity::class.java).apply {
                putExtra(EXTRA_CONTENT, content)
                putExtra(EXTRA_COLOR, color)
            })
        }
    }
}
