/*
 * Fills a share card layout from a ShareCard: text fields and visibility are set at once, while
 * the avatar, avatar frame and VIP icon load through Glide and the QR bitmap is built, each off
 * the main thread. Each async source sets its ready flag back on the main thread and calls
 * notifyIfReady, which invokes the load-finish listener once all four flags are set and every bot
 * item model reports isLoaded. A failed load still sets its flag, so the listener can fire with an
 * image missing. setShareCard must run before adjustBotListWidth, because shareCard is lateinit.
 * Once all is loaded, getContentBitmap captures the card.
 */
package app.sharecard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.account.item.ShareBotItemModel
import app.adapter2.ItemAdapter
import app.analytics.toQrBitmap
import app.binding2.ShareCardBinding
import app.common2.dp
import app.coroutine.AppScope
import app.recyclerview.decoration.GridSpacingItemDecoration
import app.util3.DensityUtils
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.galravan.photon.push.image.BitmapUtil
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.bean.ShareCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ShareCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ShareCardBinding
    private lateinit var shareCard: ShareCard
    private var qrReady = false
    private var avatarReady = false
    private var avatarFrameReady = false
    private var vipIconReady = false
    private val botAdapter by lazy { ItemAdapter() }
    private var loadFinish: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed load from cancelling the others. Once release or detaching
     * cancels this scope, later launches in it do not run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + AppScope.exceptionHandler)

    init {
        binding = ShareCardBinding.inflateWithParent(LayoutInflater.from(context), this, true)
    }

    fun setShareCard(shareCard: ShareCard) {
        this.shareCard = shareCard
        bindCardData()
    }

    /**
     * Cancels pending loads and clears the Glide requests for the four image views.
     */
    fun release() {
        scope.cancel()
        Glide.with(context).clear(binding.avatar)
        Glide.with(context).clear(binding.vipStroke)
        Glide.with(context).clear(binding.vip)
        Glide.with(context).clear(binding.qrCode)
    }

    fun getContentBitmap(): Bitmap {
        return BitmapUtil.createBitmapByView(
            binding.cardContent, binding.cardContent.width, binding.cardContent.height, 0, 0
        )
    }

    // Each bot item takes a third of the list's width (minus spacing); the list is shrunk to fit the actual bots.
    fun adjustBotListWidth() {
        // Width is 0 before layout, so nothing changes until the list has been measured.
        if (binding.botList.width > 0 && shareCard.botList.isNotEmpty()) {
            val spacing = 12f.dp.toInt()
            // Example: with a 300px list and 12dp equal to 36px, itemWidth is (300 - 72) / 3 = 76,
            // so two bots give a width of 76 * 2 + 36 = 188.
            val itemWidth = ((binding.botList.width - spacing * 2) / 3f).toInt()
            binding.botList.updateLayoutParams<ViewGroup.LayoutParams> {
                width = itemWidth * shareCard.botList.size + (shareCard.botList.size - 1) * spacing
            }
        }
    }

    private fun bindCardData() {
        // An empty URL counts as loaded at once, so the listener is not left waiting on an image
        // that never loads.
        if (shareCard.avatar.isEmpty()) {
            avatarReady = true
            notifyIfReady()
        } else {
            loadImageWithGlide(shareCard.avatar, binding.avatar) { avatarReady = true; notifyIfReady() }
        }
        if (shareCard.avatarFrameUrl.isEmpty()) {
            avatarFrameReady = true
            notifyIfReady()
        } else {
            loadImageWithGlide(shareCard.avatarFrameUrl, binding.vipStroke) { avatarFrameReady = true; notifyIfReady() }
        }
        if (shareCard.vipIcon.isEmpty()) {
            vipIconReady = true
            notifyIfReady()
        } else {
            loadImageWithGlide(shareCard.vipIcon, binding.vip) { vipIconReady = true; notifyIfReady() }
        }
        // A white background shows only when there is no frame image. Otherwise it stays
        // transparent so the frame shows through.
        binding.avatarFrame.setBackgroundColor(
            ResourceUtils.getColor(
                if (shareCard.avatarFrameUrl.isEmpty()) R.color.white else R.color.transparent
            )
        )

        binding.name.text = shareCard.name
        binding.vip.visibility = if (shareCard.vipIcon.isNotEmpty()) View.VISIBLE else View.GONE
        binding.nickName.text = shareCard.title
        binding.titleLayout.visibility =
            if (shareCard.title.isNotEmpty()) View.VISIBLE else View.GONE
        binding.sign.text = shareCard.sign
        binding.sign.visibility = if (shareCard.sign.isNotEmpty()) View.VISIBLE else View.GONE
        // With a title shown, the sign gets one line, and without a title it gets two.
        val signMaxLines = if (shareCard.title.isNotEmpty()) 1 else 2
        binding.sign.maxLines = signMaxLines
        binding.followers.text = shareCard.followers
        binding.like.text = shareCard.likes
        binding.interactions.text = shareCard.interactions
        binding.popularity.text = shareCard.popularity

        loadQrCode()
        updateBotList()
    }

    private fun loadQrCode() {
        if (shareCard.qrCodeUrl.isEmpty()) {
            qrReady = true
            notifyIfReady()
            return
        }

        // The QR bitmap is built on Dispatchers.Default at 40dp square, and views are touched only
        // in the nested Main launch.
        scope.launch(Dispatchers.Default) {
            runCatching {
                val qrBitmap = shareCard.qrCodeUrl.toQrBitmap(DensityUtils.dpToPx(40))
                launch(Dispatchers.Main) {
                    binding.qrCode.setImageBitmap(qrBitmap)
                    qrReady = true
                    notifyIfReady()
                }
            }.onFailure {
                launch(Dispatchers.Main) {
                    qrReady = true
                    notifyIfReady()
                }
            }
        }
    }

    fun setLoadFinishListener(loadFinish: () -> Unit) {
        this.loadFinish = loadFinish
        // If everything is already loaded when the listener is registered, it is invoked at once,
        // so the order of setShareCard and this call does not lose the event.
        if (isAllLoaded()) {
            loadFinish.invoke()
        }
    }

    private fun updateBotList() {
        if (shareCard.botList.isEmpty()) {
            binding.botEmpty.visibility = View.VISIBLE
            binding.botList.visibility = View.GONE
            return
        }
        binding.botEmpty.visibility = View.GONE
        binding.botList.visibility = View.VISIBLE
        binding.botList.adapter = botAdapter
        // The span count equals the bot count, so all bots sit in one row.
        binding.botList.layoutManager = GridLayoutManager(context, shareCard.botList.size)
        val spacing = 12f.dp.toInt()
        binding.botList.addItemDecoration(GridSpacingItemDecoration(0, 0, spacing))
        botAdapter.setModels(buildBotItems())
    }

    private fun buildBotItems(): List<ShareBotItemModel> {
        return shareCard.botList.map {
            // Each item's callback rechecks readiness, so bot image loads also count toward the
            // listener.
            ShareBotItemModel(it) {
                notifyIfReady()
            }
        }
    }

    private fun isAllLoaded(): Boolean {
        // Models that are not ShareBotItemModel are ignored in the bot check.
        return qrReady && avatarReady && avatarFrameReady && vipIconReady && botAdapter.models
            .all { it !is ShareBotItemModel || it.isLoaded }
    }

    private fun notifyIfReady() {
        if (isAllLoaded()) {
            // This is reached after every completed source, so the listener can run more than once
            // if sources finish after all are loaded.
            loadFinish?.invoke()
        }
    }

    private fun loadImageWithGlide(url: String, view: ImageView, onReady: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            runCatching {
                val bitmap =
                    Glide.with(context).asBitmap().load(url).submit().get()
                launch(Dispatchers.Main) {
                    view.setImageBitmap(bitmap)
                    onReady()
                }
            }.onFailure {
                launch(Dispatchers.Main) {
                    onReady()
                }
            }
        }
    }

    /**
     * Cancelling here stops loads for a view that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        scope.cancel()
        super.onDetachedFromWindow()
    }
}
