/*
 * Renders a share card from a ShareCardInfo and reports when every part of it has finished
 * loading. The avatar, background and VIP icon are fetched with Glide on IO coroutines, the QR
 * code is generated on the Default dispatcher, and the bot grid is sized and bound after layout.
 * Each finished part sets its own flag on the main thread and calls tryFinishLoading. When every
 * flag is set and each bot item reports loaded, that call dismisses the progress dialog and runs
 * the registered callback. Callers build the fragment with createFragment, register
 * setLoadFinishCallback, then capture the card with createShareBitmap.
 */
package com.talvetra.miraimind.account

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.galravan.photon.push.image.BitmapUtil
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import databinding.FragmentShareCardBinding
import decoration.GridSpaceItemDecoration
import dimension.DimensionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listadapter.SimpleListAdapter
import qrcode.QrCodeUtil
import app.account.item.ShareBotItemModel
import sharecard.ShareCardInfo
import util.DisplayUtil
import util.ResUtil

class ShareCardFragment : BaseFragment<FragmentShareCardBinding>() {

    /**
     * Only createFragment assigns this, and initView reads it right away, so the fragment must
     * come from that factory.
     */
    private lateinit var shareCard: ShareCardInfo

    /**
     * Stays null until setLoadFinishCallback runs; while null, completion only dismisses the
     * dialog.
     */
    private var loadFinish: (() -> Unit)? = null

    // 各资源加载状态
    private var qrLoaded = false
    private var avatarLoaded = false
    private var backgroundLoaded = false
    private var vipIconLoaded = false
    /**
     * bindBotList sets this in both the empty and the non-empty branch, so a card with no bots can
     * still complete.
     */
    private var botListBound = false

    /**
     * Its dataList is what allBotsReady and isAllLoaded inspect, so the items must come from
     * buildBotItems.
     */
    val adapter by lazy { SimpleListAdapter() }

    companion object {
        // 创建 Fragment 实例的静态方法
        fun createFragment(shareCard: ShareCardInfo): ShareCardFragment {
            // The card is set straight on the instance rather than passed in a Bundle.
            val share = ShareCardFragment()
            share.shareCard = shareCard
            return share
        }
    }

