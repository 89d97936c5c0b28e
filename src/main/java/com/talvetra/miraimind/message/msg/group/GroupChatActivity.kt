/*
 * Hosts a group chat screen: it reads the chat id, scene id and source from the launch intent,
 * installs a list fragment and an input fragment, and asks GroupChatViewModel for group info, coin
 * balance and goto data. Each LiveData emission redraws the header, the bottom views and the
 * background. EventBus events refresh parts of the screen or close the page, so registration in
 * init must pair with unregistration in onDestroy. When launched with a shared-element bundle, the
 * enter transition is postponed and later started by the first of several callers, guarded by
 * startEnterTransitionOnce.
 */
package com.talvetra.miraimind.message.msg.group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dd.base.im.base.BaseActivity
import com.dd.base.theme.ThemeManager
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.DismissGroupChatPageEvent
import com.talvetra.miraimind.event.GroupCommonGotoEvent
import com.talvetra.miraimind.event.MoneyChangeEvent
import com.talvetra.miraimind.event.ShoppingTaskChangeEvent
import com.talvetra.miraimind.message.msg.ChatMessageSender
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.dd.base.event.AllEvent
import com.dd.base.event.LoginRefreshEvent
import com.dd.base.event.NetChangeEvent
import app.binding2.GroupChatBinding
import app.common2.hexColorOrDefault
import app.common2.setSafeClickListener
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.analytics.createGradientDrawable
import app.chat.util.ChatAudioPlayHelper
import app.util3.DensityUtils
import app.util3.NetUtils
import app.util7.ResourceUtils
import app.widget.EventObserver
import chat.webjump.MkPageNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.router.RouteBuilderFactory
import toast.BaseToast
import app.ui.res.StatusBarUtils
import showlog.ShowLogData

class GroupChatActivity : BaseActivity<GroupChatBinding>(), ChatMessageSender {
    private val viewModel by viewModels<GroupChatViewModel>()

