/*
 * Lets the user pick up to 50 messages from a chat and share them as one image. init asks
 * shareViewModel for the bot's profile, and its userInfo observer styles the screen and starts the
 * history fetch. That history arrives in messagesResult, is filtered, and pre-selects a window
 * around the chosen message; pagedMessages then appends older pages. On "next", loadQrCode renders
 * a QR code. showSharePreview copies the selected messages into the hidden clip container, and
 * showShareDialog snapshots that container into a bitmap for ShareMediaDialog. The message objects
 * are shared between the list and the preview, so their selection flags move between the two
 * views.
 */
package com.talvetra.miraimind.message.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.chat.message.BaseItem
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.MergeIntroMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.ShareCardMessage
import com.bumptech.glide.Glide
import com.galravan.photon.push.image.BitmapUtil
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.user.FriendUserInfo
import app.analytics.ClickThrottle
import app.analytics.toQrBitmap
import app.binding2.ActivityChatShareBinding
import app.util7.ResourceUtils
import app.widget.EventObserver
import eventhook.ClickHook
import message.item.BaseMessageItemModel
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.ReplyTextDotsItemModel
import message.item.TextSendItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.DensityUtils
import app.share2.getShortUrl
import app.util3.StringUtils
import toast.BaseToast
import app.ui.res.StatusBarUtils
import chat.viewmodel.ChatViewModel
import chat.viewmodel.MessageChatViewModel

class ChatShareActivity : BaseActivity<ActivityChatShareBinding>() {

    /**
     * Set by whichever showShareDialog call runs first, so the second delayed call does not build
     * a second dialog; reset in showSharePreview before each new share.
     */
    private var sharing: Boolean = false

    override fun getThemeMode(): ThemeManager.ThemeMode = ThemeManager.ThemeMode.ORIGINAL

    private val chatViewModel: MessageChatViewModel by viewModels()
    private val shareViewModel: ChatViewModel by viewModels()
    /**
     * Reverse layout puts model 0 at the bottom, so the list shows newest first at the bottom and
     * older pages are added to the end of the models.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
    private val messageAdapter = ItemAdapter()

    /**
     * Filled from the "chat_with" and "key_sceneId" extras in init; the initial "0" of sceneId is
     * replaced by "" when that extra is missing.
     */
    private var chatWith: String = ""
    private var sceneId: String = "0"

    private fun setupViews() {
        setFullScreen()
        // Status bar height
        (binding.flayoutBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flayoutBar.layoutParams = params
        }
        // The bar background covers the status bar plus a 56 dp toolbar, so the gradient set later
        // in the userInfo observer spans both.
        binding.viewBarBg.updateLayoutParams {
            height = StatusBarUtils.getStatusBarHeight(this@ChatShareActivity) +
                DensityUtils.dpToPx(56f)
        }

        // Message list
        setupMessageList()

        // Back button
        binding.btnBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }

