/*
 * Shows a web page inside a bottom sheet that slides up, can be dragged shut and sits over a
 * dimmed backdrop. onCreate makes the status bar transparent and calls initViews, which reads the
 * sizing extras and fills the lateinit views. It then posts setupDragLayout, which wires the
 * BottomDragLayout, plays the entrance and starts the scrim. Back presses either finish at once or
 * ask the drag layout to close, and its onClose then finishes. launch writes the extras that
 * initViews reads.
 */
package com.talvetra.miraimind.mk.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.mdlog.MDLog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.weights.BottomDragLayout
import app.common2.stringOrDefault
import app.common2.dp
import helper.ActivityHelper

open class MKBottomSheetCommonActivity : BaseMkActivity() {

    private val logTag = "mkTag"
    /**
     * Shared by playEntranceAnimation and onDestroy, which cancels it.
     */
    private val animatorSet = AnimatorSet()
    private var clickEmptyEnabled: Boolean = false

    var bottomDragLayout: BottomDragLayout? = null
    lateinit var rootView: View
    private lateinit var contentRootView: View

    private fun initViews() {
        // A value of 0, the default, leaves the layout's own top margin or height unchanged.
        val _topHeight = intent.getIntExtra(topHeightKey, 0).dp
        val _contentHeight = intent.getIntExtra(contentHeightKey, 0).dp
        val _showIndicator = intent.getBooleanExtra(showIndicatorKey, false)
        clickEmptyEnabled = intent.getBooleanExtra(clickEmptyKey, false)
        rootView = findViewById<View>(R.id.dragLayout)!!
        val topIndicator = findViewById<View>(R.id.top_indicator)!!
        topIndicator.visibility = if (_showIndicator) View.VISIBLE else View.GONE
        contentRootView = findViewById<View>(R.id.fl_content)!!
        // Posted so that rootView.height is measured before it is used as the upper bound.
        rootView.post {
            val lp = contentRootView.layoutParams as ConstraintLayout.LayoutParams
            if (_topHeight > 0) {
                lp.topMargin = _topHeight
            }
            if (_contentHeight > 0) {
                // 内容高度不超过根布局高度减去 25dp
                val maxHeight = rootView.height - 25.dp
                // For example, with a 1000 px root and 25.dp at 75 px, the limit is 925, so a
                // request of 1200 becomes 925 and a request of 600 stays 600.
                lp.height = if (_contentHeight > maxHeight) maxHeight else _contentHeight
            }
            contentRootView.layoutParams = lp
            // The content's alpha is raised only after the resized params are applied.
            contentRootView.post {
                contentRootView.alpha = 1f
            }
        }
    }

    private fun playEntranceAnimation() {
        // This does nothing while bottomDragLayout is null, that is, before setupDragLayout has
        // assigned it.
        bottomDragLayout?.let { dragLayout ->
            val alphaAnimator = ObjectAnimator.ofFloat(dragLayout, View.ALPHA, 0f, 1f)
            alphaAnimator.duration = 300
            // The sheet starts 300.dp lower and fully transparent, then rises and fades in over
            // 300 ms.
            val translationYAnimator = ObjectAnimator.ofFloat(dragLayout, View.TRANSLATION_Y, 300.dp.toFloat(), 0f)
            translationYAnimator.duration = 300
            animatorSet.playTogether(alphaAnimator, translationYAnimator)
            animatorSet.start()
        }
    }

    override fun shouldApplyInsets(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return findViewById<View>(R.id.dragLayout)!!
    }

    fun handleBack() {
        // Only a value of "1" skips the close animation and any transition.
        if (Uri.parse(startUrl).getQueryParameter(forceFinishKey).stringOrDefault("0") == "1") {
            overridePendingTransition(0, 0)
            this.finish()
            return
        }
        // If the root is not a BottomDragLayout, this is a no-op and back does nothing.
        bottomDragLayout?.startClose()
    }

    fun setupDragLayout() {
        rootView.let {
            if (it is BottomDragLayout) {
                // A value of "1" keeps the backdrop fully transparent instead of the translucent
                // black scrim.
                val bgClear = Uri.parse(startUrl).getQueryParameter("_bg_clear").stringOrDefault("0")
                var close = Color.parseColor("#99000000")
                if (bgClear == "1") {
                    close = Color.parseColor("#00000000")
                }
                bottomDragLayout = it
                it.setCaptureView(contentRootView)
                it.onClose = {
                    finish()
                    overridePendingTransition(0, 0)
                }
                // This is true only when a web view exists and cannot scroll further up; a null
                // webView gives false.
                it.setTop { webView?.canScrollVertically(-1) == false }
                it.intercept = { true }
                // Hidden before animating so that the sheet never shows at full opacity in its
                // final position.
                bottomDragLayout?.alpha = 0f
                playEntranceAnimation()

                // The delay matches the 300 ms entrance, so the scrim appears once the sheet has
                // arrived.
                it.postDelayed(
                    { it.setBackgroundColor(close) },
                    300
                )
                // The lambda reads the field on each call, so it reflects the current flag.
                it.clickEmpty = { clickEmptyEnabled }
            } else {
                MDLog.e(logTag, "根布局请使用 BottomDragLayout")
            }
        }
    }


    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        initViews()
        // initViews posted its own runnable on rootView first, so the content size is applied
        // before the drag layout is set up.
        rootView.post {
            setupDragLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MDLog.e(logTag, "onDestroy")
        animatorSet.cancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_mk_dialog
    }

    companion object {

        // 上头高度
        const val topHeightKey = "MKTopHeight"
        // 窗口高度
        const val contentHeightKey = "MKContentHeight"
        // 显示顶部箭头样式
        const val showIndicatorKey = "MKShowIndicator"
        // 点击空白区域
        const val clickEmptyKey = "MKClickEmpty"
        // 强制结束key 传参  MK_FORCE_FINISH=1则  finish()
        const val forceFinishKey = "MK_FORCE_FINISH"

        /**
         * The target is always this class, even when a subclass calls it.
         */
        @JvmStatic
        fun launch(
            context: Context,
            url: String?,
            topHeight: Int = 0,
            contentHeight: Int = 0,
            showIndicator: Boolean = true,
            clickEmpty: Boolean = false,
            params: Map<String, String>? = null,
        ) {
            val intent = Intent(context, MKBottomSheetCommonActivity::class.java)
            intent.putExtra("param_start_url", url)
            intent.putExtra(topHeightKey, topHeight)
            intent.putExtra(contentHeightKey, contentHeight)
            intent.putExtra(showIndicatorKey, showIndicator)
            intent.putExtra(clickEmptyKey, clickEmpty)
            // A context that is not an Activity has no task to start into, so a new one is
            // requested.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (params != null) {
                // These are written after the fixed extras, so a key that matches one of them
                // replaces its value.
                for ((k, v) in params) {
                    intent.putExtra(k, v)
                }
            }
            ActivityHelper.prepareIntent(intent, url)
            context.startActivity(intent)
        }
    }
}
