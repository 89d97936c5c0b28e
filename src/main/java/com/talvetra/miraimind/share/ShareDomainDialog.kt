/*
 * Shows a dialog of share channels for a ShareData payload and runs the channel the user taps. The
 * channel list is built once at construction from shareType, shareCardInfo and videoUrl, then X
 * and LINE are dropped when their apps are missing, and the rest are wrapped as ShareItemModels
 * for a horizontal RecyclerView. Most channels go through fetchShortShareUrl, which shortens
 * data.url once in lifecycleScope, rewrites data.url and data.shareText, and then calls back;
 * later calls reuse the stored result. The image channel builds a poster in the background, and
 * the card channel captures the embedded ShareCardFragment; both pass the bitmap to
 * ShareImageDialog.
 */
package com.talvetra.miraimind.share

import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppContext
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ShareCardFragment
import com.talvetra.miraimind.message.activity.ChatShareActivity
import com.talvetra.miraimind.share.config.ShareType
import databinding.DialogShareDomainBinding
import display.DisplayUtils
import eventhook.ClickHook
import app.common2.dp2px
import app.common2.orDefault
import imaging.BitmapUtils
import imaging.ClipboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharedata.ChatShareInfo
import sharedata.ShareData
import sharedata.fetchShortUrl
import sharemenu.ShareItem
import toast.BaseToast
import utils.ClickUtils
import utils.FragmentUtils
import app.analytics.toQrBitmap
import app.util7.ResourceUtils
import utils.TrackUtils
import java.util.HashMap

/**
 * data is changed in place once the URL is shortened, so the caller's ShareData object sees the
 * new url and shareText. callBack runs after every tap on a ShareItemModel, whatever the channel.
 */
