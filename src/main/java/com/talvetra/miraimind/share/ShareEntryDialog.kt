/*
 * Shows a dialog that lists share channels for a ShareData and passes the chosen channel to its
 * platform from SharePlatformRegistry. When the dialog opens, it starts converting the long share
 * URL into a short one in the background and writes the result into data. A click shares at once,
 * unless the platform needs the URL and the conversion has not finished; in that case it fetches
 * first. When the platform reports completion, the dialog dismisses and calls onDismiss.
 */
package com.talvetra.miraimind.share

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.binding2.ShareDialogBinding
import app.common2.nullToEmpty
import app.share2.getShortUrl
import app.share2.SharePlatformRegistry
import com.dd.base.im.base.BaseActivity
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.bean.TextShareData
import com.talvetra.miraimind.share.config.ShareType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import eventhook.ClickHook

/**
 * 分享对话框：展示可用分享渠道。
 */
class ShareEntryDialog(
    private val activity: Activity,
    private val data: ShareData,
    private val shareTypes: List<ShareType>? = null,
    private val onDismiss: (() -> Unit)? = null
) : BaseDialogFragment<ShareDialogBinding>() {

    private val adapter = ItemAdapter()
    private val shareHelper: SharePlatformRegistry = SharePlatformRegistry(activity)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ShareDialogBinding {
        return ShareDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        initView()
        onInputUrl()
    }

    /**
     * Set after a fetch attempt ends, whether or not it succeeded, so a failed conversion is not
     * retried and sharing goes ahead with the long URL.
     */
    private var fetchedUrl = false

    private fun onInputUrl() {
        // Prefetches without a loading dialog. The empty callback discards the result because the
        // URL is already stored in data.
        fetchShortShareUrl { }
    }

    private fun initView() {
        viewBinding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
        viewBinding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
        // 消费内容区域的点击，避免触发根布局的关闭
        viewBinding.flShare.setOnClickListener {
        }
        viewBinding.rvDomain.run {
            layoutManager = LinearLayoutManager(this@ShareEntryDialog.context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null
            adapter = this@ShareEntryDialog.adapter
        }
        adapter.setModels(shareHelper.getShareItems(data, shareTypes))
        val hooker = object : ClickHook<ShareAdapter.ShareViewHolder>(ShareAdapter.ShareViewHolder::class.java) {
            override fun getClickViews(viewHolder: ShareAdapter.ShareViewHolder): List<View> = listOf(viewHolder.binding.flRoot)

            override fun onClick(view: View, viewHolder: ShareAdapter.ShareViewHolder, position: Int, rawModel: CementModel<*>) {
                // Only ShareAdapter models carry a ShareConfig, so any other model is ignored.
                if (rawModel !is ShareAdapter) return
                val share = rawModel.config
                val platform = shareHelper.getPlatform(share.shareType)
                // TextShareData never waits for a short URL. For other data, a click before the
                // prefetch finishes starts a second fetch with the loading dialog and shares when
                // that fetch completes.
                if (!fetchedUrl && platform?.requiresShareUrl() == true
                    && data !is TextShareData) {
                    fetchShortShareUrl(true) { shareTo(share.shareType) }
                } else {
                    shareTo(share.shareType)
                }
            }
        }
        adapter.addEventHook(hooker)
    }

    private fun onChannelDone(data: Any?) {
        dismiss()
        onDismiss?.invoke()
    }

    /**
     * 将长地址转换为短地址并注入到分享数据。
     * @param showLoading 请求短地址期间是否显示加载框
     * @param onDone 完成后回调当前的分享地址
     */
    private fun fetchShortShareUrl(showLoading: Boolean = false, onDone: ((String) -> Unit)? = null) {
        // After the first attempt, it answers at once with the stored URL, which is the short one
        // if the conversion succeeded.
        if (fetchedUrl) {
            onDone?.invoke(data.originShareUrl.nullToEmpty())
            return
        }
        if (showLoading) {
            (activity as? BaseActivity<*>)?.showProgressDialog()
        }
        lifecycleScope.launch(Dispatchers.Default) {
            // Any failure in the request is swallowed and data is left unchanged, so onDone still
            // runs with the original URL.
            runCatching {
                val originShareUrl = data.originShareUrl.nullToEmpty()
                val source = data.source.nullToEmpty()
                val shortShareUrl = getShortUrl(originShareUrl, source)
                // An empty result keeps the long URL. Otherwise, with content Hello and short URL
                // s1, shareUrl becomes Hello s1.
                if (shortShareUrl.isNotEmpty()) {
                    data.apply {
                        this.originShareUrl = shortShareUrl
                        this.shareUrl = "$originShareContent $shortShareUrl"
                    }
                }
            }
            // Moves back to the main thread because the progress dialog and the callback both
            // touch the UI.
            withContext(Dispatchers.Main) {
                (activity as? BaseActivity<*>)?.dismissProgressDialog()
                onDone?.invoke(data.originShareUrl.nullToEmpty())
            }
            fetchedUrl = true
        }
    }

    // 通过对应渠道分享
    private fun shareTo(type: ShareType) {
        shareHelper.getPlatform(type)?.share(activity, data) { data ->
            onChannelDone(data)
        }
    }

}
