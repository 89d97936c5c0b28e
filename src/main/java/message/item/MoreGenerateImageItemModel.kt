/*
 * Shows a multi-image chat message as a looping ViewPager2 of stacked cards, each card showing a
 * generating, finished or failed image state. bindHolder first settles which image is selected,
 * keeping it by generateId across rebinds and jumping to the newest card when images are added. It
 * then installs ImageAdapter and a fresh page callback that writes currentIndex and
 * currentGenerateId back as the user swipes. The card click handlers read that state so that only
 * the selected card acts. Saving, previewing, retrying and deleting then leave the list through
 * Glide, an activity start, EventBus events or a repository call.
 */
package message.item

import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.ViewHolderCreator
import app.analytics.ImageSaver
import app.analytics.SavePathProvider
import app.analytics.SensorLogger
import app.binding2.ChatMoreMessagePicBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.MomentCardBinding
import app.bubble.BubbleManager
import app.chat.message.MorePicMessage
import app.common2.appDpToPx
import app.common2.setSafeClickListener
import app.diagnostics.AppContextHolder
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.message.event.ClientRegenerateImageEvent
import com.talvetra.miraimind.message.event.DeleteGenerateImageEvent
import com.talvetra.miraimind.message.msg.imgpre.GenerateImagePreviewActivity
import com.talvetra.miraimind.message.msg.imgpre.GenerateImagePreviewRepository
import com.talvetra.miraimind.message.msg.message.InnerMessagePicData
import com.talvetra.miraimind.weights.video.VideoView
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.BaseToast

/**
 * MoreGenerateImageItemModel
 *
 * 聊天列表中的多图消息容器，使用 ViewPager2 承载重复结构的生图卡片。
 */
