/*
 * Drives a screen for creating, editing or resuming a draft of a character, with swipeable
 * information tabs and full-screen sub-pages for image generation, tags, long descriptions and
 * preview. The companion launchers put intent extras, loadIntentData turns them into view model
 * calls, and the view model's LiveData flows back through observeViewModel into the tab, bot check
 * and publish callbacks. The tab list, the ViewPager fragments and the tab adapter are built
 * together by setupThemeTabs and must stay index-aligned, because tab clicks, page changes and
 * validation all address them by the same position. Publishing runs validateAndPublish, then
 * optionally the view model's bot edit check, then checkPaymentAndSubmit and createCharacter, and
 * ends in onCreateSucceeded. Leaving with content offers to save the page into DraftManager, keyed
 * by the view model's bot-or-template key.
 */
package com.talvetra.miraimind.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.im.base.BaseActivity
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.BotCheckBean
import com.talvetra.miraimind.account.bean.CharacterConfig
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.GenerateCharacterBean
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.account.bean.ThemeTabBean
import com.talvetra.miraimind.account.bean.ThemeTabsWrapper
import com.talvetra.miraimind.account.dialog.DraftSaveDialog
import com.talvetra.miraimind.account.draft.DraftExtra
import com.talvetra.miraimind.account.fragment.CharacterInformationFragment
import com.talvetra.miraimind.account.fragment.CharacterPreviewFragment
import com.talvetra.miraimind.account.fragment.CharacterTagFragment
import com.talvetra.miraimind.account.fragment.GenerateImageFragment
import com.talvetra.miraimind.account.fragment.GenerateImageOptions
import account.viewmodel.CreateCharactersViewModel
import app.analytics.AppsFlyerLogger
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.chat.dialog.BtnStyle
import app.common2.getUserIdOrEmpty
import app.common2.setSafeClickListener
import app.router.RouteBuilderFactory
import app.storage.KvDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import toast.BaseToast
import com.talvetra.miraimind.account.fragment.InputLongDesFragment
import com.talvetra.miraimind.account.fragment.WorldviewTabFragment
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.ErrorBorderClearEvent
import com.talvetra.miraimind.event.RefreshDraftEvent
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.user.FriendUserInfo
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import app.binding2.CreateCharactersBinding
import draft.DraftManager
import eventhook.ClickHook
import app.common2.intOrDefault
import app.common2.orDefault
import app.common2.stringOrDefault
import app.guide.GuideFlags
import app.analytics.KeyboardUtils
import app.fragment.ActivityFragmentAdapter
import app.bubble.BubbleManager
import app.ui.res.StatusBarUtils
import app.account.item.CreateCharacterTabBean
import app.account.item.CreateCharacterTabItemModel
import showlog.ShowLogData
import app.common2.dp
import app.user.UserRepository
import app.ui.res.UiUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import com.example.baselibrary.R as BaseR
import com.talvetra.vchat.module_login_logic.R as LoginR

/**
 * Hosts the page on a CreateCharactersBinding; init wires the page in a fixed order, and onDestroy
 * undoes the EventBus registration and the page callback.
 */
class CreateCharactersActivity : BaseActivity<CreateCharactersBinding>() {

    /**
     * Activity-scoped view model that holds the theme list, character config, bot id and character
     * count read here when validating, logging and saving drafts.
     */
    val viewModel: CreateCharactersViewModel by viewModels()
    /**
     * Replaced in loadIntentData by the EXTRA_TYPE_NAME extra, with the same default string kept
     * when the extra is absent.
     */
    private var typeName: String = UiUtils.getString(R.string.CharacterInformation)
    /**
     * The back button reads this: at 2 it returns to the information page, at 1 it goes through
     * confirmLeave.
     */
    private var fragmentState: Int = 1 // 1: 信息填写, 2: 其他子页面
    // 角色来源
    private var sourceKey: String = ""
    /**
     * Kept so onDestroy can unregister the callback that setupThemeTabs last registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Pages of vpInfo, in the same order as tabItems; setupThemeTabs clears and refills both
     * together.
     */
    private val fragments = mutableListOf<Fragment>()
    // 用户协议勾选状态（默认已勾选）
    private var agreed: Boolean = true
    // 顶部标签 Tab
    private val tabAdapter = ItemAdapter().apply {
        // A click on a tab row either only dismisses the keyboard or moves the pager; it does not
        // change the selection itself, which onPageSelected does.
        addEventHook(object : ClickHook<CreateCharacterTabItemModel.CreateCharacterTabViewHolder>(
            CreateCharacterTabItemModel.CreateCharacterTabViewHolder::class.java
        ) {
            override fun getClickViews(viewHolder: CreateCharacterTabItemModel.CreateCharacterTabViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CreateCharacterTabItemModel.CreateCharacterTabViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // 输入中点击 Tab 只关闭键盘，不跳 Tab
                if (imeVisible) {
                    KeyboardUtils.hideKeyboard(view)
                } else if (position != binding.vpInfo.currentItem) {
                    // Tab position doubles as the pager index because tabItems and fragments are
                    // filled in the same loop.
                    binding.vpInfo.setCurrentItem(position, true)
                }
            }
        })
    }
    /**
     * Row models for rvTabs; their bean's selected, showNew and hasError flags are changed in
     * place and then redrawn through notifyDataSetChanged.
     */
    private val tabItems = ArrayList<CreateCharacterTabItemModel>()
    // Tab 配置
    private var themeTabs: List<ThemeTabBean>? = null
    /**
     * Not reassigned in this class, so -1 is what every child fragment receives under
     * EXTRA_JUMP_TYPE.
     */
    private var jumpType: Int = -1
    /**
     * Updated only by the insets listener, which is installed 500 ms after init, so it reads false
     * until then.
     */
    private var imeVisible = false
    private var isGuideStarted = false

