/*
 * Builds and runs the grid of extra chat actions shown inside a chat input panel. initView reads
 * the fragment arguments, builds the item list, binds it to a four-column grid, registers the crop
 * listener and subscribes to EventBus. Later, updateShareData replaces the share fields and
 * rebuilds the grid. The item set depends on the chat type, the scenario flag and the stored
 * background-music switch. A tap runs the host callback first, then dispatches on the item type to
 * a web page opened through Router, the share dialog, the music toggle, the image picker or a
 * reset confirmation.
 */
package com.talvetra.miraimind.message.msg

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import bgm.BgmManager
import chat.ChatViewModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.event.ResetChatEvent
import com.talvetra.miraimind.message.msg.group.GroupChatInputFragment
import com.talvetra.miraimind.message.msg.single.ChatInputFragment
import com.talvetra.miraimind.profile.ImageSelectDialog
import com.talvetra.miraimind.share.ShareDomainDialog
import crop.CropHelper
import crop.CropProcessor
import app.binding2.ChatPanelMoreBinding
import dialogstyle.BtnBackground
import eventhook.ClickHook
import ext.Router
import ext.initDefaults
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.common2.showDialogSafely
import com.talvetra.miraimind.message.msg.more.ChatPanelMoreItemModel as ChatPanelMoreModel
import app.ui.res.UiUtils
import scenario.ScenarioViewModel
import sharedata.ShareBotInfo
import sharedata.ShareData
import app.storage.KvDelegate
import web.WebConfig

/**
 * Expects to sit under a ChatInputFragment or GroupChatInputFragment, since the share, image and
 * reset actions inspect parentFragment to hide the panel or check busy state.
 */
class ChatPanelMoreFragment : BaseFragment<ChatPanelMoreBinding>() {

    /**
     * The KEY_ constants are argument keys read in initView. SCENARIO_RED_GUIDE_KEY is a
     * KvDelegate flag that reads as true until the new-scene item is tapped.
     */
    companion object {
        const val TAG = "ChatPanelMoreFragment"
        const val KEY_BGM = "key_bgm"
        const val KEY_BG_VIDEO = "key_bg_video"
        const val KEY_BG_IMAGE = "key_bg_image"
        const val KEY_HELLO_TXT = "key_hello_txt"
        const val KEY_BOT_NAME = "key_bot_name"
        const val KEY_BOT_TYPE = "key_bot_type"
        const val KEY_SHARE_URL = "key_share_url"
        const val KEY_ORIGIN_SHARE_URL = "key_origin_share_url"
        const val KEY_ORIGIN_SHARE_CONTENT = "key_origin_share_content"
        const val KEY_CHAT_TYPE = "key_chat_type"
        const val KEY_CHAT_SCENARIO = "key_chat_scenario"
        const val KEY_CREATOR_NAME = "key_creator_name"
        const val SCENARIO_RED_GUIDE_KEY = "GUIDE_SHOW_SCENARIO_RED"
    }

    /**
     * Comes from the "chat_with" argument and is empty when absent. It is sent as botId to the web
     * pages, the share info and resetChat.
     */
    private var chatWith: String = ""
    private var botType: Int = -1
    /**
     * Stays "0" when the "key_sceneId" argument is missing; passed with chatWith to memo and
     * reset.
     */
    private var sceneId: String = "0"
    /**
     * viewModels() with no owner scopes both models to this fragment, not to the parent input
     * fragment.
     */
    private val chatViewModel by viewModels<ChatViewModel>()
    private val scenarioViewModel by viewModels<ScenarioViewModel>()
    private val adapter = ItemAdapter()
    /**
     * Share and music data, first set in initView and then overwritten by updateShareData; the
     * SHARE branch reads whatever values are current at tap time.
     */
    private var bgmUrl: String? = null
    private var bgVideoUrl: String? = null
    private var bgImageUrl: String? = null
    private var helloText: String? = null
    private var botName: String? = null
    private var shareUrl: String? = ""
    private var originShareUrl: String? = ""
    private var originShareContent: String? = ""
    private var creatorName: String? = ""
    /**
     * Only the value 2 changes the menu; any other value gets the single-chat layout.
     */
    private var chatType: Int = 1 // 1: 单聊, 2: 群聊
    /**
     * Chooses between the two single-chat layouts in buildMenuItems.
     */
    private var hasScenario: Boolean = false
    /**
     * Runs before every item dispatch, so it also fires when a reset is skipped because a group
     * chat is busy.
     */
    private var callback: (() -> Unit)? = null
    /**
     * The adapter models wrap these same item objects, so setPost, setPicRes and setShowRedPoint
     * on a model's item change what the grid draws after notifyModelChanged.
     */
    private val menuItems = mutableListOf<ChatPanelMoreItem>()
    /**
     * Created on first use, either in registerCropCallback or when an activity result arrives.
     */
    private val resultHelper: CropHelper by lazy {
        CropHelper()
    }