    companion object {
        // Converted once when the companion is first used; onBackPressed restores this corner
        // radius before a shared-element return so the page shrinks back with rounded corners.
        private val RADIUS_DP = DensityUtils.dpToPx(36)

        val radius: Int
            get() = RADIUS_DP

        const val EXTRA_SOURCE = "source"
        const val EXTRA_HAS_SHARE_ELEMENT = "hasShareElement"
        // apiResult code that makes the page finish; other error codes are ignored here.
        const val GROUP_DISSOLVED_CODE = 70002
        // The extra keys must match the ones init reads. The options bundle is used only on API 26
        // and above; on older versions the bundle is dropped, EXTRA_HAS_SHARE_ELEMENT is never
        // set, and setupSharedElementTransition skips the postponed transition.
        fun start(context: Context, chatWith: String, sceneId: String = "0", source: String = "", bundle: Bundle? = null) {
            val intent = Intent(context, GroupChatActivity::class.java)
            intent.putExtra("chat_with", chatWith)
            intent.putExtra("key_sceneId", sceneId)
            intent.putExtra(EXTRA_SOURCE, source)
            if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(EXTRA_HAS_SHARE_ELEMENT, true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()

        // A null emission counts as false, and a logged-out user never sees the red point.
        viewModel.redPointLiveData.observe(this) {
            binding.viewRedPoint.isVisible = it == true && UserManager.getInstance().isUserLogin
        }
        // A null balance hides flDb; a value shows the count, but only to a logged-in user.
        viewModel.coinLeftLiveData.observe(this) {
            it?.let {
                binding.tvDbCount.text = it.coinNum.toString()
                binding.flDb.isVisible = UserManager.getInstance().isUserLogin
            } ?: run {
                binding.flDb.visibility = View.GONE
            }
        }
        // May emit more than once, for example cached and then remote info, so every step here
        // must be repeatable; without a network the title shows the Disconnect string until
        // NetChangeEvent restores the name.
        viewModel.groupInfoLiveData.observe(this) { info ->
            if (NetUtils.isNetworkAvailable()) {
                binding.tvName.text = info.groupName
            } else {
                binding.tvName.text = UiUtils.getString(R.string.Disconnect)
            }
            binding.tvName.maxLines = 1
            binding.tvName.ellipsize = TextUtils.TruncateAt.END

            // The same color string fills the status-bar strip and the gradient of the top
            // container, so the two always match.
            binding.viewTopBg.setBackgroundColor(Color.parseColor(
                info.backgroundColor.hexColorOrDefault()))
            binding.flTopContainer.background = info.backgroundColor.hexColorOrDefault()
                .createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM)

            // Falls back to the generic Setting label when no chat mode setting is present.
            binding.tvChatSet.text =
                info.userChatModeSetting?.chatModeName ?: ResourceUtils.getString(R.string.Setting)

            // Runs before binding, but handleGoto navigates at most once per intent, so repeated
            // emissions do not reopen the page.
            handleGoto(info)

            bindGroupInfo(info)
            info.backgroundImage?.let {
                loadBackgroundImage(it)
            }
            // Logs only on the first emission; later emissions do nothing.
            reportPageShow()

        }

        // The emitted value is ignored; any emission only tries to start the postponed transition.
        viewModel.introEnabledLiveData.observe(this) {
            startEnterTransitionOnce()
        }
        viewModel.apiResult.observe(this, EventObserver{
            if (it.errorCode == GROUP_DISSOLVED_CODE) {
                finish()
            }
        })
        // A null value or an empty clickGoto leads to no navigation.
        viewModel.chatGotoLiveData.observe(this) { data ->
            data ?: return@observe
            if (!TextUtils.isEmpty(data.clickGoto)) {
                RouteBuilderFactory.create(data.clickGoto, this).navigate()
            }
        }
    }

    /**
     * Offline info squares the corners, hides the input and shows a toast. Online info restores
     * the 36dp radius and the input only when the input was hidden, so a visible input keeps the
     * zero radius set when the transition ended.
     */
    private fun bindGroupInfo(info: GroupInfoBean) {
        updateFreeNum(info.freeNumInfo)
        updateBottomViews(info)
        if (info.isOffline()) {
            binding.flBgRoot.setRadius(0)
            binding.containerInput.isVisible = false
            BaseToast.show(info.inaccessibleToast)
        } else {
            if (binding.containerInput.visibility == View.GONE && !info.isOffline()) {
                binding.flBgRoot.setRadius(UiUtils.dpToPx(this,36f))
                binding.containerInput.isVisible = true
            }
        }
    }

    /**
     * Chat settings, group detail and the chat list follow isSafeOffline alone; the free-count row
     * also needs visibleStatus 1 and a login, so visibleStatus 0 hides it in every case.
     */
    private fun updateBottomViews(info: GroupInfoBean) {
        binding.flChatSet.isVisible = !info.isSafeOffline()
        binding.ivGroupDetail.isVisible = !info.isSafeOffline()
        binding.flFreeCount.isVisible = info.freeNumInfo?.visibleStatus == 1
                && !info.isSafeOffline() && UserManager.getInstance().isUserLogin
        binding.containerChatList.isVisible = !info.isSafeOffline()
    }


    /**
     * The extras must be read before setupViews, because the fragment arguments and the load calls
     * use chatWith and sceneId; missing extras fall back to "" and "0".
     */
    override fun init() {
        EventBus.getDefault().register(this)
        chatWith = intent.getStringExtra("chat_with") ?: ""
        sceneId = intent.getStringExtra("key_sceneId") ?: "0"
        sourcePage = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        setupViews()
        loadChatData()
        setupSharedElementTransition()
        // Closes other group chat pages that are still open
        EventBus.getDefault().post(DismissGroupChatPageEvent(chatWith))
    }

    private fun loadChatData() {
        viewModel.loadGroupInfo(chatWith)
        viewModel.getCoinLeftCount()
        viewModel.getChatGoto(chatWith)
        // Entry is logged only for the MAIN source, while onBackPressed logs exit for every
        // source.
        if (sourcePage == ChatSourcePage.MAIN.page) {
            viewModel.logEnterExitEvent(sourcePage, "group", "page_enter", chatWith)
        }
    }


    private fun setupChatFragments() {
        binding.containerChatList.let {
            // The list starts below the status bar plus a 44dp header; with a 72px status bar and
            // 44dp at density 3 (132px), topMargin becomes 204px.
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(44)
            it.layoutParams = params
        }
        // Both fragments are replaced in one transaction; sendTextMessage later finds the input
        // fragment by its container id.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_chat_list, GroupChatFragment::class.java, Bundle().apply {
                    putString("chat_with", chatWith)
                    putString("key_sceneId", sceneId)
                }, "GroupChatFragment"
            )
            .replace(
                R.id.container_input, GroupChatInputFragment::class.java, Bundle().apply {
                    putString("chat_with", chatWith)
                    putString("key_sceneId", sceneId)
                },
                "GroupChatInputFragment"
            )
            .commitAllowingStateLoss()
    }

    private var hasShareElement: Boolean = false
    private var chatWith: String = ""
    private var sceneId: String = "0"
    private var sourcePage: String = ""
    private var returnTransitionEnabled: Boolean = true
    /**
     * Set only when the postponed transition really starts, so later callers of
     * startEnterTransitionOnce do nothing.
     */
    private var enterTransitionStarted = false

    private fun setupSharedElementTransition() {
        hasShareElement = intent.getBooleanExtra(EXTRA_HAS_SHARE_ELEMENT, false)

        if (hasShareElement) {
            // The activity stays hidden until startPostponedEnterTransition runs.
            postponeEnterTransition()

            val window = window
            val enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.center_scale_transition)

            // Once the enter transition ends, square the corners and rebind the group info
            enterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                // Group info may arrive while the animation runs, so the info is bound again after
                // the radius is cleared; if the page is offline this squares the corners again and
                // hides the input.
                override fun onTransitionEnd(transition: Transition) {
                    binding.flBgRoot.setRadius(0)
                    viewModel.groupInfoLiveData.value?.let {
                        bindGroupInfo(it)
                    }
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })

            window.sharedElementEnterTransition = enterTransition
            window.sharedElementReturnTransition = if (returnTransitionEnabled) {
                TransitionInflater.from(this)
                    .inflateTransition(R.transition.center_scale_transition)
            } else null
            // With cached info, the transition waits for the background image load or the
            // introEnabled emission. Without it, the transition starts on the next frame and ivBg
            // is revealed 800ms later, so the image does not appear in the middle of the
            // animation.
            if (!GroupInfoCache.hasLocalInfo(chatWith)) {
                // No cached info: start the transition at once and show the background afterwards
                binding.ivBg.isVisible = false
                binding.root.post {
                    startEnterTransitionOnce()
                    binding.ivBg.postDelayed({
                        binding.ivBg.isVisible = true
                    }, 800)
                }
            }
        }
    }


    private fun setupViews() {
        // The wallet list receives 1 when the red point is showing and 0 otherwise.
        binding.flDb.setSafeClickListener {
            val isRedPointVisible = binding.viewRedPoint.visibility == View.VISIBLE
            MkPageNavigator.openWalletList(this, if (isRedPointVisible) 1 else 0, "group_chat_page")
        }

        // The top strip is exactly as tall as the status bar, so only the bar area takes the solid
        // color.
        binding.viewTopBg.layoutParams = binding.viewTopBg.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(this@GroupChatActivity)
        }
        binding.btnBack.setSafeClickListener {
            onBackPressed()
        }
        binding.flChatSet.setSafeClickListener {
            MkPageNavigator.openChatSetting(this, groupId = chatWith)
        }

        binding.clHead.setSafeClickListener {
            GroupViewLauncher.openGroupView(this, chatWith)
        }
        // Does nothing until group info with a gotoUrl has loaded.
        binding.flFreeCount.setSafeClickListener {
            viewModel.groupInfoLiveData.value?.freeNumInfo?.gotoUrl?.let {
                PageRouter.navigateTo(this, it)
            }
        }
        setupChatFragments()
    }

    /**
     * Null info hides the row. Visibility reads the current group info; before that info loads,
     * value?.isSafeOffline() is null, not false, so the row stays hidden even when visibleStatus
     * is 1.
     */
    private fun updateFreeNum(freeNumInfo: GroupFreeNum?) {
        if (freeNumInfo == null) {
            binding.flFreeCount.visibility = View.GONE
            return
        }

        binding.tvFreeCountTitle.text = freeNumInfo.desc.orEmpty()
        binding.tvFreeCount.text = freeNumInfo.numDesc.orEmpty()
        binding.tvLimit.text = freeNumInfo.tag.orEmpty()

        binding.flFreeCount.isVisible =
            freeNumInfo.visibleStatus == 1
                    && viewModel.groupInfoLiveData.value?.isSafeOffline() == false
                    && UserManager.getInstance().isUserLogin

    }

    /**
     * The radius is restored before super so the shared-element return animates the rounded shape;
     * the exit event is logged for every source.
     */
    override fun onBackPressed() {
        if (hasShareElement) {
            binding.flBgRoot.setRadius(radius)
        }
        viewModel.logEnterExitEvent(sourcePage, "group", "page_exit", chatWith)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Audio playback is released and the subscriber is removed only after super.onDestroy().
        ChatAudioPlayHelper.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Read by the dismiss handler to close a backgrounded page of the same chat.
     */
    private var paused = false
    override fun onPause() {
        super.onPause()
        paused = true
        // Exposure exit here pairs with join in onResume, so each visible stretch is reported
        // once.
        viewModel.exposure(chatWith, "exit")
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The red point is fetched again on every resume.
        viewModel.getRedPoint()
        viewModel.exposure(chatWith, "join")
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginRefreshEvent) {
        // Recreating runs init again, which re-reads the extras and reloads all data for the new
        // login state.
        recreate()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateBotSuccessEvent) {
        // Only the bot matching this chat triggers a refresh.
        if (event.botId == chatWith) {
            viewModel.refreshNow(chatWith)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: NetChangeEvent) {
        if (event.connect) {
            // Restores the group name, or an empty title when no info has loaded.
            binding.tvName.text = viewModel.groupInfoLiveData.value?.groupName ?: ""
        } else {
            val errorMsg = UiUtils.getString(R.string.Disconnect)
            binding.tvName.text = errorMsg
        }
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        when (event.name) {
            "CHAT_SETTING_CHANGE" -> {
                // The message is parsed as a JSON map; a value that is not a string gives null,
                // and only type "1" updates the label, so a null chatModeName then clears it.
                val map =
                    Gson().fromJson(event.msg, MutableMap::class.java) as MutableMap<*, *>
                val chatModeName = map["chatModeName"] as? String
                val type = map["type"] as? String
                if ("1" == type) {
                    binding.tvChatSet.text = chatModeName
                }
            }

            "CHAT_GROUP_INFO_CHANGE" -> {
                // Reloads group info, which redraws the page through the groupInfoLiveData
                // observer.
                viewModel.refreshNow(chatWith)
            }

        }
    }

    override fun createBinding(inflater: LayoutInflater): GroupChatBinding {
        return GroupChatBinding.inflate(inflater)
    }

    override fun sendTextMessage(
        content: String,
        origin: String,
        showSug: Boolean,
    ) {
        // The message is forwarded to the input fragment; if that fragment is not attached, it is
        // dropped.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_input)
        if (currentFragment is GroupChatInputFragment) {
            currentFragment.sendTextMessage(content, origin, showSug)
        }
    }

    override fun getThemeMode(): ThemeManager.ThemeMode {
        return ThemeManager.ThemeMode.ORIGINAL
    }

    /**
     * True only while the input container is VISIBLE; bindGroupInfo hides it for offline groups.
     */
    val isInputVisible
        get() = binding.containerInput.visibility == View.VISIBLE

    override fun setSendEnabled(enable: Boolean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGroupFreeNum(event: GroupFreeNum) {
        updateFreeNum(event)
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onCommonGotoEvent(event: GroupCommonGotoEvent) {
        // Goto events for other groups are ignored.
        if (event.groupId == chatWith) {
            RouteBuilderFactory.create(event.`goto`, this).navigate()
        }
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMoneyChangeEvent(event: MoneyChangeEvent) {
        // Visitor logins skip the update entirely; otherwise the balance is shown and flDb's
        // visibility follows the login state.
        if (!UserManager.getInstance().isVisitorLogin) {
            binding.flDb.isVisible = UserManager.getInstance().isUserLogin
            binding.tvDbCount.text = event.coinNum.toString()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: ShoppingTaskChangeEvent) {
        // A shopping task change may change the red point, so it is fetched again.
        viewModel.getRedPoint()
    }

    // Another chat page was opened: close this one if it shows a different bot or is in the background
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: DismissGroupChatPageEvent) {
        // A different bot always closes this page; the same bot closes it only while paused, which
        // leaves the newly posting page open.
        if (event.botId != chatWith) {
            finish()
        } else if (paused) {
            finish()
        }
    }


    /**
     * True while the show event is still pending; it flips to false after the first report.
     */
    private var pageShowReported = true
    private fun reportPageShow() {
        if (pageShowReported) {
            val params = mapOf(
                "bot_id" to chatWith,
                "source_page" to sourcePage,
                "chat_type" to "group",
            )
            SensorLogger.logPv(params, "chat_page_show")
            pageShowReported = false
        }
    }


    override fun getLogConfig(): ShowLogData {
        // Enter and leave share these parameters, so the two page events can be matched.
        val fs = hashMapOf("bot_id" to chatWith,
            "source_page" to sourcePage,
            "type" to "group",
        )

        return ShowLogData("chat_page_enter", "chat_page_leave", true,fs)
    }

    /**
     * Called from the no-cache path, both image callbacks and the introEnabled observer; nothing
     * happens unless the page was opened with a shared element, and only the first call takes
     * effect.
     */
    private fun startEnterTransitionOnce() {
        if (!enterTransitionStarted) {
            if (hasShareElement) {
                startPostponedEnterTransition()
                enterTransitionStarted = true

            }
        }
    }

    /**
     * Failure and success both start the transition, so a broken image URL cannot leave the page
     * postponed; returning false lets Glide set the drawable or keep the placeholder itself.
     */
    private fun loadBackgroundImage(bg: String) {

        with(Glide.with(binding.ivBg)) {
            load(bg)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        startEnterTransitionOnce()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        startEnterTransitionOnce()

                        if (resource is GifDrawable) {
                            binding.ivBg.postDelayed({
                                // After a 50ms delay, setVisible with restart true restarts the
                                // GIF animation from its first frame once the view has it.
                                resource.setVisible(true, true)
                            }, 50)
                        }
                        return false
                    }
                })
                .placeholder(R.drawable.ic_bot_placeholder)
                .into(binding.ivBg)
        }
    }

    private fun handleGoto(it: GroupInfoBean) {
        // Navigation happens only for remote info, and only once per intent: the goto_handled
        // extra is written into the intent, so later emissions skip it.
        if (!it.isLocal() && !intent.getBooleanExtra("goto_handled", false)) {
            it.gotoUrl?.let {
                intent.putExtra("goto_handled", true)
                PageRouter.navigateTo(this, it)
            }
        }
    }

}