class ShareDomainDialog(
    val hostActivity: Activity,
    val data: ShareData,
    val chatDat: ChatShareInfo,
    val callBack: () -> Unit,
) : BaseDialogFragment<DialogShareDomainBinding>() {

    /**
     * Holds the models made by buildShareModels; a ClickHook attached in initDomainRv dispatches
     * taps on them.
     */
    private val adapter = ItemAdapter()
    /**
     * Set only once the short-URL callback in setupShareCard has added the card fragment; it stays
     * null when shareCardInfo is null.
     */
    private var shareCard: ShareCardFragment? = null
    /**
     * Built while the dialog object is constructed, before any view exists; buildShareModels later
     * removes X and LINE from this list, and those removals are permanent.
     */
    private val shareItems = buildShareItems()
    /**
     * Becomes true after the first shortening attempt finishes, whether or not it succeeded.
     */
    private var urlFetched = false

    /**
     * 根据分享类型构建对应的分享渠道列表
     */
    private fun buildShareItems(): ArrayList<ShareItem> {
        // shareType 2 offers no chat, video or photo channels.
        if (data.shareType == 2) {
            val items = arrayListOf(
                ShareItem(ResourceUtils.getString(R.string.share_x), R.drawable.ic_share_x, ShareType.X),
                ShareItem(ResourceUtils.getString(R.string.share_line), R.drawable.ic_share_line, ShareType.LINE),
                ShareItem(ResourceUtils.getString(R.string.share_link), R.drawable.ic_share_link, ShareType.LINK),
                ShareItem(ResourceUtils.getString(R.string.share_more), R.drawable.ic_share_more, ShareType.MORE)
            )
            // The card channel is inserted at index 2, giving X, LINE, CARD, LINK, MORE.
            if (data.shareCardInfo != null) {
                items.add(2, ShareItem(ResourceUtils.getString(R.string.share_card), R.drawable.ic_share_card, ShareType.CARD))
            }
            return items
        }

        // Types 4 and 5 get a photo channel but no chat or video channel.
        if (data.shareType == 4 || data.shareType == 5) {
            return arrayListOf(
                ShareItem(ResourceUtils.getString(R.string.share_x), R.drawable.ic_share_x, ShareType.X),
                ShareItem(ResourceUtils.getString(R.string.share_line), R.drawable.ic_share_line, ShareType.LINE),
                ShareItem(ResourceUtils.getString(R.string.Image), R.drawable.ic_share_photo, ShareType.PHOTO),
                ShareItem(ResourceUtils.getString(R.string.share_link), R.drawable.ic_share_link, ShareType.LINK),
                ShareItem(ResourceUtils.getString(R.string.share_more), R.drawable.ic_share_more, ShareType.MORE)
            )
        }

        // All other types get chat; a VIDEO channel is added only when videoUrl is non-empty, just
        // before PHOTO.
        return if (data.videoUrl.isNullOrEmpty()) {
            arrayListOf(
                ShareItem(ResourceUtils.getString(R.string.share_x), R.drawable.ic_share_x, ShareType.X),
                ShareItem(ResourceUtils.getString(R.string.share_line), R.drawable.ic_share_line, ShareType.LINE),
                ShareItem(ResourceUtils.getString(R.string.share_chat), R.drawable.ic_share_chat, ShareType.CHAT),
                ShareItem(ResourceUtils.getString(R.string.Image), R.drawable.ic_share_photo, ShareType.PHOTO),
                ShareItem(ResourceUtils.getString(R.string.share_link), R.drawable.ic_share_link, ShareType.LINK),
                ShareItem(ResourceUtils.getString(R.string.share_more), R.drawable.ic_share_more, ShareType.MORE)
            )
        } else {
            arrayListOf(
                ShareItem(ResourceUtils.getString(R.string.share_x), R.drawable.ic_share_x, ShareType.X),
                ShareItem(ResourceUtils.getString(R.string.share_line), R.drawable.ic_share_line, ShareType.LINE),
                ShareItem(ResourceUtils.getString(R.string.share_chat), R.drawable.ic_share_chat, ShareType.CHAT),
                ShareItem(ResourceUtils.getString(R.string.share_video), R.drawable.ic_share_video, ShareType.VIDEO),
                ShareItem(ResourceUtils.getString(R.string.Image), R.drawable.ic_share_photo, ShareType.PHOTO),
                ShareItem(ResourceUtils.getString(R.string.share_link), R.drawable.ic_share_link, ShareType.LINK),
                ShareItem(ResourceUtils.getString(R.string.share_more), R.drawable.ic_share_more, ShareType.MORE)
            )
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): DialogShareDomainBinding {
        return DialogShareDomainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // setupClickListeners also calls setupShareCard, so the first URL shortening starts as
        // soon as the views are created.
        setupClickListeners()
        initDomainRv()
        setupAdapterData()
    }

    private fun setupAdapterData() {
        // buildShareModels checks which apps are installed each time it runs, so calling it here
        // needs a context and gives the list at the time of the call.
        adapter.setModels(buildShareModels())
    }

    private fun setupClickListeners() {
        viewBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignores a tap that ClickUtils reports as too soon after the last one.
                if (ClickUtils.isFastClick()) return
                dismiss()
            }

        })

        // A tap on the area outside the content closes the dialog.
        viewBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastClick()) return
                dismiss()
            }
        })

        // An empty listener takes clicks on the content itself, so they do not reach the root
        // listener that dismisses the dialog.
        viewBinding.clContent.setOnClickListener {}

        setupShareCard()
    }

    /**
     * 将 View 测量布局后绘制为 Bitmap
     */
    private fun captureView(view: View): Bitmap {
        // The view is measured at an exact 375dp by 120dp size, whatever its own layout params
        // say.
        val width = dp2px(AppContext.getContext(), 375f)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val height = dp2px(AppContext.getContext(), 120f)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        view.measure(widthSpec, heightSpec)

        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        // The view has no parent, so measure and layout must be called by hand before draw can
        // produce pixels.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null)
        return bitmap
    }

    /**
     * 获取短链接，已获取过则直接回调
     */
    private fun fetchShortShareUrl(showLoading: Boolean = false, onUrlReady: ((String) -> Unit)? = null) {
        // Cached path: the callback runs at once, on the caller's thread, with whatever URL is
        // stored.
        if (urlFetched) {
            onUrlReady?.invoke(data.url.orDefault())
            return
        }

        // Only the PHOTO channel asks for the progress dialog, and only when the host is a
        // BaseActivity.
        if (showLoading) {
            (hostActivity as? BaseActivity<*>)?.showProgressDialog()
        }

        // While this request is still running, urlFetched is false, so a tap in that time starts a
        // second shortening request.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val shortenedUrl = fetchShortUrl(
                    data.url.orDefault(),
                    data.sourcePage.orDefault()
                )
                // An empty result leaves url, shareText and the card's shareUrl unchanged.
                // Example: content "Hi " and short URL "u" give shareText "Hi u".
                if (shortenedUrl.isNotEmpty()) {
                    data.url = shortenedUrl
                    data.shareCardInfo?.shareUrl = shortenedUrl
                    data.shareText = data.content + data.url
                }
            } catch (e: Throwable) {
                // Use original URL on failure
            }

            // Hides the progress dialog even when no dialog was shown.
            withContext(Dispatchers.Main) {
                (hostActivity as? BaseActivity<*>)?.dismissProgressDialog()
            }

            // This is also set after a failure, so a failed shortening is not retried for the
            // dialog's lifetime. Here onUrlReady runs on the main thread, while the cached
            // path runs on the caller's thread.
            withContext(Dispatchers.Main) {
                urlFetched = true
                onUrlReady?.invoke(data.url.orDefault())
            }
        }
    }

    /**
     * 初始化分享卡片 Fragment（如果有角色信息）
     */
    fun setupShareCard() {
        // The card fragment is added only after shortening, so the card is created with the short
        // shareUrl when one is returned.
        fetchShortShareUrl(onUrlReady = {
            data.shareCardInfo?.let { card ->
                val fragment = ShareCardFragment.newInstance(card)
                // Places the card fragment in R.id.flShareCard inside this dialog.
                FragmentUtils.addFragment(this, fragment, R.id.flShareCard)
                shareCard = fragment
            }
        })
    }

    fun initDomainRv() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvDomain.layoutManager = layoutManager
        // With no item animator, item changes appear without animation.
        viewBinding.rvDomain.itemAnimator = null
        viewBinding.rvDomain.adapter = adapter
        adapter.addEventHook(object : ClickHook<ShareAdapter.ShareViewHolder>(ShareAdapter.ShareViewHolder::class.java) {
            override fun getClickViews(viewHolder: ShareAdapter.ShareViewHolder): List<View> {
                return listOf(viewHolder.binding.flRoot)
            }

            override fun onClick(v: View, viewHolder: ShareAdapter.ShareViewHolder, postion: Int, model: CementModel<*>) {
                if (model is ShareItemModel) {
                    val item = model.shareItem
                    // Each branch records its own tracking label; LINK records one only inside
                    // copyLink, and CARD records none.
                    when (item.type) {
                        ShareType.X -> {
                            // When the URL is not cached yet, the tweet opens and the dialog
                            // closes only after the request returns on the main thread.
                            fetchShortShareUrl(onUrlReady = {
                                openTwitter(data.shareText)
                                trackShareClick("x")
                                dismiss()
                            })
                        }

                        ShareType.LINE -> {
                            // shareToLine shortens the URL on its own, so the LINE app opens
                            // later, after this dismiss.
                            shareToLine()
                            trackShareClick("line")
                            dismiss()
                        }

                        ShareType.CHAT -> {
                            // Passes the chat id, name, avatar and description; the 0 is passed to
                            // ChatShareActivity.start as given.
                            ChatShareActivity.start(
                                hostActivity, chatDat.id, chatDat.name,
                                chatDat.avatar, 0, chatDat.desc
                            )
                            trackShareClick("chat")
                            dismiss()
                        }

                        ShareType.PHOTO -> {
                            // The coroutine runs in GlobalScope, so composing the image goes on
                            // after the dismiss below ends this dialog's lifecycleScope.
                            fetchShortShareUrl(true, onUrlReady = {
                                GlobalScope.launch(Dispatchers.Default) {
                                    composeShareImage()
                                }
                                trackShareClick("pic")
                                dismiss()
                            })
                        }

                        ShareType.LINK -> {
                            fetchShortShareUrl(onUrlReady = {
                                copyLink()
                            })
                        }

                        ShareType.MORE -> {
                            shareMore()
                            trackShareClick("more")
                            dismiss()
                        }

                        ShareType.CARD -> {
                            // When the card images are not loaded yet, sharing waits for the
                            // fragment's load-finish callback; with no card fragment, neither
                            // branch does anything.
                            if (shareCard?.isAllLoaded() == true) {
                                shareCardImage()
                            } else {
                                shareCard?.setLoadFinishCallback {
                                    shareCardImage()
                                }
                            }
                        }

                        else -> dismiss()
                    }
                    // Runs right after the branch returns, which can be before an asynchronous
                    // share has finished.
                    callBack()
                }
            }

        })
    }

    /**
     * 截取分享卡片图片并弹出图片分享弹窗
     */
    private fun shareCardImage() {
        // Captures the card as it is drawn now; the new ShareData carries only that bitmap and the
        // chat id.
        val bitmap = shareCard!!.createShareBitmap()
        ShareImageDialog(
            hostActivity,
            ShareData(
                shareType = 2,
                url = "",
                shareBitmap = bitmap,
                shareId = chatDat.id
            ),
        ) {

        }.show()
        dismiss()
    }

    private suspend fun composeShareImage() {
        // Glide's submit().get() blocks, so this must run off the main thread; on failure no image
        // dialog is shown.
        val bitmap = try {
            Glide
                .with(hostActivity).asBitmap().load(data.imageUrl)
                .submit().get()
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        // The cover image is scaled using 375dp by 584dp as the target size.
        val soruceBitmap = BitmapUtils.scale(
            bitmap,
            dp2px(AppContext.getContext(), 375f).toFloat(),
            dp2px(AppContext.getContext(), 584f).toFloat()
        )

        val logoView = when {
            // Portrait or square images get the larger footer layout; wider images get the small
            // one.
            soruceBitmap.height >= soruceBitmap.width -> {
                View.inflate(hostActivity, R.layout.view_share_img_bottom_logo_desc, null)
            }

            else -> {
                View.inflate(hostActivity, R.layout.view_share_img_bottom_logo_desc_small, null)
            }
        }

        val tvCreator = logoView.findViewById<TextView>(R.id.bot_creator)
        // The creator line is hidden when the name is null or empty.
        tvCreator.visibility = when {
            data.creatorName.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
        tvCreator.text = "@${data.creatorName?.orDefault()}"

        val qrImg = logoView.findViewById<ImageView>(R.id.qr_code)
        // This waits until the QR bitmap is set, so the footer capture below includes it when QR
        // generation succeeds.
        loadQrCode(qrImg)

        // The footer is captured at the fixed 375dp by 120dp size from captureView.
        val bottomViewBitmap = captureView(logoView)

        // The footer is placed below the cover; the last argument, 0, is passed to
        // BitmapUtils.appendBottom as given.
        var appenedBitmap = BitmapUtils.appendBottom(
            soruceBitmap, bottomViewBitmap, 0
        )

        // A live name adds a banner on top, so the poster is banner, cover and footer from top to
        // bottom.
        if (!TextUtils.isEmpty(data.liveName)) {
            val topView = View.inflate(hostActivity, R.layout.view_share_img_top_live_desc, null)
            val tvName = topView.findViewById<TextView>(R.id.tvName)
            val format = ResourceUtils.getString(R.string.virtual_streamer_sugar_maid_is_now_live_on_miraimind)
            // The live name fills the placeholder in the localized format string.
            tvName.text = String.format(format, data.liveName)
            val topViewBitmap = captureView(topView)
            appenedBitmap = BitmapUtils.appendTop(appenedBitmap, topViewBitmap, 0)
        }

        // The dialog must be shown on the main thread; composition ran on Dispatchers.Default.
        withContext(Dispatchers.Main) {
            ShareImageDialog(
                hostActivity,
                ShareData(
                    shareType = 0,
                    url = "",
                    shareBitmap = appenedBitmap,
                ),
            ) {

            }.show()
        }
    }

    private suspend fun loadQrCode(qrImg: ImageView) {
        withContext(Dispatchers.Default) {
            try {
                // Encodes the current data.url, which is the short link once shortening has
                // succeeded, into a 65dp QR bitmap.
                val bitmap = data.url.orDefault().toQrBitmap(
                    DisplayUtils.dpToPx(65)
                )
                withContext(Dispatchers.Main) {
                    // Setting the bitmap on the view is done on the main thread.
                    qrImg.setImageBitmap(bitmap)
                }
            } catch (e: Throwable) {
                // If this fails, the ImageView stays empty and the poster is made without a QR
                // code.
                e.printStackTrace()
            }
        }
    }


    fun isLineInstalled(): Boolean {
        // With no context, the check returns true and the channel is kept.
        val pm = context?.packageManager ?: return true
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent; only that
            // exception means not installed.
            pm.getPackageInfo("jp.naver.line.android", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isTwitterInstalled(): Boolean {
        // Same rule as isLineInstalled: no context counts as installed.
        val pm = context?.packageManager ?: return true
        return try {
            pm.getPackageInfo("com.twitter.android", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun trackShareClick(shareType: String) {
        val map = HashMap<String, Any?>()
        map["source_page"] = data.sourcePage
        val sharedId = chatDat.id.orDefault()
        // The chat id is used when it is non-empty; otherwise shareId from the ShareData is sent.
        map["shared_id"] = if (sharedId.isEmpty()) data.shareId else sharedId
        map["share_type"] = shareType
        // Sent with the event name "share_click".
        TrackUtils.track(map, "share_click")
    }

    private fun shareToLine() {
        // The text is placed into the LINE URI as it is, after shortening, and the LINE app opens
        // from the main-thread callback.
        fetchShortShareUrl(onUrlReady = {
            val uri = Uri.parse("line://msg/text/${data.shareText}")
            hostActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        })
    }

    private fun shareMore() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // Sends shareText without calling fetchShortShareUrl, so it holds the short link only
            // if an earlier shortening has already finished.
            putExtra(Intent.EXTRA_TEXT, data.shareText)
            type = "text/plain"
        }

        // A system chooser lets the user pick any app that accepts plain text.
        val shareIntent = Intent.createChooser(sendIntent, "Share Video")
        context?.startActivity(shareIntent)
    }

    private fun copyLink() {
        // With a null shareText nothing is copied or tracked, but the dialog still closes.
        data.shareText?.let {
            ClipboardUtils.copy(it)
            BaseToast.show(ResourceUtils.getString(R.string.coiped_to_board))
            trackShareClick("copy_link")
        }
        dismiss()
    }

    private fun openTwitter(text: String?) {
        val baseUrl = "https://twitter.com/intent/tweet?"
        // Encoding the text keeps spaces and ampersands from breaking the query string.
        val message = Uri.encode(text)
        val url = baseUrl + "text=" + message
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        hostActivity.startActivity(intent)
    }

    fun buildShareModels(): ArrayList<ShareItemModel> {
        val items = ArrayList<ShareItemModel>()
        // Removing from shareItems, not from a copy, means a later call cannot bring an
        // uninstalled app's channel back.
        if (!isTwitterInstalled()) {
            shareItems.firstOrNull { it.type == ShareType.X }?.let { shareItems.remove(it) }
        }
        if (!isLineInstalled()) {
            shareItems.firstOrNull { it.type == ShareType.LINE }?.let { shareItems.remove(it) }
        }
        // Each remaining ShareItem keeps its order when it is wrapped, so the channel order
        // matches buildShareItems.
        for (shareItem in shareItems) {
            items.add(ShareItemModel(shareItem))
        }
        return items
    }
}
