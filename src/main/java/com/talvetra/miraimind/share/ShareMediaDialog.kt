/*
 * Builds a bottom-anchored share dialog with a horizontal row of platform items and a media
 * preview area. Construction inflates the layout, styles the window, wires the close button, fills
 * the list from SharePlatformRegistry and registers an image and a video renderer in
 * PresenterRegistry under their share data classes. show() asks the registry for a presenter
 * matching shareData and shares through it, or runs onFallback when none is found. Tapping a
 * platform item shares through that platform and then dismisses. The video renderer reports its
 * VideoView back through a callback, and dismiss stops and releases that view.
 */
package com.talvetra.miraimind.share

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.MediaVideoShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.config.ShareType
import com.talvetra.miraimind.weights.video.VideoView
import com.talvetra.vchat.module_login_logic.R
import app.binding2.MediaShareDialogBinding
import app.common2.dp
import eventhook.ClickHook
import java.lang.ref.WeakReference
import render.MediaImageRenderer
import render.MediaVideoRenderer
import render.PresenterRegistry
import app.share2.BitmapRounder
import app.share2.SharePlatformRegistry
import app.analytics.ClickThrottle

/**
 * 分享弹框
 */
class ShareMediaDialog(
    val activity: Activity,
    val shareData: ShareData,
    val itemSpacing: Int = 20.dp,
    val shareTypes: List<ShareType>? = null,
    val onFallback: (() -> Unit)? = null
) : Dialog(activity, R.style.cardDialog) {
    // 只保存视频视图的弱引用
    private var videoViewRef: WeakReference<VideoView>? = null

    private val adapter = ItemAdapter()
    private val itemFactory = SharePlatformRegistry(activity)
    private val presenterRegistry = PresenterRegistry()
    /**
     * Only the image renderer receives this instance.
     */
    private val resultCache = BitmapRounder()
    private val binding: MediaShareDialogBinding

    /**
     * binding is assigned before anything else here, because the list setup and both renderers
     * read it.
     */
    init {
        val v = LayoutInflater.from(context).inflate(com.talvetra.miraimind.R.layout.dialog_media_share, null)
        binding = MediaShareDialogBinding.bind(v)
        setContentView(v)
        configureWindow()
        setupCloseButton()
        setupRecyclerView()
        registerRenderers() // 在构造时注册渲染器
    }

    override fun show() {
        super.show()
        val presenter = presenterRegistry.find(shareData)
        // When find returns null, onFallback runs instead. By Kotlin's elvis rule, a null result
        // from share would also trigger onFallback.
        presenter?.share(activity, shareData) ?: onFallback?.invoke()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // shareTypes is passed through as given, including null, so the registry decides which
        // items appear.
        adapter.addModels(itemFactory.getShareItems(shareData, shareTypes))
        adapter.addEventHook(object : ClickHook<ShareAdapter.ShareViewHolder>(ShareAdapter.ShareViewHolder::class.java) {
            override fun getClickViews(viewHolder: ShareAdapter.ShareViewHolder): List<View> {
                return listOf(viewHolder.binding.root)
            }

            override fun onClick(
                v: View,
                viewHolder: ShareAdapter.ShareViewHolder,
                adapterPosition: Int,
                model: CementModel<*>
            ) {
                // Clicks on any other model type return here without dismissing the dialog.
                if (model !is ShareAdapter) return
                val config = model.config
                // If no platform matches the share type, nothing is shared, but the dialog still
                // dismisses below.
                val itemInterface = itemFactory.getPlatform(config.shareType)
                // The lambda passed to share runs onFallback; the dialog is dismissed right after
                // share returns, without waiting for it.
                itemInterface?.share(activity, shareData) {
                    onFallback?.invoke()
                }
                dismiss()
            }
        })
    }

    // ---------- 关闭逻辑 ----------
    private fun setupCloseButton() {
        // A click the throttle treats as too fast is ignored, so the dialog stays open.
        binding.ivClose.setOnClickListener { if (!ClickThrottle.isFastClick()) dismiss() }
    }

    override fun dismiss() {
        // The player is torn down after the window is dismissed. Clearing the reference means a
        // repeated dismiss skips the player.
        super.dismiss()
        var videoView = videoViewRef?.get()
        if (videoView != null) {
            // 停止并释放播放器，忽略其中的异常
            kotlin.runCatching { videoView.stop() }
            // Each call has its own runCatching, so release still runs if stop throws.
            kotlin.runCatching { videoView.release() }
        }
        videoViewRef = null
    }

    // ---------- dialog 外观 ----------
    private fun configureWindow() {
        // If window is null, only the cancel-on-touch-outside setting below is applied.
        window?.apply {
            val layoutParams = attributes
            setGravity(Gravity.BOTTOM)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setDimAmount(0.9f)
            attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
    }

    private fun registerRenderers() {
        presenterRegistry.register(
            MediaImageShareData::class.java,
            MediaImageRenderer(itemSpacing, binding, resultCache)
        )
        presenterRegistry.register(
            MediaVideoShareData::class.java,
            MediaVideoRenderer(binding) { videoViewRef = WeakReference(it) }
        )
    }
}