    override fun initView() {
        // 加载头像
        if (shareCard.avatar.isEmpty()) {
            avatarLoaded = true
            tryFinishLoading()
        } else {
            // Glide's submit().get() blocks until the image arrives, so it runs on IO. Success and
            // failure both mark the avatar loaded on Main, so one bad URL cannot keep the card
            // from completing.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val bitmap = Glide.with(this@ShareCardFragment).asBitmap().load(shareCard.avatar)
                        .submit().get()
                    withContext(Dispatchers.Main) {
                        binding.ivAvatar.setImageBitmap(bitmap)
                        avatarLoaded = true
                        tryFinishLoading()
                    }
                } catch (e: Throwable) {
                    // 头像加载失败时忽略
                    withContext(Dispatchers.Main) {
                        avatarLoaded = true
                        tryFinishLoading()
                    }
                }
            }
        }

        // 加载背景
        if (shareCard.background.isEmpty()) {
            backgroundLoaded = true
            tryFinishLoading()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val bitmap = Glide.with(this@ShareCardFragment).asBitmap().load(shareCard.background)
                        .submit().get()
                    withContext(Dispatchers.Main) {
                        binding.ivBackground.setImageBitmap(bitmap)
                        backgroundLoaded = true
                        tryFinishLoading()
                    }
                } catch (e: Throwable) {
                    // 背景加载失败
                    withContext(Dispatchers.Main) {
                        backgroundLoaded = true
                        tryFinishLoading()
                    }
                }
            }
        }

        // 加载 VIP 图标
        if (shareCard.vipIcon.isEmpty()) {
            vipIconLoaded = true
            tryFinishLoading()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val bitmap = Glide.with(this@ShareCardFragment).asBitmap().load(shareCard.vipIcon)
                        .submit().get()
                    withContext(Dispatchers.Main) {
                        binding.ivVip.setImageBitmap(bitmap)
                        vipIconLoaded = true
                        tryFinishLoading()
                    }
                } catch (e: Throwable) {
                    // VIP 图标加载失败
                    withContext(Dispatchers.Main) {
                        vipIconLoaded = true
                        tryFinishLoading()
                    }
                }
            }
        }

        // A white backdrop stands in when there is no background image; otherwise it is
        // transparent so the loaded image shows through.
        binding.viewBackground.setBackgroundColor(
            ResUtil.getColor(
                if (shareCard.background.isEmpty()) R.color.white
                else R.color.transparent
            )
        )

        // 设置文本
        binding.tvTitle.text = shareCard.title
        binding.ivVip.visibility = if (shareCard.vipIcon.isEmpty()) View.GONE else View.VISIBLE

        binding.tvSubtitle.text = shareCard.subtitle
        // The whole title frame is hidden when the subtitle is empty, not just the subtitle text.
        binding.flTitle.visibility = if (shareCard.subtitle.isEmpty()) View.GONE else View.VISIBLE

        binding.tvSign.text = shareCard.sign
        binding.tvSign.visibility = if (shareCard.sign.isEmpty()) View.GONE else View.VISIBLE
        // Without a subtitle the signature gets two lines; with one it is held to a single line.
        binding.tvSign.maxLines = if (shareCard.subtitle.isEmpty()) 2 else 1

        binding.tvNickname.text = shareCard.nickname
        binding.tvUserId.text = shareCard.userId
        binding.tvDescription.text = shareCard.description
        binding.tvSlogan.text = shareCard.slogan

        // 加载二维码
        loadQrCode()

        // 设置 Bot 列表
        scheduleWidthAdjust()
    }

    /**
     * Draws cardContent at its current laid-out size. It is meant to run after the load callback,
     * once the images are set.
     */
    fun createShareBitmap(): Bitmap {
        // 生成分享图片
        return BitmapUtil.createBitmapByView(
            binding.cardContent,
            binding.cardContent.width,
            binding.cardContent.height,
            0,
            0
        )
    }

    /**
     * On an empty list none returns true, which is why isAllLoaded also compares the item count
     * with shareCard.bots.
     */
    fun allBotsReady(): Boolean {
        return adapter.dataList
            .filterIsInstance<ShareBotItemModel>()
            .none { item -> !item.isLoaded() }
    }

    private fun loadQrCode() {
        if (shareCard.qrContent.isEmpty()) {
            qrLoaded = true
            tryFinishLoading()
            return
        }

        lifecycleScope.launch(Dispatchers.Default) {
            try {
                // The QR bitmap is sized to 40dp converted to pixels.
                val qrBitmap = QrCodeUtil.createQrCode(shareCard.qrContent, DisplayUtil.dp2px(40))

                withContext(Dispatchers.Main) {
                    binding.ivQr.setImageBitmap(qrBitmap)
                    qrLoaded = true
                    tryFinishLoading()
                }
            }catch (e: Throwable) {
                // 二维码生成失败时忽略
            }
        }

    }

    // 供外部设置加载完成回调
    fun setLoadFinishCallback(loadFinish: () -> Unit) {
        this.loadFinish = loadFinish
        showProgressDialog()
    }

    fun scheduleWidthAdjust() {
        // Posting waits for a layout pass, so rvBotList.width holds a measured value.
        binding.rvBotList.post { adjustBotListWidth() }
    }

    private fun adjustBotListWidth() {
        val parentWidth = binding.rvBotList.width
        // Each bot gets a third of the measured width. For example, a 900px list with 2 bots gives
        // 300px items and a 600px list.
        val itemWidth = (parentWidth / 3f).toInt()
        val totalWidth = itemWidth * shareCard.bots.size

        val layoutParams = binding.rvBotList.layoutParams
        layoutParams.width = totalWidth
        binding.rvBotList.layoutParams = layoutParams

        // Posted again so the new width is laid out before the grid is bound.
        binding.rvBotList.post { bindBotList() }
    }

    private fun bindBotList() {
        if (shareCard.bots.isEmpty()) {
            binding.tvBotEmpty.visibility = View.VISIBLE
            binding.rvBotList.visibility = View.GONE
            botListBound = true
            tryFinishLoading()
            return
        }

        binding.tvBotEmpty.visibility = View.GONE
        binding.rvBotList.visibility = View.VISIBLE
        binding.rvBotList.adapter = adapter
        // The span count equals the bot count, which puts every bot in one row.
        binding.rvBotList.layoutManager = GridLayoutManager(fragmentContext(), shareCard.bots.size)

        // 添加间距
        val spacing = DimensionUtil.dpToPx(12f).toInt()
        binding.rvBotList.addItemDecoration(GridSpaceItemDecoration(0, 0, spacing))

        // Each item carries a callback that re-runs tryFinishLoading when that bot finishes, so
        // bots loading after this line still trigger completion.
        adapter.updateDataList(buildBotItems())
        botListBound = true
        tryFinishLoading()
    }

    fun buildBotItems(): List<ShareBotItemModel> {
        // Each ShareBotItemModel wraps one bot from shareCard.bots, in the same order.
        return shareCard.bots.map { ShareBotItemModel(it) {
            // 每个 Bot 回调时都尝试结束加载
            tryFinishLoading()
        } }
    }

    // 核心：尝试结束加载
    private fun tryFinishLoading() {
        // Runs after every flag change and every bot callback; it does nothing until isAllLoaded
        // holds.
        if (isAllLoaded()) {
            dismissProgressDialog()
            loadFinish?.invoke()
        }
    }

    // 判断是否所有资源都已加载
    fun isAllLoaded(): Boolean {
        // Bots count as ready only after bindBotList has run and the adapter holds every bot item,
        // each of which has finished loading.
        return qrLoaded && avatarLoaded && backgroundLoaded && vipIconLoaded && botListBound &&
            adapter.dataList.filterIsInstance<ShareBotItemModel>().size == shareCard.bots.size &&
            allBotsReady()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareCardBinding {
        // Inflated without the container, so no parent layout params are applied.
        return FragmentShareCardBinding.inflate(inflater)
    }
}