        // Next button - load the QR code for the share image
        binding.btnNext.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            loadQrCode()
        }
    }

    private fun setupMessageList() {
        messageAdapter.setHasMore(false)
        layoutManager.stackFromEnd = false
        binding.msgRecyclerView.layoutManager = layoutManager
        binding.msgRecyclerView.itemAnimator = null
        binding.msgRecyclerView.adapter = messageAdapter

        // Click hook for selection
        messageAdapter.addEventHook(object : ClickHook<BaseMessageItemModel.BaseViewHolder>(BaseMessageItemModel.BaseViewHolder::class.java) {
            override fun getClickViews(viewHolder: BaseMessageItemModel.BaseViewHolder): List<View>? {
                return listOfNotNull(viewHolder.getSelectView())
            }

            // The selection view is the only click target; any model whose message is not a
            // BaseItem is ignored.
            override fun onClick(view: View, viewHolder: BaseMessageItemModel.BaseViewHolder, position: Int, rawModel: CementModel<*>) {
                val baseMessage = (rawModel as? BaseMessageItemModel<*>)?.message as? BaseItem ?: return
                // Check max limit
                if (!baseMessage.isShareSelected && collectSelectedMessages().size >= 50) {
                    BaseToast.show(resources.getString(R.string.select_up))
                    return
                }
                baseMessage.isShareSelected = !baseMessage.isShareSelected
                messageAdapter.notifyModelChanged(rawModel)
                updateSelectionCount()
            }
        })

        // Load more
        binding.msgRecyclerView.setOnLoadMoreListener {
            chatViewModel.loadCommonHistory(chatWith, true)
        }
    }

    private fun updateSelectionCount() {
        val count = collectSelectedMessages().size
        binding.tvSelectMsg.text = ResourceUtils.getString(R.string.messages_selected, count)
        // Enable or disable buttons
        binding.btnNext.alpha = if (count > 0) 1f else 0.4f
        binding.btnNext.isClickable = count > 0
        binding.btnNext.isEnabled = count > 0
    }

    /**
     * Walks the whole adapter on every call, so the count reflects loaded pages only; the cast in
     * map holds because filter kept only BaseMessageItemModel models.
     */
    private fun collectSelectedMessages(): List<BaseMessage> {
        return messageAdapter.models
            .filter { model ->
                val baseMessage = (model as? BaseMessageItemModel<*>)?.message as? BaseItem
                baseMessage?.isShareSelected == true
            }
            .map { (it as BaseMessageItemModel<*>).message }
    }

    /**
     * Runs the network short-URL lookup and the QR rendering off the main thread, then sets the
     * bitmap before showing the preview so the snapshot includes the code.
     */
    fun loadQrCode() {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A missing profile or share URL becomes a non-null string, so a QR code is still
                // built from whatever getShortUrl returns.
                val sb = StringUtils.nonNull(shareViewModel.userInfo.value?.shareInfo?.url)
                val shortUrl = getShortUrl(sb, "chatShare")
                val qrBitmap = (StringUtils.nonNull(shortUrl)).toQrBitmap(DensityUtils.dpToPx(65))
                withContext(Dispatchers.Main) {
                    binding.shareLogo.qrCode.setImageBitmap(qrBitmap)
                    dismissProgressDialog()
                    showSharePreview()
                }
            } catch (t: Throwable) {
                dismissProgressDialog()
            }
        }
    }

    private fun showSharePreview() {
        val selectedMessages = collectSelectedMessages()
        if (selectedMessages.isEmpty()) return

        // Build preview items in the clip container
        val clipAdapter = ItemAdapter()
        // Same reverse orientation as the main list, so the preview keeps the on-screen message
        // order.
        binding.recyclerViewClip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerViewClip.itemAnimator = null
        binding.recyclerViewClip.adapter = clipAdapter
        binding.recyclerViewClip.isNestedScrollingEnabled = false

        val previewItems = MessageItemHelper.createItems(selectedMessages)
        // These flags sit on the same message objects as the main list, so hiding the selection
        // view here hides it there too until showShareDialog turns it back on.
        for (item in previewItems) {
            ((item as BaseMessageItemModel<*>).message as? BaseItem)?.isShowSelectView = false
        }

        bindUserInfo(previewItems, shareViewModel.userInfo.value)

        clipAdapter.setModels(previewItems)
        // In a reverse layout the last index is the topmost row, so this brings the oldest
        // selected message into view.
        binding.recyclerViewClip.scrollToPosition(selectedMessages.size - 1)

        sharing = false
        // Both delays give the clip list time to lay out before its bitmap is taken; only the
        // later call checks that the activity is still alive.
        binding.recyclerViewClip.postDelayed({ showShareDialog() }, 300)
        binding.recyclerViewClip.postDelayed({
            if (!isFinishing && !isDestroyed) {
                showShareDialog()
            }
        }, 500)
    }

    fun showShareDialog() {
        if (sharing) return
        sharing = true
        // The bitmap copies clipRoot at the measured size of clipContent, so a call before layout
        // would yield a zero-sized capture.
        val currentData = MediaImageShareData(
            "",
            BitmapUtil.createBitmapByView(binding.clipRoot, binding.clipContent.width, binding.clipContent.height, 0, 0),
            "",
            "",
            "",
            "",
            "",
            null,
        )
        val dialog = ShareMediaDialog(
            this,
            currentData,
            onFallback = { finish() },
        )
        dialog.show()

        // Show the selection views in the message list again
        messageAdapter.models.forEach { item ->
            (item as? BaseMessageItemModel<*>)?.message?.let { msg ->
                (msg as? BaseItem)?.isShowSelectView = true
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatViewModel.messagesResult.observe(this, EventObserver<List<BaseMessage>> { messages ->
            val filtered = filterShareableMessages(messages.toMutableList())

            // The prologue is added to the initial page only when the caller passed hasShowIntro
            // as true; later pages always try.
            val bundle = intent.getBooleanExtra(KEY_HAS_SHOW_INTRO, false)
            if (bundle) {
                addPrologueMessages(filtered, isInitial = true)
            }

            // Centres a seven-message window on the first pre-selected message, or on message 0.
            // For example, index 1 gives i from -2 to 4, and getOrNull skips the negatives, so
            // messages 0 to 4 become selected.
            val selectMsgIndex = filtered.indexOfFirst { (it as? BaseItem)?.isShareSelected == true }
            val index = if (selectMsgIndex >= 0) selectMsgIndex else 0
            for (i in (index - 3)..(index + 3)) {
                filtered.getOrNull(i)?.let { msg ->
                    (msg as? BaseItem)?.isShareSelected = true
                }
            }

            val items = MessageItemHelper.createItems(filtered)
            bindUserInfo(items, shareViewModel.userInfo.value)
            messageAdapter.setModels(items)
            messageAdapter.setHasMore(chatViewModel.hasMore)
            binding.msgRecyclerView.scrollToPosition(index)
            updateSelectionCount()
            // scrollToPosition only makes the row visible; the posted scroll runs after layout and
            // centres it.
            postScrollToCenter(binding.msgRecyclerView, index)
        })

        // Older pages are appended, and in the reverse layout they appear above the current rows.
        chatViewModel.pagedMessages.observe(this, EventObserver<List<BaseMessage>> { messages ->
            val mutableList = ArrayList<BaseMessage>()
            mutableList.addAll(filterShareableMessages(messages))
            addPrologueMessages(mutableList)
            val items = MessageItemHelper.createItems(mutableList)
            bindUserInfo(items, shareViewModel.userInfo.value)
            binding.msgRecyclerView.setLoadComplete()
            messageAdapter.addModels(items)
            messageAdapter.setHasMore(chatViewModel.hasMore)
        })

        // A null profile is skipped entirely, so no history is fetched until a real profile
        // arrives; each new non-null value refetches.
        shareViewModel.userInfo.observe(this) { userInfo ->
            userInfo ?: return@observe
            bindUserInfo(messageAdapter.models, userInfo)
            // Update shareLogo info
            binding.shareLogo.botCreator.text = "@${StringUtils.nonNull(userInfo.creator?.userName)}"

            Glide.with(binding.ivBg)
                .load(userInfo.customBackgroundPicUrl)
                .into(binding.ivBg)

            val videoBg = binding.videoBg
            videoBg.setScalableType(25)
            videoBg.setDataSource(userInfo.backgroundVideoUrl ?: "")
            videoBg.setLooping(true)
            videoBg.prepareAsync { videoBg.start() }

            // An unparseable or missing colour leaves the default background.
            try {
                binding.flayoutClipBg.setBackgroundColor(Color.parseColor(userInfo.backgroundColor))
            } catch (e: Exception) {
                // invalid color
            }
            // Tints the bottom cover and the share logo only when a colour string is present.
            if (!TextUtils.isEmpty(userInfo.backgroundColor)) {
                val drawable = GradientDrawable()
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                drawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                drawable.colors = intArrayOf(Color.parseColor(userInfo.backgroundColor), 0)
                binding.bottomCover.setBackground(drawable)
                binding.shareLogo.shareLogoRoot.shapeDrawableBuilder
                    .setSolidGradientColors(0, Color.parseColor(userInfo.backgroundColor))
                    .intoBackground()
            }

            Glide.with(binding.clipBg)
                .load(userInfo.customBackgroundPicUrl)
                .into(binding.clipBg)
            (Glide.with(binding.ivClipAvatar)
                .load(userInfo.backgroundPicUrl)
                .override(DensityUtils.dpToPx(80f), DensityUtils.dpToPx(80f)))
                .into(binding.ivClipAvatar)
            binding.tvClipName.text = String.format(getString(R.string.share_chat_with), userInfo.botName)

            try {
                binding.bottomRoot.setBackgroundColor(Color.parseColor(userInfo.backgroundColor))
            } catch (e: Exception) {
                // invalid color
            }
            // If parsing fails, colors stays unset but the drawable is still assigned as the
            // shadow background.
            GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                try {
                    colors = intArrayOf(
                        Color.parseColor("#00ffffff"),
                        Color.parseColor(userInfo.backgroundColor)
                    )
                } catch (e: Exception) {
                    // invalid color
                }
                shape = GradientDrawable.RECTANGLE
            }.also { binding.vShadow.background = it }

            GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                try {
                    colors = intArrayOf(
                        Color.parseColor(userInfo.backgroundColor),
                        Color.parseColor("#00ffffff")
                    )
                } catch (e: Exception) {
                    // invalid color
                }
            }.also { binding.viewBarBg.background = it }

            val selectedMsgId = intent.getStringExtra(SELECT_MSG)
            // History is requested only here, after the profile is known, so bindUserInfo and the
            // prologue logic see a profile. A selected position of 10, for example, is sent as 61.
            chatViewModel.fetchChatHistory(chatWith, selectedMsgId.orEmpty(), intent.getIntExtra(SELECT_MSG_POS, 0) + 51)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the looping background video started in the userInfo observer.
        binding.videoBg.release()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityChatShareBinding = ActivityChatShareBinding.inflate(inflater)

    override fun init() {
        setupViews()

        chatWith = intent.getStringExtra("chat_with").orEmpty()
        sceneId = intent.getStringExtra("key_sceneId") ?: ""

        // Starts the whole load chain; the history fetch waits for this profile.
        shareViewModel.getUserInfo(chatWith, sceneId, "ChatShareActivity-init")
    }

    // Append the bot's prologue or greeting to the share list once no more history is left
    fun addPrologueMessages(list: MutableList<BaseMessage>, isInitial: Boolean = false): Boolean {
        val hasMorePages = chatViewModel.hasMore
        if (hasMorePages) {
            return false
        }

        // On the initial load the adapter is about to be replaced, so only the new list counts;
        // otherwise the adapter's messages plus the new page are merged.
        val currentMessages = if (isInitial) {
            emptyList<BaseMessage>()
        } else {
            messageAdapter.models.filterIsInstance<BaseMessageItemModel<*>>().map { it.message }
        }
        val mergedMessages = ArrayList<BaseMessage>().apply {
            addAll(currentMessages)
            addAll(list)
        }
        // The oldest message overall; when it is a ShareCardMessage, the non-scenario branch adds
        // no prologue.
        val lastMessage = mergedMessages.getOrNull(mergedMessages.size - 1)
        val isLocalMessageShare = lastMessage is ShareCardMessage
        val friendInfo = shareViewModel.userInfo.value

        // Scenario bots prefer their prologue segments merged into one intro message, then fall
        // back to the scenario greeting; with neither, nothing is added.
        if (friendInfo?.isScenario() == true) {
            val scenarioGreeting = StringUtils.nonNull(friendInfo.scenarioInfo?.scenarioGreeting)
            val prologueSegments = friendInfo.scenarioInfo?.prologueSegments
            if (!prologueSegments.isNullOrEmpty()) {
                val segMessages = shareViewModel.buildPrologueMessages(
                    prologueSegments,
                    chatWith,
                    sceneId,
                    System.currentTimeMillis(),
                    friendInfo,
                    null
                )
                if (segMessages.isNotEmpty()) {
                    MergeIntroMessage.create(
                        chatWith,
                        sceneId,
                        segMessages,
                        friendInfo.allRoleList,
                    ).apply { isShareMsg = true }.let { list.add(it) }
                }
            } else if (scenarioGreeting.isNotEmpty()) {
                FlowTextMessage.createMessage(
                    chatWith,
                    false,
                    sceneId,
                    System.currentTimeMillis(),
                    StringUtils.nonNull(shareViewModel.userInfo.value?.scenarioInfo?.scenarioGreeting),
                    "",
                    0
                ).apply { isShareMsg = true }.let { list.add(it) }
                // The scenario greeting branch returns true, while the segments branch falls
                // through to false.
                return true
            }
        } else if (!isLocalMessageShare) {
            // For ordinary bots, segments become a merged intro; otherwise the greeting text
            // passed through KEY_HELLO_TXT is used, which may be empty.
            val prologueSegments = friendInfo?.prologueSegments
            if (!prologueSegments.isNullOrEmpty()) {
                val segMessages = shareViewModel.buildPrologueMessages(
                    prologueSegments,
                    chatWith,
                    sceneId,
                    System.currentTimeMillis(),
                    friendInfo,
                    null
                )
                if (segMessages.isNotEmpty()) {
                    MergeIntroMessage.create(
                        chatWith,
                        sceneId,
                        segMessages,
                        friendInfo!!.allRoleList
                    ).apply {
                        isShareMsg = true
                    }.let {
                        list.add(it)
                    }
                }
            } else {
                FlowTextMessage.createMessage(
                    chatWith,
                    false,
                    sceneId,
                    System.currentTimeMillis(),
                    intent.getStringExtra(KEY_HELLO_TXT).orEmpty(),
                    "",
                    0
                ).apply {
                    isShareMsg = true
                }.let {
                    list.add(it)
                }
            }
            return true
        }
        return false
    }

    companion object {
        const val SELECT_MSG = "select_msg"
        const val SELECT_MSG_POS = "select_msg_pos"
        const val KEY_HELLO_TXT = "key_hello_txt"
        const val KEY_HAS_SHOW_INTRO = "key_has_show_intro"

        /**
         * Writes every extra that init and the observers read; the "chat_with" and "key_sceneId"
         * literals must match those in init.
         */
        fun start(
            context: Context,
            chatWith: String,
            sceneId: String,
            selectMsg: String,
            selectMsgPos: Int,
            helloTxt: String,
            hasShowIntro: Boolean,
        ) {
            Intent(context, ChatShareActivity::class.java).apply {
                putExtra("chat_with", chatWith)
                putExtra("key_sceneId", sceneId)
                putExtra(SELECT_MSG, selectMsg)
                putExtra(SELECT_MSG_POS, selectMsgPos)
                putExtra(KEY_HELLO_TXT, helloTxt)
                putExtra(KEY_HAS_SHOW_INTRO, hasShowIntro)
                context.startActivity(this)
            }
        }
    }

    // Drop the message types that are not part of the share list
    fun filterShareableMessages(messages: List<BaseMessage>): MutableList<BaseMessage> {
        // Keeps the original order and returns a fresh mutable list, so callers can add prologue
        // messages to it.
        return messages.filterNot {
            it is MoreReplyMessage ||
                it is MoreMergeReplyMessage ||
                it is CustomAndStoryMergeReplyMessage
        }.toMutableList()
    }

    // Bind the bot's and the user's profile data to the item models
    fun bindUserInfo(items: List<CementModel<*>>, userInfo: FriendUserInfo?) {
        // Without a profile the models keep whatever avatars and names they had.
        if (userInfo == null) return
        val botName = StringUtils.nonNull(userInfo.botName)
        val botAvatar = StringUtils.nonNull(userInfo.avatar)
        // Falls back to the bot's avatar when the profile has no user avatar.
        val userAvatar = userInfo.userAvatar ?: StringUtils.nonNull(userInfo.avatar)
        // Each model type receives only the profile fields it uses; other types are left
        // untouched.
        items.forEach { model ->
            (model as? ReplyTextDotsItemModel)?.updateProfile(botName, botAvatar)
            (model as? MergeReplyDotsItemModel)?.setFriendInfo(userInfo)
            (model as? TextSendItemModel)?.setAvatar(userAvatar)
            (model as? MergeIntroItem)?.setAvatarGoto(userInfo.avatarGoto)
        }
    }

    fun postScrollToCenter(recyclerView: RecyclerView, targetPos: Int) {
        // Deferred with post so the target row has been laid out before its view is looked up.
        recyclerView.post { scrollToCenter(recyclerView, targetPos) }
    }

    /**
     * Does nothing when the target row is not laid out on screen.
     */
    private fun scrollToCenter(recyclerView: RecyclerView, targetPos: Int) {
        val offsetY = recyclerView.height
        val layoutManager = recyclerView.layoutManager
        val targetView = layoutManager?.findViewByPosition(targetPos)

        if (targetView != null) {
            val targetHeight = targetView.height
            val targetTop = targetView.top

            // For example, a 1000 px list, a 200 px row and a row top of 100 give a centre offset
            // of 400 and dy of -300. That moves the row down to top 400, with equal space above
            // and below.
            val centerOffset = (offsetY - targetHeight) / 2
            val dy = targetTop - centerOffset

            recyclerView.scrollBy(0, dy)
        }
    }
}