    /**
     * Intent keys, source values and fragment tags shared by the launchers, loadIntentData,
     * switchFragment and child fragments' arguments.
     */
    companion object {
        const val EXTRA_TYPE_NAME = "TYPE_NAME"
        const val EXTRA_WARNING_TEXT = "WARNING_TEXT"
        const val EXTRA_AVATAR_INFO = "avatar_info"
        const val EXTRA_CHARACTER_CONFIG = "character_config"
        const val EXTRA_CREATE_THEME = "CREATE_THEME"
        const val EXTRA_USER_CREATED_UGC = "USER_CREATED_UGC"
        const val EXTRA_USER_CREATED_MAP = "USER_CREATED_MAP"
        const val EXTRA_KEY_SOURCE = "key_source"
        const val SOURCE_CREATE = "source_create"
        const val SOURCE_DRAFT = "source_draft"
        const val SOURCE_EDIT = "source_edit"
        const val SOURCE_QUICKCREATE = "quickcreate"
        const val EXTRA_QUICK_CREATE_GENERATE_ID = "QUICK_CREATE_GENERATE_ID"
        const val PREF_HAS_SHOWED_CREATE_GUIDE = "HAS_SHOWED_CREATE_GUIDE"
        const val TAG_FRAGMENT_INFO = "FRAGMENT_INFO"
        const val TAG_FRAGMENT_IMAGE = "FRAGMENT_IMAGE"
        const val TAG_FRAGMENT_TAG = "FRAGMENT_TAG"
        const val TAG_FRAGMENT_PREVIEW = "FRAGMENT_PREVIEW"
        const val TAG_FRAGMENT_INPUT_LONG_DESC = "FRAGMENT_INPUT_LONG_DESC"
        const val EXTRA_BOT_ID = "BOT_ID"
        const val EXTRA_BOT_OR_TEMPLE_ID = "BOT_OR_TEMPLE_ID"
        const val EXTRA_ID = "ID"
        const val EXTRA_JUMP_TYPE = "jump_type"

        /**
         * Carries only the generate id and source; loadIntentData fetches quick create data only
         * when the source equals SOURCE_QUICKCREATE.
         */
        fun startQuickCreate(context: Context, generateId: String, source: String) {
            val intent = Intent(context, CreateCharactersActivity::class.java)
            intent.putExtra(EXTRA_QUICK_CREATE_GENERATE_ID, generateId)
            intent.putExtra(EXTRA_KEY_SOURCE, source)
            context.startActivity(intent)
        }

        /**
         * Starts a fresh creation: the theme list is required, the config and avatar result are
         * added only when non-null, and userCreatedMap is the tab JSON later parsed as
         * ThemeTabsWrapper.
         */
        fun startCreate(
            context: Context,
            id: String,
            name: String,
            warningText: String,
            list: ArrayList<CreateTheme>,
            config: CharacterConfig?,
            result: GenerateImageResult? = null,
            userCreatedMap: String? = null
        ) {
            val intent = Intent(context, CreateCharactersActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_CREATE_THEME, list)
            intent.putExtra(EXTRA_TYPE_NAME, name)
            intent.putExtra(EXTRA_WARNING_TEXT, warningText)
            if (result != null) {
                intent.putExtra(EXTRA_AVATAR_INFO, result)
            }
            if (config != null) {
                intent.putExtra(EXTRA_CHARACTER_CONFIG, config)
            }
            intent.putExtra(EXTRA_USER_CREATED_MAP, userCreatedMap)
            intent.putExtra(EXTRA_KEY_SOURCE, SOURCE_CREATE)
            context.startActivity(intent)
        }

        /**
         * The Pair is stored as a Serializable extra; loadIntentData and getSource read its second
         * value as the draft id.
         */
        fun startDraft(
            context: Context,
            botOrTempleId: Pair<Boolean, String>,
            name: String,
            userCreatedMap: String? = null
        ) {
            val intent = Intent(context, CreateCharactersActivity::class.java)
            intent.putExtra(EXTRA_BOT_OR_TEMPLE_ID, botOrTempleId)
            intent.putExtra(EXTRA_TYPE_NAME, name)
            intent.putExtra(EXTRA_USER_CREATED_MAP, userCreatedMap)
            intent.putExtra(EXTRA_KEY_SOURCE, SOURCE_DRAFT)
            context.startActivity(intent)
        }

        /**
         * Passes only the bot id; loadIntentData then loads the bot through viewModel.getBotInfo.
         */
        fun startEdit(context: Context, id: String) {
            val intent = Intent(context, CreateCharactersActivity::class.java)
            intent.putExtra(EXTRA_BOT_ID, id)
            intent.putExtra(EXTRA_KEY_SOURCE, SOURCE_EDIT)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): CreateCharactersBinding {
        return CreateCharactersBinding.inflate(inflater)
    }


    /**
     * loadIntentData has to run before setupViews and setupFragments, since the tab setup reads
     * themeTabs and sourceKey and the child fragments get jumpType in their arguments; EventBus is
     * registered first so error-clear events reach the page.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        loadIntentData()
        setupViews()
        setupFragments()
        // The insets listener is attached after a 500 ms delay, so keyboard state before then is
        // not tracked.
        binding.vpInfo.postDelayed({ setupInsetsListener() }, 500)
        SensorLogger.logPv(mapOf("source" to getCreateType()), "ugc_create_info_show")
    }

    /**
     * Supplies the event names used for this page's enter and leave logging, with no extra
     * parameters.
     */
    override fun getLogConfig(): ShowLogData {
        return ShowLogData("setting_edit_page_enter", "setting_edit_page_leave", false, hashMapOf())
    }

    /**
     * 草稿中记录的来源，没有时使用页面传入的 source
     */
    fun getSource(): String {
        val stringExtra = intent.getStringExtra(EXTRA_ID) ?: ""
        val botId = intent.getStringExtra(EXTRA_BOT_ID) ?: ""
        val extraId = intent.getSerializableExtra(EXTRA_BOT_OR_TEMPLE_ID) as? Pair<*, *>
        val draftId = extraId?.second as String? ?: if (TextUtils.isEmpty(stringExtra)) botId else stringExtra
        val source = DraftManager.getDraftExtra(draftId)?.source.stringOrDefault().stringOrDefault()
        return if (source.isEmpty()) sourceKey else source
    }

    /**
     * 创建类型：quickcreate（快捷创建）/ normal（其他）
     */
    fun getCreateType(): String = if (getSource() != SOURCE_QUICKCREATE) "normal" else SOURCE_QUICKCREATE

    // 键盘弹出时锁定 ViewPager 滑动，并把 insets 交给当前信息 Fragment
    fun setupInsetsListener() {
        // Turning off isUserInputEnabled blocks swiping while typing; returning insets unchanged
        // lets the rest of the hierarchy still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.vpInfo) { _, insets ->
            imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            binding.vpInfo.isUserInputEnabled = !imeVisible
            if (imeVisible) {
                val current = fragments.getOrNull(binding.vpInfo.currentItem) as? CharacterInformationFragment
                current?.applyImeInsets(insets)
            } else {
                // On hide, the current information page gets the new insets and every other
                // information page drops any padding left from a previous keyboard.
                fragments.forEachIndexed { index, fragment ->
                    if (fragment is CharacterInformationFragment) {
                        if (index == binding.vpInfo.currentItem) {
                            fragment.applyImeInsets(insets)
                        } else {
                            fragment.clearImeInsets()
                        }
                    }
                }
            }
            insets
        }
    }

