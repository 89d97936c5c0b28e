/*
 * Shows a four-column grid of chat tool buttons loaded through ChatPanelViewModel and turns each
 * tap into an action: the share dialog, a background-music toggle, picking and cropping a
 * background image, a confirmed chat reset, a secondary dialog, a text-size toggle, or navigation
 * to the item's clickGoto. The host supplies ChatPanelMoreOptions through create or setOptions.
 * Each refresh derives a source from those options and requests the toolbars, and the LiveData
 * result replaces the grid and sets the parent's red dot. Toggle states live in KvDelegate and are
 * copied into item titles and icons by updateBgmItem and updateTextSizeItem, while EventBus events
 * reload the list or reset the chat.
 */
package com.talvetra.miraimind.message.msg.more

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import app.chat.dialog.BtnStyle
import app.chat.util.BgVoicePlayHelper
import app.common2.intOrDefault
import app.common2.safeString
import app.common2.showDialogSafely
import app.evaluation.AnalyticsKeys
import app.gif.ImageUploader
import app.storage.KvDelegate
import app.binding2.ChatPanelMoreBinding
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.RefreshCardInfoEvent
import com.talvetra.miraimind.event.RefreshInputToolsEvent
import com.talvetra.miraimind.event.RefreshPanelMoreListEvent
import com.talvetra.miraimind.event.UpdateImageEvent
import com.talvetra.miraimind.message.event.ResetChatEvent
import com.talvetra.miraimind.message.msg.group.GroupChatInputFragment
import com.talvetra.miraimind.message.msg.single.ChatInputFragment
import com.talvetra.miraimind.profile.ImageSelectDialog
import com.talvetra.miraimind.share.ShareEntryDialog
import com.talvetra.miraimind.share.bean.ChatShareData
import eventhook.ClickHook
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util7.ResourceUtils
import toast.BaseToast
import java.io.File