    /**
     * A crop result takes one of two paths. With fullCropBean, the image is cropped by
     * CropProcessor behind a progress dialog and the output path is uploaded. With only a uri, its
     * path is uploaded directly. With neither, nothing happens. Both upload callbacks are empty,
     * so the outcome is not observed here.
     */
    fun registerCropCallback() {
        resultHelper.setOnCropListener { uri, fullCropBean ->
            if (fullCropBean != null) {
                // The progress dialog covers only the crop work; it is dismissed before the upload
                // starts.
                showProgressDialog()
                CropProcessor.process(fullCropBean.mImagePath, fullCropBean.width, fullCropBean.height, fullCropBean.crop, fullCropBean.rect) { path ->
                    dismissProgressDialog()
                    scenarioViewModel.uploadBackground(path) {}
                }
            } else if (uri != null) {
                scenarioViewModel.uploadBackground(uri.path) {}
            }
        }
    }

    /**
     * Must run after buildMenuItems, because the first setModels call copies whatever menuItems
     * holds at that moment.
     */
    fun setupRecyclerView() {
        binding.rvMore.initDefaults()
        // Four columns, so the scenario layout's five items fit in two rows and the non-scenario
        // layout's six items in two.
        binding.rvMore.layoutManager = GridLayoutManager(getHostContext(), 4)
        binding.rvMore.adapter = adapter
        adapter.setModels(menuItems.map { ChatPanelMoreModel(it) })
        // The whole item root is the click target, so a tap anywhere on a cell dispatches.
        adapter.addEventHook(object : ClickHook<ChatPanelMoreModel.ViewHolder>(ChatPanelMoreModel.ViewHolder::class.java) {
            override fun getClickViews(viewHolder: ChatPanelMoreModel.ViewHolder): List<View> {
                return listOf(viewHolder.binding.root)
            }

            override fun onClick(view: View, viewHolder: ChatPanelMoreModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is ChatPanelMoreModel) {
                    callback?.invoke()
                    when (rawModel.item.getType()) {
                        ChatPanelMoreEnum.CREATE_SCENARIO -> {
                            // Clears the red-dot flag in storage so later rebuilds show no dot,
                            // then clears it on the live item and redraws just that cell.
                            KvDelegate.getInstance().saveValue(SCENARIO_RED_GUIDE_KEY, false)
                            Router.open(
                                getHostContext(),
                                Router.build(
                                    "WKWebController",
                                    mapOf(
                                        "pTopH" to "88",
                                        "showType" to "present",
                                        "url" to "${WebConfig.getHost(getHostContext())}/miraimind/miraimind-mk/scenarioList.html?_bid=1004856&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1&from=detail&botId=$chatWith"
                                    )
                                )
                            )
                            rawModel.item.setShowRedPoint(false)
                            adapter.notifyModelChanged(rawModel)
                        }
                        // Passes chatWith as scenarioId, while the new-scene page gets it as
                        // botId.
                        ChatPanelMoreEnum.SCENARIO -> {
                            Router.open(
                                getHostContext(),
                                Router.build(
                                    "WKWebController",
                                    mapOf(
                                        "pTopH" to "88",
                                        "showType" to "present",
                                        "url" to "${WebConfig.getHost(getHostContext())}/miraimind/miraimind-mk/scenarioDetail.html?_bid=1004856&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&scenarioId=$chatWith"
                                    )
                                )
                            )
                        }
                        // Builds the share payload from the current fields with fullScreen 0 and
                        // an empty entry. A null helloText or botName becomes "" in the bot info.
                        // The dialog is shown, then the parent panel is closed.
                        ChatPanelMoreEnum.SHARE -> {
                            val dialog = ShareData(
                                fullScreen = 0,
                                entry = "",
                                bgVideoUrl = bgVideoUrl,
                                bgUrl = bgImageUrl,
                                shareUrl = shareUrl,
                                originShareUrl = originShareUrl,
                                originShareContent = originShareContent,
                                trace = "chat_page",
                                creatorName = creatorName
                            )
                            val dialogShareInfo = ShareBotInfo(
                                chatWith,
                                sceneId,
                                "",
                                helloText.orEmpty(),
                                botName.orEmpty()
                            )
                            ShareDomainDialog(
                                requireActivity(),
                                dialog,
                                dialogShareInfo
                            ) {}.showDialogSafely(childFragmentManager)
                            hideParentInput()
                        }
                        // Reads the old switch, where true (the default) means off, stores the
                        // opposite and relabels the cell. It then acts on the old value. For
                        // example, a stored true becomes false, the cell shows BgmOn and a
                        // non-empty bgmUrl starts playing; a stored false becomes true and
                        // playback stops.
                        ChatPanelMoreEnum.BGM -> {
                            val bgmClose = KvDelegate.getInstance().getBoolean("chat_bgm_close", true)
                            KvDelegate.getInstance().saveValue("chat_bgm_close", !bgmClose)
                            refreshBgmItem()
                            if (bgmClose) {
                                // 切换为打开状态，播放bgm
                                bgmUrl?.let {
                                    if (it.isNotEmpty()) {
                                        BgmManager.play(it)
                                    }
                                }
                            } else {
                                BgmManager.stop()
                            }
                        }
                        // Opens the image picker for chatWith and hands it a callback that closes
                        // the parent panel.
                        ChatPanelMoreEnum.BG_IMAGE -> {
                            ImageSelectDialog.show(childFragmentManager, chatWith) { hideParentInput() }
                        }
                        // Unlike the scenario pages, botId and sceneId travel in extraInfo instead
                        // of the URL.
                        ChatPanelMoreEnum.MEMO -> {
                            Router.open(
                                getHostContext(),
                                Router.build(
                                    "WKWebController",
                                    mapOf(
                                        "url" to "${WebConfig.getHost(getHostContext())}/miraimind/miraimind-mk/memoCard.html?_bid=1004856&_ui=256&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1&_ui_web_panel=1&_clsL=1",
                                        "showType" to "present",
                                        "pTopH" to 88,
                                        "extraInfo" to mapOf(
                                            "botId" to chatWith,
                                            "sceneId" to sceneId
                                        )
                                    )
                                )
                            )
                        }
                        // When the parent is a busy GroupChatInputFragment, the return leaves
                        // onClick with no dialog. Otherwise a confirmation is shown only while a
                        // context is attached.
                        ChatPanelMoreEnum.RESET -> {
                            if (parentFragment is GroupChatInputFragment && (parentFragment as GroupChatInputFragment).isBusy()) {
                                return
                            }
                            context?.let {
                                // The callback given to the dialog calls resetChat for chatWith
                                // and sceneId with an empty handler, so the result is not handled
                                // here.
                                CommonConfirmDialog.show(
                                    fragmentManager = childFragmentManager,
                                    message = getString(R.string.Reset_Message),
                                    leftBtnText = getString(R.string.Reset),
                                    rightBtnText = UiUtils.getString(R.string.Cancel),
                                    rightBtnBackground = BtnBackground(
                                        drawableRes = R.drawable.iv_bg_gradient_btn,
                                        textColor = Color.parseColor("#ff000000")
                                    ),
                                    callback = {
                                        chatViewModel.resetChat(
                                            botId = chatWith,
                                            sceneId = sceneId,
                                            handler = {}
                                        )
                                    }
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Replaces any earlier callback; passing null stops the pre-dispatch notification.
     */
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Clears and refills menuItems without touching the adapter, so callers must push the list
     * with setModels. Group chat gets only Reset. Single chat always starts with the new-scene
     * item, then either Details, Memo, music and Reset (with a scenario) or Share, Memo,
     * background image, music and Reset (without one). getString here needs the fragment attached
     * to a context.
     */
    fun buildMenuItems() {
        menuItems.clear()
        if (chatType == 2) {
            // 群聊只显示重置
            menuItems.add(
                ChatPanelMoreItem(
                    post = UiUtils.getString(R.string.Reset),
                    picRes = R.drawable.ic_chat_fun_reset,
                    enum = ChatPanelMoreEnum.RESET,
                    showRedPoint = false,
                )
            )
        } else {
            // The red dot shows until the new-scene item has been tapped once.
            val showRedPoint = KvDelegate.getInstance().getBoolean(SCENARIO_RED_GUIDE_KEY, true)
            // 新建场景
            menuItems.add(
                ChatPanelMoreItem(
                    post = getString(R.string.new_scene),
                    picRes = R.drawable.ic_add_25,
                    enum = ChatPanelMoreEnum.CREATE_SCENARIO,
                    showRedPoint = showRedPoint,
                )
            )
            // Only this layout offers Details, and only the other layout offers Share and the
            // background image.
            if (hasScenario) {
                // 场景详情
                menuItems.add(
                    ChatPanelMoreItem(
                        post = getString(R.string.details),
                        picRes = R.drawable.ic_chat_fun_scenario,
                        enum = ChatPanelMoreEnum.SCENARIO,
                        showRedPoint = false,
                    )
                )
                // 记忆卡片
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.Memo),
                        picRes = R.drawable.ic_chat_memo,
                        enum = ChatPanelMoreEnum.MEMO,
                        showRedPoint = false,
                    )
                )
                // 背景音乐
                if (KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) {
                    // A stored true means music is off, so the cell offers the off label and icon.
                    menuItems.add(
                        ChatPanelMoreItem(
                            post = UiUtils.getString(R.string.BgmOff),
                            picRes = R.drawable.ic_chat_music_off,
                            enum = ChatPanelMoreEnum.BGM,
                            showRedPoint = false,
                        )
                    )
                } else {
                    menuItems.add(
                        ChatPanelMoreItem(
                            post = UiUtils.getString(R.string.BgmOn),
                            picRes = R.drawable.ic_chat_music_on,
                            enum = ChatPanelMoreEnum.BGM,
                            showRedPoint = false,
                        )
                    )
                }
                // 重置
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.Reset),
                        picRes = R.drawable.ic_chat_fun_reset,
                        enum = ChatPanelMoreEnum.RESET,
                        showRedPoint = false,
                    )
                )
            } else {
                // 分享
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.Share),
                        picRes = R.drawable.ic_chat_fun_share,
                        enum = ChatPanelMoreEnum.SHARE,
                        showRedPoint = false,
                    )
                )
                // 记忆卡片
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.Memo),
                        picRes = R.drawable.ic_chat_memo,
                        enum = ChatPanelMoreEnum.MEMO,
                        showRedPoint = false,
                    )
                )
                // 背景图
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.bgImage),
                        picRes = R.drawable.ic_chat_fun_image,
                        enum = ChatPanelMoreEnum.BG_IMAGE,
                        showRedPoint = false,
                    )
                )
                // 背景音乐
                if (KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) {
                    // Same music rule as the scenario layout: a stored true, or no stored value,
                    // shows the off state.
                    menuItems.add(
                        ChatPanelMoreItem(
                            post = UiUtils.getString(R.string.BgmOff),
                            picRes = R.drawable.ic_chat_music_off,
                            enum = ChatPanelMoreEnum.BGM,
                            showRedPoint = false,
                        )
                    )
                } else {
                    menuItems.add(
                        ChatPanelMoreItem(
                            post = UiUtils.getString(R.string.BgmOn),
                            picRes = R.drawable.ic_chat_music_on,
                            enum = ChatPanelMoreEnum.BGM,
                            showRedPoint = false,
                        )
                    )
                }
                // 重置
                menuItems.add(
                    ChatPanelMoreItem(
                        post = UiUtils.getString(R.string.Reset),
                        picRes = R.drawable.ic_chat_fun_reset,
                        enum = ChatPanelMoreEnum.RESET,
                        showRedPoint = false,
                    )
                )
            }
        }
    }

    /**
     * Overwrites every field, nulls included, whereas initView turns null share strings into "".
     * It then rebuilds the list and replaces all adapter models, so a changed hasScenario switches
     * layouts. Red-dot state is read again from storage. chatWith, sceneId and chatType stay as
     * initView set them.
     */
    fun updateShareData(
        bgmUrl: String?,
        bgVideoUrl: String?,
        bgImageUrl: String?,
        helloText: String?,
        botName: String?,
        shareUrl: String?,
        originShareUrl: String?,
        originShareContent: String?,
        hasScenario: Boolean,
        creatorName: String?,
    ) {
        this.bgmUrl = bgmUrl
        this.bgVideoUrl = bgVideoUrl
        this.bgImageUrl = bgImageUrl
        this.helloText = helloText
        this.botName = botName
        this.shareUrl = shareUrl
        this.originShareUrl = originShareUrl
        this.originShareContent = originShareContent
        this.hasScenario = hasScenario
        this.creatorName = creatorName
        buildMenuItems()
        adapter.setModels(menuItems.map { ChatPanelMoreModel(it) })
    }

    /**
     * Looks in the adapter's current models rather than menuItems, updates the first music cell's
     * label and icon from storage, and redraws it. In group chat there is no music cell, so it
     * does nothing.
     */
    private fun refreshBgmItem() {
        val bgmItem = adapter.getModels().firstOrNull {
            it is ChatPanelMoreModel && it.getItem().getType() == ChatPanelMoreEnum.BGM
        } as? ChatPanelMoreModel
        bgmItem?.let {
            if (KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) {
                it.item.setPost(
                    UiUtils.getString(
                        R.string.BgmOff
                    )
                )
                it.item.setPicRes(R.drawable.ic_chat_music_off)
            } else {
                it.item.setPost(
                    UiUtils.getString(
                        R.string.BgmOn
                    )
                )
                it.item.setPicRes(R.drawable.ic_chat_music_on)
            }
            adapter.notifyModelChanged(it)
        }
    }

    /**
     * The binding is not attached to the parent here; the fragment framework adds the returned
     * root itself.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ChatPanelMoreBinding {
        return ChatPanelMoreBinding.inflate(inflater, group, false)
    }

    /**
     * Missing arguments fall back to "" for chatWith, "0" for sceneId, -1 for botType, 1 for
     * chatType and false for hasScenario. The fields must be filled before buildMenuItems, and the
     * list must be built before setupRecyclerView copies it.
     */
    override fun initView() {
        chatWith = arguments?.getString("chat_with").orEmpty()
        sceneId = arguments?.getString("key_sceneId") ?: "0"
        bgmUrl = arguments?.getString(KEY_BGM)
        bgVideoUrl = arguments?.getString(KEY_BG_VIDEO)
        bgImageUrl = arguments?.getString(KEY_BG_IMAGE)
        helloText = arguments?.getString(KEY_HELLO_TXT)
        botName = arguments?.getString(KEY_BOT_NAME)
        shareUrl = arguments?.getString(KEY_SHARE_URL).orEmpty()
        originShareUrl = arguments?.getString(KEY_ORIGIN_SHARE_URL).orEmpty()
        originShareContent = arguments?.getString(KEY_ORIGIN_SHARE_CONTENT).orEmpty()
        creatorName = arguments?.getString(KEY_CREATOR_NAME).orEmpty()
        botType = arguments?.getInt(KEY_BOT_TYPE, -1) ?: -1
        chatType = arguments?.getInt(KEY_CHAT_TYPE, 1) ?: 1
        hasScenario = arguments?.getBoolean(KEY_CHAT_SCENARIO, false) ?: false
        buildMenuItems()
        setupRecyclerView()
        registerCropCallback()
        // Undone in onDestroyView. EventBus throws if the same subscriber registers again without
        // unregistering first.
        EventBus.getDefault().register(this)
    }

    /**
     * Forwards results to CropHelper so the listener set in registerCropCallback receives the
     * picked or cropped image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Any posted ResetChatEvent resets this chat at once, with no confirmation, on the main
     * thread. The event's contents are ignored, and priority 1 puts this subscriber ahead of
     * default-priority subscribers on the same delivery thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onResetEvent(event: ResetChatEvent) {
        chatViewModel.resetChat(
            botId = chatWith,
            sceneId = sceneId,
            handler = {}
        )
    }

    /**
     * Resyncs the music cell with storage on each resume, in case the switch changed while the
     * fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        refreshBgmItem()
    }

    /**
     * Unregisters before the view is torn down so no reset event reaches a fragment without a
     * view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The cast gives null under any other parent, such as GroupChatInputFragment, and then nothing
     * happens.
     */
    private fun hideParentInput() {
        (parentFragment as? ChatInputFragment)?.showMorePanel(false)
    }

}
