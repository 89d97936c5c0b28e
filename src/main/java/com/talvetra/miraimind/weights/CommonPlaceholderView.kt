/*
 * Shows one of three placeholder states: loading, network error or empty. Each show method makes
 * this view visible and leaves exactly one of the three layouts visible, while hideAll hides all
 * three and the view itself. The retry text forwards clicks to the callback given to
 * setErrorRetryCallback and does nothing until one is set.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.binding2.PlaceholderBinding
import com.talvetra.miraimind.R
import app.common2.setSafeClickListener

class CommonPlaceholderView : LinearLayout {
    private var errorRetryCallback: (() -> Unit)? = null

    private var binding: PlaceholderBinding

    init {
        // 初始化占位布局
        binding = PlaceholderBinding.bind(View.inflate(context, R.layout.view_placeholder, this))
        binding.retryText.setSafeClickListener {
            errorRetryCallback?.invoke()
        }
    }

    fun hideAll() {
        // Stops the animation that showLoading starts; showEmpty and showError only hide its
        // layout.
        binding.loadingSvg.stopAnimCompletely()
        binding.loadingText.text = ""
        binding.loadingLayout.visibility = GONE
        binding.netErrorLayout.visibility = GONE
        binding.emptyLayout.visibility = GONE
        visibility = GONE
    }

    fun showEmpty() {
        visibility = VISIBLE
        binding.loadingLayout.visibility = GONE
        binding.netErrorLayout.visibility = GONE
        binding.emptyLayout.visibility = VISIBLE
    }

    fun showLoading(loadingContent: String = "") {
        visibility = VISIBLE
        binding.loadingLayout.visibility = VISIBLE
        binding.netErrorLayout.visibility = GONE
        binding.emptyLayout.visibility = GONE
        // Starts the animation on every call, even when loading is already showing.
        binding.loadingSvg.startSVGAAnim("loading_black.svga", -1)
        binding.loadingText.text = loadingContent
    }

    fun showError() {
        visibility = VISIBLE
        binding.loadingLayout.visibility = GONE
        binding.netErrorLayout.visibility = VISIBLE
        binding.emptyLayout.visibility = GONE
    }

    fun setErrorRetryCallback(errorClickCallback: () -> Unit) {
        errorRetryCallback = errorClickCallback
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )
}