class ChatPanelMoreFragment : BaseFragment<ChatPanelMoreBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so its toolbar LiveData belongs to this panel
     * alone.
     */
    private val panelViewModel: ChatPanelViewModel by viewModels()
    private val adapter = ItemAdapter()
    /**
     * Mirrors the latest toolbar response; it is cleared and refilled on every emission.
     */
    private val items = mutableListOf<ChatPanelMoreBean>()
    /**
     * Assigned only by create; invoked with the tapped bean after every handled tap and also
     * handed to the secondary dialog.
     */
    private var itemListener: ((ChatPanelMoreBean) -> Unit)? = null
    /**
     * Runs on every tap before the type-specific action.
     */
    private var clickCallback: (() -> Unit)? = null

    /** 在 Fragment 内创建选图裁剪 Helper */
    val imageCropper = AvatarSelectHelper.create {
        // The helper crops at 750:1536 but does not upload; the upload is done by hand in
        // onCropResult below.
        configure {
            hasCrop = true
            hasUpload = false
            from = "AddImage"
            aspectX = 750
            aspectY = 1536
        }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) {
                // The cropped image is uploaded, and its URL goes to the open background picker
                // (ImageSelectDialog) through UpdateImageEvent; failures are ignored.
                file ?: return
                ImageUploader.upload(file.absolutePath, { uploaded ->
                    EventBus.getDefault().post(UpdateImageEvent(uploaded.url))
                }, {})
            }

            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {
            }

            override fun onError(errorMsg: String) {
            }
        })
    }

    /**
     * Stays null until create or setOptions; with null options both source checks fail, so the
     * source is "single".
     */
    private var options: ChatPanelMoreOptions? = null

    fun setClickCallback(callback: (() -> Unit)?) {
        this.clickCallback = callback
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ChatPanelMoreBinding = ChatPanelMoreBinding.inflate(inflater, parent, false)

    /**
     * Order: request the toolbars, build the grid, then register for EventBus; onDestroyView
     * undoes the registration.
     */
    override fun initView() {
        refreshPanelState()
        setupRecyclerView()
        EventBus.getDefault().register(this)
    }

    /** 根据 options 重新加载工具栏 */
    private fun refreshPanelState() {
        val chatWith = options?.chatWith.safeString()
        // Example: chatType 2 gives "group" even when hasScenario is true; any other chatType with
        // hasScenario true gives "scenario"; everything else gives "single".
        val source = if (options?.chatType == 2) "group" else if (options?.hasScenario == true) "scenario" else "single"
        // The result arrives later through toolbarsLiveData, which observeViewModel applies to the
        // grid.
        panelViewModel.getToolbars(chatWith, source, options?.mode.safeString())
    }

    /** 由宿主 Fragment 传入配置 */
    fun setOptions(options: ChatPanelMoreOptions?) {
        this.options = options
        // Reloads at once, so a new chat target or mode shows its own toolbars.
        refreshPanelState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so emissions stop with the view; first is the bean list,
        // second is the red-dot value.
        panelViewModel.toolbarsLiveData.observe(viewLifecycleOwner) { response: Pair<List<ChatPanelMoreBean>, String> ->
            items.clear()
            items.addAll(response.first)
            // The models wrap the same bean objects as items, so the title and icon changes in
            // updateBgmItem and updateTextSizeItem show up through the adapter.
            adapter.setModels(items.map { bean -> ChatPanelMoreItemModel(bean) })

            (parentFragment as? ChatInputFragment)?.redDot = response.second
            (parentFragment as? GroupChatInputFragment)?.setRedDot(response.second)
        }
    }

    private fun setupRecyclerView() {
        // With no animator, notifyModelChanged swaps the title and icon without a change
        // animation.
        binding.rvMore.itemAnimator = null
        binding.rvMore.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvMore.adapter = adapter

        adapter.addEventHook(object :
            ClickHook<ChatPanelMoreItemModel.ViewHolder>(ChatPanelMoreItemModel.ViewHolder::class.java) {

            override fun getClickViews(viewHolder: ChatPanelMoreItemModel.ViewHolder): MutableList<View> {
                // The whole item root is the click target.
                return mutableListOf(viewHolder.binding.root)
            }

            override fun onClick(
                view: View,
                viewHolder: ChatPanelMoreItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>,
            ) {
                // Taps on models of any other type are ignored.
                if (model is ChatPanelMoreItemModel) {
                    val chatWith = options?.chatWith.safeString()
                    val source =
                        if (options?.chatType == 2) "group" else if (options?.hasScenario == true) "scenario" else "single"
                    // Exposure and click logging use the same source and chatWith as
                    // refreshPanelState and run before any action.
                    panelViewModel.toolbarExposure(source, chatWith, model.bean.key)
                    SensorLogger.logMc(mapOf("bot_id" to chatWith, "type" to model.bean.key), "chat_tool_click")

                    clickCallback?.invoke()
                    when (model.bean.type) {
                        ChatPanelMoreEnum.SHARE -> {
                            // Share data comes from the options; a missing botName or helloTxt
                            // becomes an empty string, and bgImage and creatorName are set after
                            // construction.
                            ShareEntryDialog(
                                requireActivity(), ChatShareData(
                                    userName = options?.botName ?: "",
                                    0,
                                    sceneId = options?.sceneId.safeString(),
                                    "",
                                    helloText = options?.helloTxt ?: "",
                                    "",
                                    null,
                                    botBgVideo = options?.bgVideo,
                                    chatId = chatWith,
                                    originShareUrl = options?.originShareUrl,
                                    originShareContent = options?.originShareContent,
                                    shareUrl = options?.shareUrl,
                                    source = "chat_page",
                                    shareId = chatWith,
                                    null,
                                    hasShowIntro = options?.hasShowIntro
                                ).also {
                                    it.botBgImage = options?.bgImage
                                    it.creatorName = options?.creatorName
                                },
                            ).showDialogSafely(childFragmentManager)

                            // Only a ChatInputFragment host hides its panel; a group host keeps
                            // it.
                            hideParentInput()
                        }

                        ChatPanelMoreEnum.BGM -> {
                            // The stored flag means "closed" and defaults to true. First tap:
                            // isClose true, saves false, plays bgmUrl if non-empty. Next tap:
                            // isClose false, saves true, releases playback.
                            val isClose =
                                KvDelegate.getInstance().getBoolean("chat_bgm_close", true)
                            KvDelegate.getInstance().saveValue("chat_bgm_close", !isClose)
                            // Reads the value just saved, so the item shows the new state before
                            // playback changes.
                            updateBgmItem()
                            if (isClose) {
                                options?.bgmUrl?.let {
                                    if(it.isNotEmpty()) {
                                        BgVoicePlayHelper.playUrl(it)
                                    }
                                }
                            } else {
                                BgVoicePlayHelper.release2()
                            }
                        }

                        ChatPanelMoreEnum.BG_IMAGE -> {
                            // The dialog's callback starts the picker from this fragment, so the
                            // picker's result comes back through onActivityResult below.
                            ImageSelectDialog.show(childFragmentManager, chatWith) {
                                // 打开相册选择图片
                                imageCropper.startFromFragment(this@ChatPanelMoreFragment)
                            }
                        }

                        ChatPanelMoreEnum.RESET -> {
                            // A group host that reports a pending greeting blocks the reset; a
                            // non-group parent gives null, which passes the != true check.
                            val inputFragment = parentFragment as? GroupChatInputFragment
                            if (inputFragment?.checkGreetingPending() != true) {
                                context?.let { ctx ->
                                    val confirmTitle = (options?.resetChatPopupText.safeString()).ifEmpty {
                                        ResourceUtils.getString(R.string.Reset_Message)
                                    }
                                    CommonConfirmDialog.show(
                                        (ctx as FragmentActivity).supportFragmentManager,
                                        title = confirmTitle,
                                        confirm = getString(R.string.Reset),
                                        cancel = ResourceUtils.getString(R.string.Cancel),
                                        style = BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000")) ,
                                    ) {
                                        // Runs only after confirm; mode is taken from chatType,
                                        // and on completion RefreshCardInfoEvent is posted for
                                        // this chat.
                                        panelViewModel.resetMessage(
                                            chatWith = options?.chatWith.safeString(),
                                            sceneId = options?.sceneId.safeString(),
                                            mode = options?.chatType.intOrDefault()
                                        ) {
                                            EventBus.getDefault().post(RefreshCardInfoEvent(options?.chatWith.safeString()))
                                            null
                                        }
                                    }
                                }
                            }

                        }

                        ChatPanelMoreEnum.MORE -> {
                            // Nothing is shown when hostActivity is null; with no options, a
                            // default ChatPanelMoreOptions is passed.
                            hostActivity?.also { act ->
                                ChatPanelMoreSecondDialog.create(options ?: ChatPanelMoreOptions(), itemListener)
                                    .showDialogSafely(act.supportFragmentManager, "ChatPanelMoreSecondDialog")
                            }
                        }

                        ChatPanelMoreEnum.TEXT_SIZE -> {
                            // Flips the large-text flag, then reads it back to choose the toast;
                            // it defaults to false, so the first tap switches to large.
                            KvDelegate.getInstance()
                                .also{
                                    it.saveValue(
                                        AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE,
                                        !it.getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
                                    )
                                    if (it.getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)){
                                        BaseToast.showResource(R.string.switched_to_larger_font_size)
                                    } else {
                                        BaseToast.showResource(R.string.switched_to_normal_font_size)
                                    }
                                }
                            // Refreshes the item's label and icon to match the flag just saved.
                            updateTextSizeItem()
                        }

                        else -> {
                            // Any other item type navigates to the bean's clickGoto.
                            PageRouter.navigateTo(
                                mContext,
                                model.bean.clickGoto
                            )
                        }
                    }

                    // Runs after every branch, navigation included.
                    itemListener?.invoke(model.bean)
                }
            }
        })
    }

    /** 宿主照常处理 ActivityResult 后，再交给 Helper 分发 */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the helper receives the picker and crop results started from
        // this fragment.
        imageCropper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView; the cropper's references are released afterwards.
        EventBus.getDefault().unregister(this)
        imageCropper.releaseReferences()
    }

    // EventBus
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onResetEvent(event: ResetChatEvent) {
        // Unlike the confirm path, this reset passes no mode and posts no follow-up event.
        panelViewModel.resetMessage(
            chatWith = options?.chatWith.safeString(),
            sceneId = options?.sceneId.safeString()
        ) {
            null
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshInputToolsEvent) {
        // Reloads the toolbars with the current options.
        refreshPanelState()
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshPanelMoreListEvent) {
        // Reloads the toolbars with the current options, the same as for RefreshInputToolsEvent.
        refreshPanelState()
    }
    /**
     * Affects only a ChatInputFragment parent.
     */
    private fun hideParentInput() {
        (parentFragment as? ChatInputFragment)?.setPanelVisible(false)
    }


    /**
     * Updates only the first TEXT_SIZE model: large text gives the open title and icon, normal
     * gives the close pair. Does nothing while the list is not yet loaded.
     */
    fun updateTextSizeItem() {
        val model = adapter.models
            .filterIsInstance<ChatPanelMoreItemModel>()
            .firstOrNull { it.bean.type == ChatPanelMoreEnum.TEXT_SIZE }
        if (model != null) {
            if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)){
                model.bean.title = model.bean.openTitle.safeString()
                model.bean.icon = model.bean.openIcon.safeString()
            } else {
                model.bean.title = model.bean.closeTitle.safeString()
                model.bean.icon = model.bean.closeIcon.safeString()
            }
            adapter.notifyModelChanged(model)
        }
    }

    /**
     * The mapping runs opposite to text size: a stored "closed" value of true gives the close
     * title and icon, false gives the open pair.
     */
    fun updateBgmItem() {
        val model = adapter.models
            .filterIsInstance<ChatPanelMoreItemModel>()
            .firstOrNull { it.bean.type == ChatPanelMoreEnum.BGM }
        if (model != null) {
            if (KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) {
                model.bean.title = model.bean.closeTitle.safeString()
                model.bean.icon = model.bean.closeIcon.safeString()
            } else {
                model.bean.title = model.bean.openTitle.safeString()
                model.bean.icon = model.bean.openIcon.safeString()
            }
            adapter.notifyModelChanged(model)
        }

    }

    override fun onResume() {
        super.onResume()
        // Brings the BGM item in line with the stored flag on each resume; before the first
        // toolbar response the adapter has no BGM model, so nothing changes.
        updateBgmItem()
    }

    // --------------------
    // Companion factory
    // --------------------
    companion object {
        /**
         * @param options 面板参数
         * @param itemListener 点击回调（可选）
         */
        fun create(
            options: ChatPanelMoreOptions,
            itemListener: ((ChatPanelMoreBean) -> Unit)? = null
        ): ChatPanelMoreFragment {
            // Options are set directly without a refresh; initView's refreshPanelState loads the
            // toolbars once the view exists.
            val fragment = ChatPanelMoreFragment()
            fragment.options = options
            // A null listener leaves itemListener unset, so taps only run the built-in actions.
            itemListener?.let { fragment.itemListener = it }
            return fragment
        }
    }

}
