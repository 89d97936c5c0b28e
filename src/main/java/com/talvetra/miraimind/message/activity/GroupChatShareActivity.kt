/*
 * An Android screen where the user picks messages from a group chat, or the group's greetings in
 * hello-list mode, and shares them as an image card. init reads the intent extras and asks the
 * view models for the message history and the group info. The observers fill the shared adapter,
 * preselect messages and style the card from the group's colors and images. Tapping a message's
 * select view flips its isShareSelected flag. The next button builds a QR code off the main
 * thread, copies the picked messages into clipList, then snapshots the card into a bitmap for
 * ShareMediaDialog.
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import com.bumptech.glide.Glide
import com.galravan.photon.push.image.BitmapUtil
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.message.msg.group.Greeting
import com.talvetra.miraimind.message.msg.group.GroupChatViewModel
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import app.common2.dpToPx
import app.common2.stringOrDefault
import app.binding2.GroupShareBinding
import eventhook.ClickHook
import app.util3.DensityUtils
import app.message.item.GroupLeftTextAudioItemModel
import app.message.item.GroupRightTextItem
import message.item.BaseMessageItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.widget.EventObserver
import app.adapter.LoadMoreAdapter
import app.chat.message.BaseItem
import app.chat.message.FlowTextMessage
import app.share2.getShortUrl
import app.ui.res.StatusBarUtils
import toast.BaseToast
import app.analytics.ClickThrottle
import app.analytics.toQrBitmap
import app.ui.res.UiUtils
import chat.viewmodel.MessageChatViewModel

class GroupChatShareActivity : BaseActivity<GroupShareBinding>() {

    private val chatViewModel: MessageChatViewModel by viewModels()
    val groupViewModel: GroupChatViewModel by viewModels()
    /**
     * reverseLayout is true, so adapter index 0 is drawn at the bottom of the list and higher
     * indices stack upward.
     */
    private var layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
    private val adapter = ItemAdapter()
    /**
     * Filled from the intent in init; later calls use it to fetch history, load group info, build
     * greeting messages and tag the share dialog.
     */
    private var chatWith: String = ""
    private var sceneId: String = "0"
    /**
     * When true, no history is fetched and the list is built only from the group's greetings.
     */
    private var helloListMode = false
    companion object {
        const val SELECT_MSG_KEY = "select_msg"
        const val SELECT_MSG_POS_KEY = "select_msg_pos"

        /**
         * hello list模式
         */
        const val HELLO_LIST_KEY = "key_hello_list"
        /**
         * The extra keys must match the ones read in init and setMessagesAndScroll; selectMsgPos
         * is the list index that is preselected and centered.
         */
        fun startActivity(context: Context, chatWith: String, sceneId: String, msgId:String, selectMsgPos: Int, isHelloList: Boolean) {
            val intent = Intent(context, GroupChatShareActivity::class.java)
            intent.putExtra("chat_with", chatWith)
            intent.putExtra("key_sceneId", sceneId)
            intent.putExtra(SELECT_MSG_KEY, msgId)
            intent.putExtra(SELECT_MSG_POS_KEY, selectMsgPos)
            intent.putExtra(HELLO_LIST_KEY, isHelloList)
            context.startActivity(intent)
        }
    }

    override fun getThemeMode(): ThemeManager.ThemeMode {
        return ThemeManager.ThemeMode.ORIGINAL
    }

    override fun createBinding(inflater: LayoutInflater): GroupShareBinding {
        return GroupShareBinding.inflate(inflater)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A full result replaces the whole list and reapplies preselection and scrolling.
        chatViewModel.messagesResult.observe(this, EventObserver {
            setMessagesAndScroll(it.toList())
        })
        // Older pages are appended rather than replacing the list. Only left text/audio and right
        // text models are kept, so other message types can never be shown or selected.
        chatViewModel.pagedMessages.observe(this, EventObserver {
            val items = MessageItemHelper.createItems(it)
                .filter { item -> item is GroupLeftTextAudioItemModel || item is GroupRightTextItem }
            binding.messageList.setLoadComplete()
            adapter.addModels(items)
            adapter.setHasMore(chatViewModel.hasMore)
        })
        // The same group info drives both the hello-list content and every color, image and name
        // on the share card.
        groupViewModel.groupInfoLiveData.observe(this) {
            binding.shareLogo.botCreator.setVisibility(View.GONE)
            if (helloListMode) {
                addGreetings(it.greetings)
            }
            binding.name.setText(it.groupName)
            Glide.with(binding.background)
                    .load(it.backgroundImage)
                    .into(binding.background)
            if (!TextUtils.isEmpty(it.backgroundColor)) {
                binding.clipBackgroundFrame.setBackgroundColor(Color.parseColor(it.backgroundColor))
                val gradientDrawable = GradientDrawable()
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                // The gradient runs bottom to top, from the group color to 0 (fully transparent),
                // so the bottom cover fades upward.
                gradientDrawable.colors = intArrayOf(Color.parseColor(it.backgroundColor), 0)
                binding.bottomCover.background = gradientDrawable
                binding.shareLogo.shareLogoRoot.shapeDrawableBuilder.setSolidGradientColors(0, Color.parseColor(it.backgroundColor)).intoBackground()
            }
            Glide.with(binding.clipBackground)
                    .load(it.backgroundImage)
                    .into(binding.clipBackground)
            // groupMembers must be non-null here; the !! throws otherwise.
            binding.clipAvatar.bindMembers(it.groupMembers!!, "SHARE_TYPE")
            val append = UiUtils.getString(R.string.GroupChatAppend)
            val content = java.lang.String.format(append, it.groupName)
            binding.clipName.setText(content)
            // Each parse from here on sits in its own try, so a color string that parseColor
            // rejects skips only that one step.
            try {
                binding.bottomRoot.setBackgroundColor(Color.parseColor(it.backgroundColor))
            } catch (e:Exception){

            }
            // The shadow fades into the group color toward the bottom, and the bar shadow mirrors
            // it from the top behind the toolbar.
            val shadow = GradientDrawable()
            shadow.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            try {
                shadow.colors = intArrayOf(Color.parseColor("#00ffffff"), Color.parseColor(it.backgroundColor))
            } catch (e:Exception){

            }
            shadow.shape = GradientDrawable.RECTANGLE
            binding.shadow.setBackground(shadow)
            val barShadow = GradientDrawable()
            barShadow.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            try {
                barShadow.colors = intArrayOf( Color.parseColor(it.backgroundColor), Color.parseColor("#00ffffff"))
            } catch (e:Exception){

            }
            barShadow.shape = GradientDrawable.RECTANGLE
            binding.barBackground.setBackground(barShadow)
        }
    }

    /**
     * Views and the adapter are configured before any data is requested.
     */
    override fun init() {
        setupViews()
        chatWith = intent.getStringExtra("chat_with") ?: ""
        sceneId = intent.getStringExtra("key_sceneId") ?: ""
        helloListMode = intent.getBooleanExtra(HELLO_LIST_KEY, false)
        // The requested count is the selected position plus 51, with chat type 2; for example, a
        // selected position of 10 asks for 61 messages.
        if (!helloListMode) {
            chatViewModel.fetchGroupShareMsgList(chatWith, intent.getStringExtra(SELECT_MSG_KEY) ?: "", intent.getIntExtra(SELECT_MSG_POS_KEY, 0) + 51, 2)
        }
        groupViewModel.refreshNow(chatWith)
    }

    private fun setupViews() {
        val barLayout = binding.bar
        val barLayoutParams = barLayout.getLayoutParams()
        if (barLayoutParams is ViewGroup.MarginLayoutParams) {
            // Pushes the toolbar below the status bar. The bar background spans the status bar
            // plus 56dp, so its gradient covers both.
            barLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
            barLayout.setLayoutParams(barLayoutParams)
        }
        val barBg = binding.barBackground
        val barBgParams = barBg.getLayoutParams()
        barBgParams.height = StatusBarUtils.getStatusBarHeight(this) + dpToPx(this, 56f)
        barBg.setLayoutParams(barBgParams)
        setupRecyclerView()
        // ClickThrottle drops rapid repeated taps, so finish and loadQrCode run once per burst.
        binding.backButton.setOnClickListener { if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }
        binding.nextButton.setOnClickListener { if (ClickThrottle.isFastClick()) return@setOnClickListener
            loadQrCode()
        }
    }

    /**
     * A negative position is clamped to 0. Up to seven messages around it are preselected, and
     * getOrNull skips indices outside msgs; for example, position 0 walks -3..3 and selects only
     * indices 0..3. These indices count positions in msgs before the type filter.
     */
    fun setMessagesAndScroll(msgs: List<BaseMessage>) {
        val position = getIntent().getIntExtra(SELECT_MSG_POS_KEY, 0).let { if (it < 0) 0 else it }
        // preselect the messages around the selected position
        for (i in position - 3..position + 3) {
            (msgs.getOrNull(i) as? BaseItem)?.isShareSelected = true
        }

        adapter.setModels(
            msgs.let { MessageItemHelper.createItems(it)}
                .filter {
                    it is GroupLeftTextAudioItemModel || it is GroupRightTextItem
                }
        )
        adapter.setHasMore(chatViewModel.hasMore)

        // The jump lays out the target row first, so the posted centering in scrollToCenterPosted
        // can find its view.
        binding.messageList.scrollToPosition(position)
        updateSelectedCount()
        binding.messageList.scrollToCenterPosted(position)
    }

    private fun setupRecyclerView() {
        // The load-more footer stays hidden until a result reports more history.
        adapter.setLoadMoreModel(LoadMoreAdapter())
        adapter.setHasMore(false)
        layoutManager.stackFromEnd = false
        binding.messageList.setLayoutManager(layoutManager)
        binding.messageList.setItemAnimator(null)
        binding.messageList.setAdapter(adapter)
        //  绑定选择点击事件
        adapter.addEventHook(object : ClickHook<BaseMessageItemModel.BaseViewHolder>(BaseMessageItemModel.BaseViewHolder::class.java) {
            override fun getClickViews(viewHolder: BaseMessageItemModel.BaseViewHolder): List<View>? {
                return listOfNotNull(viewHolder.getSelectView())
            }

            override fun onClick(
                v: View,
                viewHolder: BaseMessageItemModel.BaseViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                (rawModel as? BaseMessageItemModel<*>)?.message?.let { msgData ->
                    if (msgData is BaseItem) {
                        // Deselecting is always allowed, while selecting needs fewer than 50
                        // already chosen. For example, with 50 picked, tapping an unpicked message
                        // shows the toast, but tapping a picked one drops the count to 49.
                        if (msgData.isShareSelected || getSelectedMessages().size < 50) {
                            msgData.isShareSelected = !msgData.isShareSelected
                            // Rebinds just this row so its check state redraws, then refreshes the
                            // count and the next button.
                            adapter.notifyModelChanged(rawModel)
                            updateSelectedCount()
                        } else {
                            BaseToast.show(resources.getString(R.string.select_up))
                        }
                    }
                }
            }

        });

        binding.messageList.setOnLoadMoreListener {
            // Asks for 20 older messages; they arrive through pagedMessages and are appended.
            chatViewModel.loadCommonHistory(chatWith, count = 20, chatType = 2)
        }
    }

    /**
     * Scans every adapter model on each call, so the result follows adapter order. Models whose
     * message is not a BaseItem never count.
     */
    private fun getSelectedMessages(): List<BaseMessage> {
        return adapter.models.filter {
            (it as? BaseMessageItemModel<*>)?.message.let { msg ->
                if (msg is BaseItem) {
                    msg.isShareSelected
                } else false
            }
        }.map {
            (it as BaseMessageItemModel<*>).message
        }
    }

    private fun updateSelectedCount() {
        val selectedCount = getSelectedMessages().size
        binding.selectMessageHint.setText(getString(R.string.messages_selected, selectedCount))
        // With nothing selected the next button is dimmed and disabled, so loadQrCode cannot start
        // from an empty selection.
        binding.nextButton.setAlpha(if (selectedCount > 0) 1.0f else 0.4f)
        binding.nextButton.setClickable(selectedCount > 0)
        binding.nextButton.setEnabled(selectedCount > 0)
    }

    private fun showSelectedList() {
        // An empty selection does nothing. Otherwise a separate local adapter feeds clipList, and
        // selection indicators are hidden on the built items so the snapshot shows plain bubbles.
        getSelectedMessages().takeIf { it.isNotEmpty() }?.let { selectedMessages ->
            val adapter = ItemAdapter()
            binding.clipList.apply {
                setLayoutManager(LinearLayoutManager(this@GroupChatShareActivity, RecyclerView.VERTICAL, true))
                setItemAnimator(null)
                setAdapter(adapter)
                setNestedScrollingEnabled(false)
            }
            val items = MessageItemHelper.createItems(selectedMessages).also {
                it.forEach {
                    (it.message as? BaseItem)?.isShowSelectView = false
                }
            }
            adapter.setModels(items)
            binding.clipList.scrollToPosition(selectedMessages.size - 1)
            // The 100 ms delay gives clipList time to lay out before showShareDialog captures it
            // as a bitmap.
            binding.clipList.postDelayed({
                showShareDialog(this)
            }, 100)
        }
    }

    private fun loadQrCode() {
        showProgressDialog()
        // The short URL and QR bitmap (65dp) are built on the IO dispatcher, and the views change
        // only inside withContext(Main). On any failure only the progress dialog is dismissed, and
        // no preview or share dialog appears.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val b = groupViewModel.groupInfoLiveData.value
                val url = b?.shareInfo?.url
                val shortUrl = getShortUrl(url.stringOrDefault(), "groupChatShare")
                val qrCodeBitmap = shortUrl.stringOrDefault().toQrBitmap(DensityUtils.dpToPx(65))
                withContext(Dispatchers.Main) {
                    binding.shareLogo.qrCode.setImageBitmap(qrCodeBitmap)
                    dismissProgressDialog()
                    showSelectedList()
                }
            } catch (e:Throwable){
                dismissProgressDialog()
            }
        }
    }

    private fun showShareDialog(activity: GroupChatShareActivity) {
        // The bitmap is drawn from clipScroll using clipContent's full width and height, so the
        // whole card is captured rather than only its visible part.
        val bitmap = BitmapUtil.createBitmapByView(activity.binding.clipScroll, activity.binding.clipContent.width, activity.binding.clipContent.height, 0, 0)
        // Closing the share flow through the dialog's callback finishes this activity.
        ShareMediaDialog(activity, MediaImageShareData("", bitmap,"", "", "", "group_page", chatWith, null)) { activity.finish() }.show()
        // Turns the selection indicator back on for every BaseItem message in the main list,
        // undoing the hiding done in showSelectedList.
        adapter.models.forEach {
            (it as? BaseMessageItemModel<*>)?.message.let { msg ->
                if (msg is BaseItem) {
                    msg.isShowSelectView = true
                }
            }
        }
    }

    /**
     * Waits for layout, then shifts the target row to the vertical center. For example, with a
     * 1000px list, a 200px row and a top of 700, it scrolls by 700 - 400 = 300. If the row is not
     * laid out, nothing scrolls.
     */
    private fun RecyclerView.scrollToCenterPosted(msgIndex: Int) {
        this.post {
            val rvHeight = height
            val targetView = getLayoutManager()?.findViewByPosition(msgIndex)
            if (targetView != null) {
                val viewHeight = targetView.height
                val targetYPos = targetView.top - (rvHeight - viewHeight) / 2
                scrollBy(0, targetYPos)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each greeting is inserted at index 0, so [a, b, c] becomes [c, b, a]; with the reversed
     * layout, a ends up topmost. Every message gets the current time and is marked isShareMsg.
     * Null greetings give an empty list, which clears the adapter.
     */
    fun addGreetings(greetings: List<Greeting>?) {
        val msgList = ArrayList<BaseMessage>()
        greetings?.forEach { greetingBean ->
            msgList.add(0, FlowTextMessage.createMessage(chatWith, false, sceneId, System.currentTimeMillis(), greetingBean.text?: "", "", 0, botId = greetingBean.botId?:"", chatType = 2).apply {
                isShareMsg = true
            })
        }
        setMessagesAndScroll(msgList)
    }
}