    /**
     * Sends the save source, create type and a 0/1 filled flag per theme key.
     */
    fun logSaveDraft(source: String) {
        val params = HashMap<String, String>()
        params["source"] = source
        params["create_type"] = getCreateType()
        putThemeStates(params)
        SensorLogger.logMc(params, "ugc_draft_save")
    }

    /**
     * Same payload as logSaveDraft minus the save source, under the abandon event.
     */
    fun logAbandonDraft() {
        val params = HashMap<String, String>()
        params["create_type"] = getCreateType()
        putThemeStates(params)
        SensorLogger.logMc(params, "ugc_draft_abandon")
    }

    /**
     * Only clears error marks; setting them happens in validateAndPublish. Tab index i is matched
     * to adapter fragment i, and a page that is not a CharacterInformationFragment yields no
     * error, so its mark is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorBorderClearEvent(event: ErrorBorderClearEvent) {
        val adapter = binding.vpInfo.adapter as? ActivityFragmentAdapter ?: return
        // 错误已修正的 Tab 清除错误标记
        tabItems.forEachIndexed { index, item ->
            if (item.bean.hasError) {
                val fragment =
                    adapter.fragments.getOrNull(index) as? CharacterInformationFragment
                val hasError = fragment?.hasRequiredError() == true ||
                        (fragment?.hasIllegalContent() == true)
                if (!hasError) {
                    item.bean.hasError = false
                }
            }
        }
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Pushes the title bar below the status bar by setting its top margin to the status bar
     * height.
     */
    private fun setupViews() {
        setupAgreement()
        val titleLp = binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams
        if (titleLp != null) {
            titleLp.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flTitleBar.layoutParams = titleLp
        }
        binding.ivBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (fragmentState == 2) {
                switchFragment(TAG_FRAGMENT_INFO)
            } else {
                confirmLeave()
            }
        }
        // Saves a draft without checking for content, unlike confirmLeave, then logs and closes
        // the page.
        binding.tvDraft.setSafeClickListener {
            BaseToast.show(UiUtils.getString(R.string.draft_saved))
            DraftManager.saveDraft(
                viewModel.getBotOrTemplateKey(), viewModel.syncAvatarPrompt(),
                DraftExtra(viewModel.characterConfigLive.value, getSource())
            )
            logDraft("1")
            logSaveDraft("create_save")
            exitActivity()
        }
        binding.tvPublish.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            validateAndPublish()
        }
        // With this limit, pages up to 20 positions away stay created, so the per-fragment
        // counting and required-field checks can reach the other tabs' fragments.
        binding.vpInfo.offscreenPageLimit = 20
        setupThemeTabs()
    }

    /**
     * Each sub-page container gets one fragment via replace; switchFragment and the helper methods
     * later find them again by container id or by fragment type.
     */
    fun setupFragments() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_tag,
            CharacterTagFragment().apply {
                arguments = Bundle().apply { putInt(EXTRA_JUMP_TYPE, jumpType) }
            }
        ).commit()
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_image,
            GenerateImageFragment.newInstance(
                GenerateImageOptions(
                    source = "create_ugc",
                    hideSelf = { switchFragment(TAG_FRAGMENT_INFO) }
                )
            ).apply {
                arguments = Bundle().apply { putInt(EXTRA_JUMP_TYPE, jumpType) }
            }
        ).commit()
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_preview,
            CharacterPreviewFragment().apply {
                arguments = Bundle().apply { putInt(EXTRA_JUMP_TYPE, jumpType) }
            }
        ).commit()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_input_long_des, InputLongDesFragment()).commit()
    }

    /**
     * Tab config reloads the tabs, bot check results open the edit dialogs, a created character
     * finishes the flow, and any loading change dismisses the progress dialog.
     */
    override fun observeViewModel() {
        val vm = viewModel
        vm.themeTabs.observe(this) { tabs -> onThemeTabsLoaded(tabs) }
        vm.botCheckLive.observe(this) { botBean -> onBotCheckResult(botBean) }
        vm.characterResult.observe(this) { bean -> onCreateSucceeded(bean) }
        vm.loading.observe(this) { error -> onPublishLoadingChanged(error) }
    }

    // 用户协议 Span 点击区域
    fun setupAgreement() {
        binding.llTip.visibility =
            if (!KvDelegate.getInstance().getBoolean(EXTRA_USER_CREATED_UGC + getUserIdOrEmpty(), false)) View.VISIBLE
            else View.GONE
        binding.tvTipCheck.setOnCheckedChangeListener { _, isChecked ->
            agreed = isChecked
        }
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.highlightColor = Color.TRANSPARENT
        val terms = getString(LoginR.string.fragment_login_first_agreement)
        val policy = getString(LoginR.string.fragment_login_first_policy)
        val fullText = String.format(
            getString(R.string.by_creating_a_character_you_agree_to_the_1_s_and_2_s),
            terms,
            policy
        )
        // indexOf returns -1 when the formatted sentence does not contain the text, which setSpan
        // then receives as a start offset.
        val termsStart = fullText.indexOf(terms)
        val termsEnd = termsStart + terms.length
        val policyStart = fullText.indexOf(policy)
        val policyEnd = policyStart + policy.length
        val spannable = SpannableString(fullText)
        // 协议点击
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouteBuilderFactory.create(PageRouter.buildPage("TERMS_USE"), this@CreateCharactersActivity).open()
            }

            override fun updateDrawState(ds: TextPaint) {
                // updateDrawState replaces the default link styling, so the links keep this color
                // with no background highlight.
                ds.color = Color.parseColor("#24B0FF")
                ds.bgColor = Color.TRANSPARENT
            }
        }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 隐私政策点击
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouteBuilderFactory.create(PageRouter.buildPage("PRIVACY_POLICY"), this@CreateCharactersActivity).open()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#24B0FF")
                ds.bgColor = Color.TRANSPARENT
            }
        }, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = spannable
    }

    /**
     * Tab JSON errors are swallowed by runCatching and leave themeTabs null, so no tabs are built
     * until the view model supplies them. postValue makes the config visible to observers only on
     * a later main-thread pass.
     */
    private fun loadIntentData() {
        typeName = intent.getStringExtra(EXTRA_TYPE_NAME) ?: UiUtils.getString(R.string.CharacterInformation)
        val stringExtra = intent.getStringExtra(EXTRA_ID) ?: ""
        sourceKey = intent.getStringExtra(EXTRA_KEY_SOURCE) ?: ""
        val botId = intent.getStringExtra(EXTRA_BOT_ID) ?: ""
        @Suppress("UNCHECKED_CAST")
        val extraId = intent.getSerializableExtra(EXTRA_BOT_OR_TEMPLE_ID) as? Pair<Boolean, String>
        @Suppress("UNCHECKED_CAST")
        val themes = intent.getSerializableExtra(EXTRA_CREATE_THEME) as? ArrayList<CreateTheme>
        val idFromPair = extraId?.second
        val idFromBot = stringExtra.takeIf { !TextUtils.isEmpty(it) } ?: botId
        // Same id order as getSource: the draft Pair wins, then a non-empty EXTRA_ID, then the bot
        // id.
        val id = idFromPair ?: idFromBot
        val localThemes = DraftManager.getThemes(id)
        val warningText = intent.getStringExtra(EXTRA_WARNING_TEXT) ?: ""
        viewModel.warningText = warningText
        // Tab 配置
        val tabsJson = intent.getStringExtra(EXTRA_USER_CREATED_MAP)
        if (!tabsJson.isNullOrEmpty()) {
            runCatching {
                val wrapper = Gson().fromJson(tabsJson, ThemeTabsWrapper::class.java)
                themeTabs = wrapper?.themeTabs
            }
        }
        // An explicit config extra takes priority; otherwise the config saved with the draft under
        // the same id is used, which may be null.
        val characterConfig = intent.getSerializableExtra(EXTRA_CHARACTER_CONFIG) as? CharacterConfig
        if (characterConfig != null) {
            viewModel.characterConfigLive.postValue(characterConfig)
        } else {
            val draftExtra = DraftManager.getDraftExtra(id)
            viewModel.characterConfigLive.postValue(draftExtra?.characterConfig)
        }
        // Branch order matters: a draft launch only takes the draft branch when local themes
        // exist; a draft with no stored themes and no theme extra reaches none of the branches, so
        // no theme data is loaded.
        if (localThemes != null && localThemes.isNotEmpty() && sourceKey == SOURCE_DRAFT) {
            // ========== 草稿进入：使用本地草稿 ==========
            viewModel.applyThemes(extraId, botId, stringExtra, localThemes)
        } else if (sourceKey == SOURCE_EDIT) {
            // ========== 编辑进入：拉取 bot 数据 ==========
            viewModel.getBotInfo(botId)
        } else if (sourceKey == SOURCE_QUICKCREATE) {
            // ========== 快捷创建进入：拉取 generate 数据 ==========
            viewModel.getQuickCreateInfo(intent.getStringExtra(EXTRA_QUICK_CREATE_GENERATE_ID).stringOrDefault())
        } else if (themes != null) {
            // ========== 创建进入：前端传入的 themes 列表 ==========
            viewModel.initData(botId, stringExtra, themes)
        }
    }

    // 切换信息填写页与预览、标签、图片、长描述子页面
    fun switchFragment(type: String) {
        if (type != TAG_FRAGMENT_INPUT_LONG_DESC) {
            KeyboardUtils.hideKeyboard(binding.root)
        }
        when (type) {
            TAG_FRAGMENT_INFO -> {
                fragmentState = 1
                binding.flTitleBar.visibility = View.VISIBLE
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.ivBack.setImageResource(R.drawable.ic_close)
                binding.rvTabs.visibility = View.VISIBLE
                binding.vpInfo.visibility = View.VISIBLE
                binding.flImage.visibility = View.GONE
                binding.flTag.visibility = View.GONE
                binding.flPreview.visibility = View.GONE
                binding.flInputLongDes.visibility = View.GONE
                binding.tvImageTitle.visibility = View.GONE
                binding.llPublish.visibility = View.VISIBLE
                // 已创建过角色的用户不再显示提示
                binding.llTip.visibility =
                    if (KvDelegate.getInstance()
                            .getBoolean(CreateCharactersActivity.EXTRA_USER_CREATED_UGC + getUserIdOrEmpty(), false)
                    ) View.GONE else View.VISIBLE
            }

            TAG_FRAGMENT_IMAGE -> {
                fragmentState = 2
                binding.flTitleBar.visibility = View.GONE
                binding.flImage.visibility = View.VISIBLE
                binding.rvTabs.visibility = View.GONE
                binding.vpInfo.visibility = View.GONE
                binding.flTag.visibility = View.GONE
                binding.flPreview.visibility = View.GONE
                binding.flInputLongDes.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                // Posting defers the refresh until after the container has been made visible.
                binding.flImage.post {
                    refreshGenerateImage()
                }
            }

            TAG_FRAGMENT_TAG -> {
                fragmentState = 2
                binding.flTitleBar.visibility = View.VISIBLE
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.ivBack.setImageResource(R.drawable.ic_black_back)
                binding.flTag.visibility = View.VISIBLE
                binding.rvTabs.visibility = View.GONE
                binding.vpInfo.visibility = View.GONE
                binding.flImage.visibility = View.GONE
                binding.flPreview.visibility = View.GONE
                binding.flInputLongDes.visibility = View.GONE

                binding.tvImageTitle.visibility = View.GONE
                binding.llPublish.visibility = View.GONE
                binding.llTip.visibility = View.GONE
            }

            // Uses the ic_close icon and no tab strip; the back button returns to the information
            // page because fragmentState becomes 2.
            TAG_FRAGMENT_INPUT_LONG_DESC -> {
                fragmentState = 2
                binding.flTitleBar.visibility = View.VISIBLE
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.ivBack.setImageResource(R.drawable.ic_close)
                binding.rvTabs.visibility = View.GONE
                binding.vpInfo.visibility = View.GONE
                binding.flImage.visibility = View.GONE
                binding.flTag.visibility = View.GONE
                binding.flPreview.visibility = View.GONE
                binding.flInputLongDes.visibility = View.VISIBLE
                binding.tvImageTitle.visibility = View.GONE
                binding.llPublish.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                val descFragment =
                    supportFragmentManager.fragments.firstOrNull { it is InputLongDesFragment } as? InputLongDesFragment
                descFragment?.showInput()
            }

            // The title bar stays visible but transparent over the preview, with the white back
            // icon.
            TAG_FRAGMENT_PREVIEW -> {
                fragmentState = 2
                binding.flTitleBar.visibility = View.VISIBLE
                binding.ivBack.setImageResource(R.drawable.ic_back_white)
                binding.flTitleBar.setBackgroundColor(Color.TRANSPARENT)
                binding.flPreview.visibility = View.VISIBLE
                binding.rvTabs.visibility = View.GONE
                binding.vpInfo.visibility = View.GONE
                binding.flImage.visibility = View.GONE
                binding.flTag.visibility = View.GONE
                binding.flInputLongDes.visibility = View.GONE
                binding.tvImageTitle.visibility = View.GONE
                binding.llPublish.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                // 刷新预览
                val previewFragment =
                    supportFragmentManager.findFragmentById(R.id.fl_preview) as? CharacterPreviewFragment
                previewFragment?.refreshPreview()
            }
        }
    }

    // 更新标签选中的 Tag 列表并打开标签页
    fun onTagsSelected(index: Int, selectedTags: ArrayList<PersionLabel>) {
        val tagFragment =
            supportFragmentManager.findFragmentById(R.id.fl_tag) as? CharacterTagFragment
        tagFragment?.setSelectedTags(index, selectedTags)
        switchFragment(TAG_FRAGMENT_TAG)
    }

    // 更新长描述输入
    fun showLongDescInput(title: String, hint: String) {
        val longDescFragment =
            supportFragmentManager.fragments.firstOrNull { it is InputLongDesFragment } as? InputLongDesFragment
        longDescFragment?.setTitleAndHint(title, hint)
    }

    // 标签确认后回到信息页
    fun onTagsConfirmed(tag: List<PersionLabel>) {
        switchFragment(TAG_FRAGMENT_INFO)
        viewModel.setTagList(tag)
    }

    /**
     * 根据 Tab 配置构建顶部 Tab 和对应的 Fragment
     */
    fun setupThemeTabs() {
        val tabs = themeTabs
        if (tabs.isNullOrEmpty()) return

        binding.rvTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rvTabs.itemAnimator = null
        binding.rvTabs.adapter = tabAdapter
        tabItems.clear()
        fragments.clear()
        // 编辑草稿仅当 worldviewCreate 存在时才创建世界观 Tab
        val hasWorldviewCreate = viewModel.themeList.value?.any { it.theme == "worldviewCreate" } == true
        val effectiveTabs = if (sourceKey == SOURCE_DRAFT && !hasWorldviewCreate) {
            (tabs?.filter { it.id != "worldview" })
        } else tabs
        if (!effectiveTabs.isNullOrEmpty()) {
            val selectedIndex = 0
            effectiveTabs.forEachIndexed { index, tabBean ->
                val isNewTab = tabBean.id == "worldview"
                val useNewTab = isNewTab && !GuideFlags.INSTANCE.isWorldviewTabNewShown()
                // The new badge needs the worldview tab, an unset shown flag and a current time
                // before the fixed moment checked in isAfterLaunchDate.
                val useNewTab2 = useNewTab && !isAfterLaunchDate()
                val tab = CreateCharacterTabBean(
                    title = tabBean.title ?: "",
                    selected = index == selectedIndex,
                    showNew = useNewTab2
                )
                tabItems.add(CreateCharacterTabItemModel(tab))
                // worldview 有独立 Fragment，其他 Tab 共用 CharacterInformationFragment
                if (tabBean.id == "worldview") {
                    val worldviewKeys = tabBean.keys ?: emptyList()
                    fragments.add(
                        WorldviewTabFragment.newInstance(worldviewKeys, tabBean.id.stringOrDefault())
                    )
                } else {
                    // 通过参数传递跳转类型和 key 筛选
                    fragments.add(
                        CharacterInformationFragment().apply {
                            arguments = Bundle().apply {
                                putInt(EXTRA_JUMP_TYPE, jumpType)
                                putString("key_tab_id", tabBean.id.stringOrDefault())
                                putString(EXTRA_KEY_SOURCE, sourceKey)
                                putStringArrayList(
                                    "key_filter_keys",
                                    ArrayList(tabBean.keys ?: emptyList())
                                )
                                putInt("key_show_character_level", tabBean.showCharacterLevel.intOrDefault())
                            }
                        })
                }
            }
        }
        tabAdapter.setModels(ArrayList(tabItems))

        // Setting a new adapter resets the pager to its first page, which matches selectedIndex 0
        // above.
        binding.vpInfo.adapter = ActivityFragmentAdapter(this, fragments)
        val worldviewTabIndex = effectiveTabs?.indexOfFirst { it.id == "worldview" } ?: -1
        val isQuickCreate = sourceKey == SOURCE_QUICKCREATE
        // Quick create launches get neither the first-time scroll to the worldview tab nor its
        // bubble.
        if (worldviewTabIndex >= 0 && !isQuickCreate) {
            // 首次进入时滚动到世界观 Tab
            if (!GuideFlags.INSTANCE.isWorldviewTabScrollShown()) {
                GuideFlags.INSTANCE.isWorldviewTabScrollShownWithDefaultTrue()
                binding.rvTabs.post { binding.rvTabs.scrollToPosition(worldviewTabIndex) }
            }
            // 世界观 Tab 引导气泡
            if (!GuideFlags.INSTANCE.isWorldviewBubbleGuideShown()) {
                // The 300 ms delay gives rvTabs time to bind the row that showWorldviewGuideAt
                // looks up.
                binding.rvTabs.postDelayed({ showWorldviewGuideAt(worldviewTabIndex) }, 300)
            }
        }
        // 注册页面切换回调，更新 Tab 选中状态
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Marks only the selected row; selecting a row that shows the new badge hides it and
            // calls the GuideFlags setter.
            override fun onPageSelected(position: Int) {
                tabItems.forEachIndexed { idx, item ->
                    item.bean.selected = idx == position
                    // 选中带 new 标记的 Tab 后清除标记
                    if (idx == position && item.bean.showNew) {
                        item.bean.showNew = false
                        GuideFlags.INSTANCE.isWorldviewTabNewShownWithDefaultTrue()
                    }
                }
                tabAdapter.notifyDataSetChanged()
                binding.rvTabs.scrollToPosition(position)
            }
        }
        binding.vpInfo.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /** 统计所有信息 Fragment 的总字数 */
    fun updateTotalCharCount() {
        var total = 0
        fragments.forEach { fragment ->
            if (fragment is CharacterInformationFragment) {
                total += fragment.charCount
            }
        }
        viewModel.totalCharCount.postValue(total)
    }

    // 埋点：各 theme 是否已填写
    fun putThemeStates(params: HashMap<String, String>) {
        viewModel.themeList.value?.forEach { theme ->
            val key = theme.key ?: return@forEach
            val state = when (theme.theme) {
                "fold", "visibleStatus", "textTips" -> return@forEach
                "avatar" -> if (theme.avatar.isNullOrEmpty()) "0" else "1"
                "voice" -> if (theme.voiceId.isNullOrEmpty()) "0" else "1"
                "gender" -> if (theme.gender != null) "1" else "0"
                "tag" -> if (theme.labelList.isNullOrEmpty()) "0" else "1"
                "select" -> if (theme.selectId != null) "1" else "0"
                else -> if (theme.inputContent.isNullOrEmpty()) "0" else "1"
            }
            params[key] = state
        }
    }

    /**
     * A null theme list counts as empty, so confirmLeave exits without asking. Example for gender:
     * value 2 with default 1 counts as content, value 1 with default 1 does not, and null is read
     * as 0 and does not.
     */
    fun hasUnsavedContent(): Boolean {
        val themes = viewModel.themeList.value ?: return false
        return themes.any { theme ->
            when (theme.theme) {
                "avatar" -> !TextUtils.isEmpty(theme.avatar)
                "worldviewItems" -> !theme.worldviewList.isNullOrEmpty()
                // 只有值>0且不等于默认值才算用户选择
                "gender" -> (theme.gender ?: 0) > 0 && theme.gender != theme.defaultGender
                "paymentRoleType" -> theme.paymentRoleType != null
                "tag" -> !theme.labelList.isNullOrEmpty()
                "voice" -> !TextUtils.isEmpty(theme.voiceId)
                else -> !TextUtils.isEmpty(theme.inputContent)
            }
        }
    }

    /** 当前时间是否已到 2026-08-03 */
    fun isAfterLaunchDate(): Boolean {
        val cal = Calendar.getInstance()
        cal.set(2026, 7, 3, 0, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return System.currentTimeMillis() >= cal.timeInMillis
    }

    /** 关闭页面 */
    fun exitActivity() {
        finish()
    }

    // 草稿保存/丢弃日志
    fun logDraft(saveStatus: String) {
        if (viewModel.botId.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val user: FriendUserInfo? = UserRepository().getUser(
                    viewModel.botId, "0", "CreateCharacterActivity-logDraft"
                )
                withContext(Dispatchers.Main) {
                    if (user == null) return@withContext
                    val params = HashMap<String, String>()
                    params["save_status"] = saveStatus
                    params["create_type"] = getCreateType()
                    SensorLogger.logMc(params, "ugc_draft_save_status")
                }
            }
        }
    }

    /**
     * Order of checks: agreement, total character limit, required fields per tab, then
     * paid-character pricing; each failing step shows a message and stops.
     */
    fun validateAndPublish() {
        if (!agreed) {
            BaseToast.show(UiUtils.getString(R.string.please_agree_to_the_relevant_agreements_first))
            return
        }
        // 取最高等级的 textLen 作为总字数上限
        val levels = viewModel.characterConfigLive.value?.levelList
        // Takes the largest textLen across levels; for textLen values 2000, 5000, 3000 the limit
        // is 5000. A null or empty list falls back to 33200.
        val tempLen = if (levels.isNullOrEmpty()) null else {
            var max = levels[0].textLen; for (i in 1 until levels.size) {
                val len = levels[i].textLen
                if (max != null && len != null && max < len) max = len
            }; max
        }
        val charLimit = tempLen.orDefault(33200)
        // 总字数不能超过字数上限
        val curCount = viewModel.totalCharCount.value.intOrDefault()
        // With 5100 characters and a limit of 5000, the toast reports 100 over.
        if (curCount > charLimit) {
            BaseToast.show(
                getString(
                    R.string.exceeds_s_characters,
                    viewModel.totalCharCount.value.intOrDefault() - charLimit
                )
            )
            return
        }
        val adapter = binding.vpInfo.adapter as? ActivityFragmentAdapter ?: return
        var allValid = true
        // Pages that are not CharacterInformationFragment count as valid. A tab is flagged for
        // missing required fields or illegal content, but only missing required fields block
        // publishing here.
        tabItems.forEachIndexed { index, item ->
            val fragment =
                adapter.fragments.getOrNull(index) as? CharacterInformationFragment
            val valid = fragment?.checkRequired() ?: true
            item.bean.hasError = !valid || fragment?.hasIllegalContent() == true
            if (!valid) allValid = false
        }
        tabAdapter.notifyDataSetChanged()
        if (!allValid) {
            BaseToast.show(UiUtils.getString(R.string.complete_required_fields))
            val currentPos = binding.vpInfo.currentItem
            val errorTabItem = tabItems.getOrNull(currentPos)
            // When the current tab already shows an error the pager stays put; otherwise it moves
            // to the first flagged tab.
            if (errorTabItem != null && errorTabItem.bean.hasError) return
            val firstErrorIndex = tabItems.indexOfFirst { it.bean.hasError }
            if (firstErrorIndex >= 0 && firstErrorIndex != binding.vpInfo.currentItem) {
                // 切到第一个有错误的 Tab，键盘弹出时稍后收起
                binding.vpInfo.postDelayed({
                    if (imeVisible) {
                        KeyboardUtils.hideKeyboard(binding.vpInfo)
                    }
                }, 200)
                binding.vpInfo.setCurrentItem(firstErrorIndex, true)
            }
            return
        }
        // 付费角色检查：定价需有效
        val paymentTheme = viewModel.themeList.value?.firstOrNull { it.theme == "paymentRoleType" }
        val paymentType = paymentTheme?.paymentRoleType.intOrDefault()
        // Paid type 1 must pass paymentUnlockPrice; an existing bot first goes through
        // checkBotEdit, whose result comes back through botCheckLive into onBotCheckResult.
        if (paymentType == 1) {
            if (paymentTheme?.paymentUnlockPrice() == true) {
                // 编辑已有角色 → 先校验能否修改
                if (!TextUtils.isEmpty(viewModel.botId)) {
                    viewModel.checkBotEdit()
                } else {
                    checkPaymentAndSubmit()
                }
            } else {
                // 定价无效 → 回到第一个 Tab
                binding.vpInfo.setCurrentItem(0, true)
                BaseToast.showResource(R.string.the_price_of_paid_characters_cannot_be_lower_than_10_konpeito_please_modify_it)
            }
        } else {
            checkPaymentAndSubmit()
        }
    }

    // 新建付费角色前弹确认框
    fun checkPaymentAndSubmit() {
        val pt = viewModel.themeList.value?.firstOrNull { it.theme == "paymentRoleType" }
            ?.paymentRoleType ?: 0
        if (TextUtils.isEmpty(viewModel.botId) && pt == 1) {
            CommonConfirmDialog.show(
                supportFragmentManager,
                getString(R.string.paid_characters_can_t_be_created_casually_must_be),
                getString(R.string.Confirm),
                UiUtils.getString(R.string.Cancel),
                style = BtnStyle(
                    BaseR.drawable.iv_bg_gradient_btn,
                    Color.parseColor("#ff000000")
                ),
                confirmCallback = { createCharacter() }
            )
        } else {
            createCharacter()
        }
    }

    /**
     * The progress dialog shown here is dismissed by the characterResult or loading observers.
     * Create type is quick create when launched that way, or when a draft launch's recorded source
     * is quick create; for example a draft saved from quick create still publishes as quick
     * create.
     */
    fun createCharacter() {
        showProgressDialog()
        val themes = viewModel.themeList.value
        if (themes != null) {
            viewModel.generateCharacterNew(
                themes,
                viewModel.botId,
                viewModel.getTemplateIdTrimmed(),
                if (sourceKey != SOURCE_QUICKCREATE && (sourceKey != SOURCE_DRAFT || getSource() != SOURCE_QUICKCREATE)) "normal"
                else SOURCE_QUICKCREATE
            )
        }
    }

    /**
     * Logs the leave event before unregistering, then drops the page callback so the pager no
     * longer references this activity.
     */
    override fun onDestroy() {
        SensorLogger.logPd(
            mapOf(
                "source" to getCreateType(),
            ), "ugc_create_info_leave"
        )
        EventBus.getDefault().unregister(this)
        pageChangeCallback?.let { binding.vpInfo.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        super.onDestroy()
    }

    /**
     * Finds the image fragment by type among all attached fragments and asks it to reload.
     */
    private fun refreshGenerateImage() {
        val imageFragment =
            supportFragmentManager.fragments.firstOrNull { it is GenerateImageFragment } as? GenerateImageFragment
        imageFragment?.refresh()
    }

    /**
     * Replaces the launch-time tab config and rebuilds the tabs and pages.
     */
    private fun onThemeTabsLoaded(tabs: List<ThemeTabBean>?) {
        themeTabs = tabs
        setupThemeTabs()
    }

    // ==================== 机器人校验 ====================
    private fun onBotCheckResult(result: BotCheckBean?) {
        result ?: return
        if (result.canEdit == 0) {
            CommonConfirmDialog.show(
                supportFragmentManager,
                result.desc.stringOrDefault(),
                "OK",
                "",
                style = BtnStyle(
                    BaseR.drawable.iv_bg_gradient_btn,
                    Color.parseColor("#ff000000")
                ),
                confirmCallback = { }
            )
        } else if (result.canEdit == 1) {
            CommonConfirmDialog.show(
                supportFragmentManager,
                result.desc.stringOrDefault(),
                UiUtils.getString(R.string.Confirm),
                UiUtils.getString(R.string.Cancel),
                style = BtnStyle(
                    BaseR.drawable.iv_bg_gradient_btn,
                    Color.parseColor("#ff000000")
                ),
                confirmCallback = { checkPaymentAndSubmit() }
            )
        }
    }

    // ==================== 发布角色 ====================
    private fun onCreateSucceeded(bean: GenerateCharacterBean?) {
        dismissProgressDialog()
        KvDelegate.getInstance().saveValue(EXTRA_USER_CREATED_UGC + getUserIdOrEmpty(), true)
        val botId = bean?.id
        if (!TextUtils.isEmpty(botId) && botId != null) {
            // 新建角色成功后进入聊天
            if (TextUtils.isEmpty(viewModel.botId)) {
                SingleChatActivity.startSingleChat(this, botId, source = ChatSourcePage.CREATE.page)
            }
            EventBus.getDefault().post(CreateBotSuccessEvent(botId))
            val userId = UserManager.getInstance().userId
            if (userId != null) {
                AppsFlyerLogger.logCreateBot(this, userId)
            }
            // 发布成功后删除草稿
            DraftManager.removeDraft(viewModel.getBotOrTemplateKey().second)
            EventBus.getDefault().post(RefreshDraftEvent(true))
            finish()
        }
    }

    // ==================== 回调 ====================
    private fun onPublishLoadingChanged(error: Boolean?) {
        dismissProgressDialog()
    }

    // ==================== 导航 ====================
    /** 有内容 → 弹保存确认框；否则直接离开 */
    fun confirmLeave(pendingAction: (() -> Unit)? = null) {
        if (hasUnsavedContent()) {
            DraftSaveDialog.show(
                supportFragmentManager,
                UiUtils.getString(R.string.Do_you_want_to_save),
                UiUtils.getString(R.string.Save),
                UiUtils.getString(R.string.Discard),
                {
                    // Save 保存草稿
                    DraftManager.saveDraft(
                        viewModel.getBotOrTemplateKey(), viewModel.syncAvatarPrompt(),
                        DraftExtra(viewModel.characterConfigLive.value, getSource())
                    )
                    logSaveDraft("leave")
                    logDraft("1")
                    exitActivity()
                    pendingAction?.invoke()
                },
                {
                    // Discard 丢弃草稿
                    logAbandonDraft()
                    logDraft("0")
                    exitActivity()
                    pendingAction?.invoke()
                },
            )
        } else {
            exitActivity()
            pendingAction?.invoke()
        }
    }

    // 屏蔽系统返回键
    override fun onBackPressed() {}

    // ==================== 引导 ====================

    // 延迟展示当前信息 Fragment 的引导1
    fun startGuide() {
        val fragment =
            fragments.getOrNull(binding.vpInfo.currentItem) as? CharacterInformationFragment ?: return
        isGuideStarted = true
        binding.vpInfo.postDelayed({ showGuide1(fragment) }, 100)
    }

    // 引导1：截图 longDesc 输入框并在原位显示
    fun showGuide1(fragment: CharacterInformationFragment) {
        val pnlView = fragment.findThemeView("longDesc") ?: return
        val bmp = try {
            pnlView.drawToBitmap()
        } catch (e: Exception) {
            e.printStackTrace(); return
        }
        binding.ivGuide1Target.setImageBitmap(bmp)
        // 目标在 binding.root 坐标系中的位置
        val loc = IntArray(2).also { pnlView.getLocationInWindow(it) }
        val rootLoc = IntArray(2).also { binding.root.getLocationInWindow(it) }
        val top = loc[1] - rootLoc[1]
        val left = loc[0] - rootLoc[0]
        // 阴影区域（每边比目标大 15dp）
        val shadowLp = binding.bgGuide1Shadow.layoutParams as ConstraintLayout.LayoutParams
        shadowLp.topMargin = top - 15.dp; shadowLp.leftMargin = left - 15.dp
        shadowLp.width = pnlView.width + 30.dp; shadowLp.height = pnlView.height + 30.dp
        binding.bgGuide1Shadow.layoutParams = shadowLp
        // 截图区域，按原始位置放置
        val targetLp = binding.ivGuide1Target.layoutParams as ConstraintLayout.LayoutParams
        targetLp.topMargin = top; targetLp.leftMargin = left
        targetLp.width = pnlView.width; targetLp.height = pnlView.height
        binding.ivGuide1Target.layoutParams = targetLp
        binding.flGuide1Overlay.visibility = View.VISIBLE
        // 点击引导1 后展示引导2
        binding.flGuide1Overlay.setSafeClickListener {
            binding.flGuide1Overlay.visibility = View.GONE
            showGuide2()
        }
    }

    // 引导2：截图发布按钮并在原位显示
    fun showGuide2() {
        val tabView = binding.tvPublish
        val tabBmp =
            try {
                tabView.drawToBitmap()
            } catch (e: Exception) {
                return
            }
        binding.ivGuide2Target.setImageBitmap(tabBmp)
        val tabLoc = IntArray(2).also { tabView.getLocationInWindow(it) }
        val rootLoc2 = IntArray(2).also { binding.root.getLocationInWindow(it) }
        val tabTop = tabLoc[1] - rootLoc2[1]
        val tabLeft = tabLoc[0] - rootLoc2[0]
        // 阴影区域（每边比目标大 10dp）
        val shadow = binding.bgGuide2Shadow.layoutParams as ConstraintLayout.LayoutParams
        shadow.topMargin = tabTop
            .minus(10.dp); shadow.leftMargin = tabLeft.minus(10.dp)
        shadow.width = tabView.width + 20.dp; shadow.height = tabView.height + 20.dp
        binding.bgGuide2Shadow.layoutParams = shadow
        // 截图区域，按原始位置放置
        val targetLp = binding.ivGuide2Target.layoutParams as ConstraintLayout.LayoutParams
        targetLp.topMargin = tabTop
        targetLp.leftMargin = tabLeft; targetLp.width = tabView.width; targetLp.height = tabView.height
        binding.ivGuide2Target.layoutParams = targetLp
        binding.flGuide2Overlay.visibility = View.VISIBLE
        // 点击后关闭引导2
        binding.flGuide2Overlay.setOnClickListener {
            binding.flGuide2Overlay.visibility = View.GONE
        }
    }

    // 世界观 Tab 引导气泡
    fun showWorldviewGuideAt(position: Int) {
        val holder = binding.rvTabs.findViewHolderForAdapterPosition(position) ?: return
        val itemView = holder.itemView
        if (!itemView.isAttachedToWindow) return
        val text = getString(R.string.worldview_association)
        val config = BubbleConfig(
            id = "worldview_tab_guide",
            text = text,
            cancelOnBubbleClick = true,
            cancelOnTouchOutside = true,
            duration = 5000L,
            arrowDirection = ArrowDirection.UP,
            arrowAlign = ArrowAlign.CENTER,
            horizontalSpacing = 20.dp,
            verticalSpacing = 10.dp,
            onDismiss = { GuideFlags.INSTANCE.isWorldviewBubbleGuideShownWithDefaultTrue() }
        )
        BubbleManager.showBubble(this, itemView, config)
    }
}