class MoreGenerateImageItemModel(
    private val moreMessage: MorePicMessage,
) : BaseMessageItemModel<MoreGenerateImageItemModel.MomentViewHolder>(moreMessage) {
    
    /** 当前页索引 */
    private var currentIndex: Int = 0
    /** 当前页对应的生图任务 id */
    private var currentGenerateId: String? = null
    /** 上一次绑定时的图片数量，用于判断是否新增了卡片 */
    private var lastItemCount: Int = 0
    /** 当前绑定周期使用的页面回调 */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /** 是否在 Adapter 刷新时屏蔽一次页面回调 */
    private var pageCallbackSuppressed: Boolean = false

    fun getMoreMessage(): MorePicMessage = moreMessage

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * A null picData or null images list gives an empty list, which makes bindHolder return before
     * touching the pager.
     */
    fun getImages(): List<InnerMessagePicData> = moreMessage.picData?.images ?: emptyList()
    
    /** 记录当前页的任务 id */
    private fun setCurrentGenerateId(generateId: String?) {
        currentGenerateId = generateId
    }

    private fun isPageCallbackSuppressed(): Boolean = pageCallbackSuppressed

    private fun clearPageCallbackSuppression() {
        pageCallbackSuppressed = false
    }

    override fun bindHolder(holder: MomentViewHolder) {
        val images = getImages()
        val imageCount = images.size
        if (imageCount == 0) return

        // Requiring lastItemCount > 0 keeps the first bind from jumping to the last card. Only a
        // later growth counts as a new card, for example going from 2 images to 3 selects index 2.
        if (imageCount > lastItemCount && lastItemCount > 0) {
            currentIndex = imageCount - 1
            currentGenerateId = images.last().generateId
        } else {
            // Selection follows the remembered generateId rather than the raw index, so removing
            // an earlier image keeps the same card selected. If the id is gone, for example B
            // removed from [A,B,C] with currentIndex 2, the index is clamped to 1 and the card at
            // 1 becomes current.
            val targetId = currentGenerateId ?: images.getOrNull(currentIndex)?.generateId
            val resolvedIndex = targetId?.let { id ->
                images.indexOfFirst { it.generateId == id }.takeIf { it >= 0 }
            } ?: currentIndex.coerceIn(0, imageCount - 1)
            currentIndex = resolvedIndex
            currentGenerateId = images.getOrNull(currentIndex)?.generateId
        }
        lastItemCount = imageCount

        val binding = holder.binding
        val pickedViewPager = binding.viewPager
        // The previous callback must be removed before the new adapter is set, or it would keep
        // writing positions taken modulo the old image count.
        pageChangeCallback?.let { callback ->
            pickedViewPager.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null
        setupPager(pickedViewPager, imageCount)

        // Setting the adapter and calling setCurrentItem can fire onPageSelected with positions
        // that are not user choices. The flag makes the new callback ignore those until the post
        // below clears it.
        pageCallbackSuppressed = true
        pickedViewPager.adapter = ImageAdapter(images, imageCount)

        // With one image the adapter has a single item, so swiping is turned off and the selection
        // is forced to 0.
        if (imageCount <= 1) {
            pickedViewPager.isUserInputEnabled = false
            currentIndex = 0
            currentGenerateId = images.getOrNull(0)?.generateId
            pickedViewPager.setCurrentItem(0, false)
        } else {
            pickedViewPager.isUserInputEnabled = true
            // The start page is aligned to a multiple of imageCount near the middle of the huge
            // item range so that position % imageCount equals currentIndex. For 4 images,
            // LOOP_START_INDEX 1073741823 minus remainder 3 gives 1073741820, and with
            // currentIndex 2 the start is 1073741822, whose remainder by 4 is 2.
            val startPosition = LOOP_START_INDEX - LOOP_START_INDEX % imageCount + currentIndex
            pickedViewPager.setCurrentItem(startPosition, false)
        }

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (isPageCallbackSuppressed()) return
                // Single-image pagers never update the selection here, because it was already
                // fixed to 0 above.
                if (imageCount > 1) {
                    val politePosition = position % imageCount
                    setCurrentIndex(politePosition)
                    setCurrentGenerateId(images.getOrNull(getCurrentIndex())?.generateId)
                }
            }
        }
        pageChangeCallback = callback
        pickedViewPager.registerOnPageChangeCallback(callback)

        // Clearing runs on a later pass of the main message queue, after the position changes made
        // during binding have been delivered and dropped.
        pickedViewPager.post {
            clearPageCallbackSuppression()
        }
    }
    
    /**
     * Removes the page callback, stops video and SVGA playback on the cards still attached, then
     * drops the adapter so no card view stays bound after the row is unbound.
     */
    override fun onUnbind(holder: MomentViewHolder) {
        super.onUnbind(holder)
        pageChangeCallback?.let { callback ->
            holder.binding.viewPager.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null
        // ViewPager2 内部是 RecyclerView，手动释放可见 pagerCard 的动画引用
        val recyclerView = holder.binding.viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                // Binding can throw if a child is not a view_moment_card layout, and runCatching
                // lets the loop continue to the remaining children.
                runCatching {
                    val pagerCard = MomentCardBinding.bind(rv.getChildAt(i))
                    stopCardAnimations(pagerCard)
                }
            }
        }
        holder.binding.viewPager.adapter = null
    }
    
    override fun getLayoutId(): Int = R.layout.item_chat_more_message_pic

    override fun getViewHolderCreator(): ViewHolderCreator<MomentViewHolder> {
        return object : ViewHolderCreator<MomentViewHolder> {
            override fun create(itemView: View): MomentViewHolder {
                return MomentViewHolder(itemView)
            }
        }
    }
    
    /**
     * 多图消息 ViewHolder
     *
     * 通过 ViewPager2 承载多张图片卡片。
     */
    class MomentViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: ChatMoreMessagePicBinding = ChatMoreMessagePicBinding.bind(itemView)
        
        override fun getContentView(): View = binding.viewPager
        
        override fun getStatusView(): ImageView? = null
        
        override fun getSelectView(): ImageView? = null
        
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? = MessagesItemDateHeaderBinding.bind(binding.timeHeader.root)
        
        override fun getAvatarView(): ImageView? = null
    }
    
    /**
     * 图片卡片 Adapter
     */
    inner class ImageAdapter(
        private val images: List<InnerMessagePicData>,
        private val imageCount: Int
    ) : RecyclerView.Adapter<ImageViewHolder>() {
        
        /**
         * With more than one image the count is Int.MAX_VALUE so the pager can scroll in either
         * direction practically without end. The adapter position is then folded back into the
         * image list.
         */
        override fun getItemCount(): Int = if (imageCount > 1) Int.MAX_VALUE else imageCount
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_moment_card, parent, false)
            return ImageViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val realPosition = if (imageCount > 1) position % imageCount else position
            // Positions beyond the list are skipped without binding, leaving the card with
            // whatever it showed before.
            val imageData = images.getOrNull(realPosition) ?: return
            bindCardContent(holder.binding, imageData, realPosition, imageCount)
        }
        
        /**
         * Recycled cards may still be playing the video or SVGA animation, so both are stopped
         * before the view is reused.
         */
        override fun onViewRecycled(holder: ImageViewHolder) {
            recycleCard(holder.binding)
        }
    }
    
    /**
     * ViewPager2 卡片页面 ViewHolder
     * 持有 view_moment_card 布局的 ViewBinding
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MomentCardBinding = MomentCardBinding.bind(itemView)
    }
    
    /**
     * 自定义页面变换器 - 卡片堆叠效果
     * 前方卡片充满屏幕，后方卡片露出少量边缘，形成层叠卡片效果
     */
    class CardPageTransformer(
        private val density: Float,
        private val offscreenLimit: Int
    ) : ViewPager2.PageTransformer {
        
        // 每张堆叠卡片露出的偏移量（dp -> px）
        private val pageOffsetPx = CARD_OFFSET_X * density  // 横向偏移
        private val pageOffsetYPx = density * CARD_OFFSET_Y // 纵向偏移（向下露出）
        // 最大缩放偏移（对应 offscreenPageLimit）
        private val maxOffset = offscreenLimit.toFloat()
        
        /**
         * Position is the page's offset from the current page in page widths: negative to the
         * left, 0 when centred and positive for the cards stacked behind. Before layout the width
         * is 0 and the page is left untouched.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            
            if (pageWidth == 0) return
            
            when {
                // 远离中心（超出显示范围）
                position <= -1f -> {
                    page.alpha = 0f
                    page.translationZ = 0f
                }
                
                // 左侧页面（上一页）- 进入时从左滑入
                position < 0 -> {
                    // The page moving off to the left fades out as it goes. At -0.25 its alpha is
                    // 0.75, and its Z of 40 keeps it drawn above the current page at 30.
                    page.alpha = 1 + position
                    page.translationX = 0f
                    page.translationY = 0f
                    page.scaleX = 1f
                    page.scaleY = 1f
                    page.rotation = 0f
                    page.translationZ = 40f  // 进入页在上方
                }
                
                // 当前页 - 居中显示
                position == 0f -> {
                    page.alpha = 1f
                    page.translationX = 0f
                    page.translationY = 0f
                    page.scaleX = 1f
                    page.scaleY = 1f
                    page.rotation = 0f
                    page.translationZ = 30f
                }
                
                // 右侧页面（后方卡片）- 逐渐缩小并露出边缘
                position <= maxOffset -> {
                    // 根据位置计算缩放比例（后面的卡片更小）
                    val scaleFactor = 1f - position * RATIO_SCALE  // 每层缩小约 1/13
                    // Scale and rotation grow with position, so a card two places back is smaller
                    // and more tilted than the one directly behind. Rotation at position 1 is 3
                    // degrees.
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    
                    // 旋转效果：越后面旋转越大
                    val rotationAngle = position * ROTATION_MAX  // 每层旋转3度
                    page.rotation = rotationAngle
                    
                    // 向右偏移 + 向下偏移，露出边缘
                    // translationX 负值会让卡片向左移动（露出更少右边）
                    // 我们希望后面卡片露出更多，所以需要正向偏移
                    page.translationX = -position * pageWidth + position * pageOffsetPx
                    // 向下偏移，让后面的卡片露出下方
                    page.translationY = position * pageOffsetYPx
                    
                    page.alpha = 1f
                    
                    // Z轴层级：后面的卡片在更下层
                    page.translationZ = 30f - position * CARD_MIN_Z
                }
                
                // 超出偏移限制的不显示
                else -> {
                    // Cards past maxOffset, which equals the stacking depth from setupPager, are
                    // hidden, so at most two back cards show.
                    page.alpha = 0f
                    page.translationZ = 0f
                }
            }
        }
    }


    companion object {
        private const val INFO_POP_KEY = "moment_info_pop"
        private const val RATIO_SCALE = 0.07692308f
        private const val ROTATION_MAX = 3f
        private const val CARD_SPACING = 2f
        private const val CARD_OFFSET_X = 24f
        private const val CARD_OFFSET_Y = 5.5f
        private const val CARD_MAX_Z = 30f
        private const val CARD_MIN_Z = 10f
        
        // 最大item数量和初始位置（用于无限循环）
        private const val MAX_ITEM_COUNT = Int.MAX_VALUE
        private const val LOOP_START_INDEX = MAX_ITEM_COUNT / 2
    }

    /**
     * 停止卡片的视频背景与生成动画
     */
    private fun stopCardAnimations(binding: MomentCardBinding) {
        binding.videoBg.stop()
        binding.svgaGenerating.stopAnimCompletely()
    }
    /** 保存图片到相册 */
    private fun saveToAlbum(itemView: View, imageUrl: String?) {
        // Nothing happens for a null or empty URL. A permission request proceeds only when every
        // requested permission is granted, and a denial does nothing.
        if (imageUrl.isNullOrEmpty()) return
        val context = itemView.context
        XXPermissions.with(context)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) return
                    (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
                        try {
                            val bitmap = Glide.with(context).asBitmap().load(imageUrl).submit().get()
                            ImageSaver.saveBitmap(
                                context,
                                SavePathProvider.INSTANCE.getSavePath(),
                                "${System.currentTimeMillis()}.jpg",
                                bitmap
                            )
                            // Toasts are switched back to the main thread. Any failure in loading
                            // or saving, of any Throwable type, shows the net_error string instead
                            // of Saved.
                            launch(Dispatchers.Main) {
                                BaseToast.show(
                                    ResourceUtils.getString(R.string.Saved)
                                )
                            }
                        } catch (e: Throwable) {
                            launch(Dispatchers.Main) {
                                BaseToast.show(
                                    ResourceUtils.getString(R.string.net_error)
                                )
                            }
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, all: Boolean) {}
            })
    }

    private fun setupPager(viewPager: ViewPager2, imageCount: Int) {
        // Stacking depth is one less than the image count, capped at 2. One image gives 0 and five
        // images give 2. offscreenPageLimit is kept at least 1 because ViewPager2 rejects 0.
        val nearbyPageCount = (imageCount - 1).coerceIn(0, 2)
        viewPager.offscreenPageLimit = nearbyPageCount.coerceAtLeast(1)
        // Clipping is turned off on both the pager and its inner RecyclerView so that back cards
        // moved by the transformer can draw outside the page bounds.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            clipChildren = false
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        viewPager.setPageTransformer(CardPageTransformer(viewPager.resources.displayMetrics.density, nearbyPageCount))
    }

    private fun showUploadTip(itemView: View) {
        val context = itemView.context ?: return
        val bubbleAnchor: View = itemView
        val tipText = AppContextHolder.getString(R.string.template_tips_upload_persona)!!
        val direction = ArrowDirection.DOWN
        val align = ArrowAlign.CENTER
        // The bubble id is INFO_POP_KEY, which lets bindCardContent dismiss this same tip when a
        // card is bound in a state other than "0".
        val config = BubbleConfig(
            id = INFO_POP_KEY,
            text = tipText,
            cancelOnTouchOutside = true,
            arrowDirection = direction,
            arrowAlign = align
        )
        BubbleManager.showBubble(context, bubbleAnchor, config)
    }

    private fun startVideoBackground(binding: MomentCardBinding) {
        val videoView = binding.videoBg
        val context = videoView.context ?: return
        // The looping background video is drawn nearly transparent and muted. Its completion
        // listener seeks back to the start and plays again.
        videoView.alpha = 0.06f
        val uri = Uri.parse("android.resource://${context.packageName}/${R.raw.bg_msg_video}")
        videoView.setRawSource(uri)
        videoView.setLooping(true)
        videoView.setMute(true)
        videoView.setOnCompletionListener { mediaPlayer ->
            replayVideo(videoView, mediaPlayer)
        }
    }

    private fun replayVideo(videoView: VideoView, mediaPlayer: MediaPlayer) {
        videoView.seekTo(0)
        videoView.start()
    }

    private fun recycleCard(binding: MomentCardBinding) {
        stopCardAnimations(binding)
    }

    private fun bindCardContent(
        binding: MomentCardBinding,
        imageData: InnerMessagePicData,
        index: Int,
        totalImages: Int
    ) {
        val status = imageData.status
        val imageUrl = imageData.url

        // The status string chooses which views show: "0" shows the video and generating layout,
        // "1" the result image and save button, and "2" the failure layout and close button. Any
        // other value leaves only ivBg visible.
        binding.ivBg.visibility = if (status == "1") View.GONE else View.VISIBLE
        binding.videoBg.visibility = if (status == "0") View.VISIBLE else View.GONE
        binding.llGenerating.visibility = if (status == "0") View.VISIBLE else View.GONE
        binding.ivResult.visibility = if (status == "1") View.VISIBLE else View.GONE
        binding.ivSave.visibility = if (status == "1") View.VISIBLE else View.GONE
        binding.llFailed.visibility = if (status == "2") View.VISIBLE else View.GONE
        binding.ivClose.visibility = if (status == "2") View.VISIBLE else View.GONE

        // Both animations are stopped before any restart, because a reused card may still be
        // playing from its previous position.
        binding.videoBg.stop()
        binding.svgaGenerating.stopAnimCompletely()

        when (status) {
            "1" -> {
                Glide.with(binding.ivResult.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_generate_image_placeholder)
                    .into(binding.ivResult)
            }
            "0" -> {
                startVideoBackground(binding)
                binding.svgaGenerating.startSVGAAnim("message_pic_generating.svga", -1)
            }
        }

        if (totalImages <= 1) {
            binding.tvCounter.visibility = View.GONE
        } else {
            binding.tvCounter.visibility = View.VISIBLE
            // The counter is 1-based, so the card at index 2 of 4 images reads "3/4".
            binding.tvCounter.text = "${index + 1}/$totalImages"
        }

        binding.ivInfo.visibility = if (status == "0") View.VISIBLE else View.GONE
        if (status != "0") {
            BubbleManager.dismissById(INFO_POP_KEY)
        }
        // Listeners are set again on every bind so that they capture this position's index and
        // data, not those of a recycled card.
        binding.ivInfo.setSafeClickListener { onInfoClick(binding, it) }

        binding.root.isClickable = true
        binding.root.isFocusable = true
        val showImagePreview = status == "1" && !imageUrl.isNullOrEmpty()
        binding.ivResult.isClickable = showImagePreview
        if (showImagePreview) {
            binding.ivResult.setSafeClickListener { onResultClick(index, binding, imageUrl, imageData, it) }
        } else {
            // The listener is removed when no preview is possible, so a reused card cannot open
            // the previous image's preview.
            binding.ivResult.setOnClickListener(null)
        }

        binding.ivSave.setSafeClickListener { onSaveClick(index, binding, imageUrl, it) }
        binding.ivClose.setSafeClickListener { onCloseClick(index, binding, imageData, it) }

        binding.tvRetry.setSafeClickListener { onRetryClick(index, imageData, it) }
    }

    private fun onInfoClick(binding: MomentCardBinding, it: View) {
        showUploadTip(binding.ivInfo)
    }

    private fun onSaveClick(index: Int, binding: MomentCardBinding, imageUrl: String?, it: View) {
        // Stacked back cards stay visible, so taps on any card other than the selected page are
        // ignored. The same check guards close, retry and preview.
        if (index != currentIndex) return
        saveToAlbum(binding.root, imageUrl)
    }

    private fun onCloseClick(index: Int, binding: MomentCardBinding, imageData: InnerMessagePicData, it: View) {
        if (index != currentIndex) return
        unbindAndDelete(binding.root, imageData)
    }

    private fun onRetryClick(index: Int, imageData: InnerMessagePicData, view: View) {
        if (index != currentIndex) return
        // Retry needs a generateId, the message's imMsgId and a bot id, taken from picData or else
        // from chatWith. If any is missing it stops before logging or posting.
        val targetGenerateId = imageData.generateId ?: return
        val originImMsgId = moreMessage.picData?.imMsgId ?: return
        val botId = moreMessage.picData?.botId ?: moreMessage.chatWith ?: return
        SensorLogger.logMc(mapOf("bot_id" to botId), "chat_moment_reset")
        EventBus.getDefault().post(
            ClientRegenerateImageEvent(
                generateId = targetGenerateId,
                imMsgId = originImMsgId,
                botId = botId
            )
        )
    }

    private fun onResultClick(index: Int, binding: MomentCardBinding, imageUrl: String?, imageData: InnerMessagePicData, it: View) {
        if (index != currentIndex) return
        // Missing values are passed as empty strings, so the preview activity always receives
        // non-null arguments.
        GenerateImagePreviewActivity.start(
            context = binding.root.context,
            imageUrl = imageUrl ?: "",
            generateId = imageData.generateId ?: "",
            botId = moreMessage.picData?.botId ?: "",
            imMsgId = moreMessage.picData?.imMsgId ?: "",
            isMoreImage = true,
            originImMsgId = moreMessage.picData?.originImMsgId ?: ""
        )
    }

    /**
     * Deletion needs a LifecycleOwner context, a generateId and originImMsgId. The progress dialog
     * appears only when the context is a BaseActivity.
     */
    private fun unbindAndDelete(itemView: View, imageData: InnerMessagePicData) {
        val context = itemView.context
        val baseActivity = context as? BaseActivity<*>
        val lifecycleOwner = context as? LifecycleOwner ?: return
        val targetImageId = imageData.generateId ?: return
        val sourceImMsgId = moreMessage.picData?.originImMsgId ?: return
        val presentationImMsgId = moreMessage.picData?.imMsgId ?: ""
        baseActivity?.showProgressDialog()
        // lifecycleScope runs on the main thread, so only the repository call is moved to IO. An
        // exception counts as not deleted, and the dialog is dismissed either way.
        lifecycleOwner.lifecycleScope.launch {
            val deleted = runCatching {
                withContext(Dispatchers.IO) {
                    GenerateImagePreviewRepository().unbindImage(sourceImMsgId, targetImageId)
                }
            }.getOrDefault(false)
            baseActivity?.dismissProgressDialog()
            // The delete event is posted only after a successful unbind. It carries imMsgId, or an
            // empty string when picData has none, and no message is shown on failure.
            if (deleted) {
                EventBus.getDefault().post(
                    DeleteGenerateImageEvent(
                        imMsgId = presentationImMsgId,
                        generateId = targetImageId
                    )
                )
            }
        }
    }
}
