/*
 * Hosts a three-page pager for creating a multi-image album for one bot, passing the bot, generate
 * id, origin, level and source page from the launching Intent on to each page's fragment. init
 * registers with EventBus, reads the extras, sets up the title bar and pager, and then applies
 * retention mode. onDestroy unregisters from EventBus. A value from the shared view model's
 * awardPublished, a PublishMultiSuccessEvent, or confirming the exit dialog each leads to
 * finish(). On first entry, a one-time notice web page is opened, guarded by a stored flag.
 */
package com.talvetra.miraimind.multiimage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.ActivityCreateMutliImageBinding
import app.chat.dialog.BtnStyle
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.fragment.ActivityFragmentListAdapter
import app.router.RouteBuilderFactory
import app.web.WebUtils
import com.dd.base.im.base.BaseActivity
import com.example.baselibrary.R as BaseR
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.multiimage.event.PublishMultiSuccessEvent
import com.talvetra.miraimind.multiimage.fragment.IPRetentionFragment
import com.talvetra.miraimind.multiimage.fragment.MultiImageGenerateFragment
import com.talvetra.miraimind.multiimage.fragment.MultiImageLocalImageFragment
import multiimage.viewmodel.MultiImageViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics.KeyboardUtils
import org.greenrobot.eventbus.ThreadMode
import prefs.KeyValueStore
import app.util3.StringUtils
import toast.BaseToast
import app.ui.res.StatusBarUtils

class CreateMultiImageActivity : BaseActivity<ActivityCreateMutliImageBinding>() {
    companion object {

        /**
         * Intent extra keys written by start() and read back in readIntentExtras(); both sides
         * must use the same constants.
         */
        const val BOT_ID_EXTRA = "BOT_ID"
        const val SHOW_IP_EXTRA = "SHOW_IP"
        const val GENERATE_ID_EXTRA = "GENERATE_ID"

        //请求来源
        const val JUMP_FROM_EXTRA = "JUMP_FROM"

        //等级
        const val AWARD_LEVEL_EXTRA = "AWARD_LEVEL"

        //来源页
        const val AWARD_SOURCE_PAGE_EXTRA = "AWARD_SOURCE_PAGE"

        /**
         * Key in KeyValueStore. Once it is true, init no longer opens the notice page.
         */
        const val SHOW_NOTICE_KEY = "MULTI_IMAGE_SHOW_NOTICE"

        /**
         * 调用此方法启动了CreateMultiImageActivity
         *
         * @param awardSourcePage 来源页
         */
        fun start(
            context: Context,
            awardSourcePage: String,
            botId: String,
            generateId: String,
            jumpFrom: Int = 0,
            awardLevel: Int = -1,
            showIpRetention: Boolean = false
        ) {
            // The defaults for jumpFrom (0) and awardLevel (-1) match the fallbacks in
            // readIntentExtras, so an omitted argument and a missing extra read the same.
            val intent = Intent(context, CreateMultiImageActivity::class.java).apply {
                putExtra(BOT_ID_EXTRA, botId)
                putExtra(AWARD_SOURCE_PAGE_EXTRA, awardSourcePage)
                putExtra(SHOW_IP_EXTRA, showIpRetention)
                putExtra(GENERATE_ID_EXTRA, generateId)
                putExtra(JUMP_FROM_EXTRA, jumpFrom)
                putExtra(AWARD_LEVEL_EXTRA, awardLevel)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Stays null until onViewReady assigns it; onPostInit uses a safe call, so nothing is observed
     * while it is null.
     */
    private var viewModel: MultiImageViewModel? = null

    private var jumpFrom = 0
    private var showIpRetention = false

    /**
     * Title/indicator pairs, in the same order as the pager's fragments, so list index i styles
     * page i.
     */
    private val tabIndicators = mutableListOf<Pair<TextView, View>>()
    private var botId = ""
    private var generateId = ""
    private var awardSourcePage = ""
    private var awardLevel = -1

    override fun onViewReady() {
        super.onViewReady()
        viewModel = getActivityViewModel(MultiImageViewModel::class.java)
    }

    override fun onPostInit() {
        super.onPostInit()
        // Every emission, whatever its value, posts a PublishMultiSuccessEvent. This activity
        // receives that event itself in onPublishMultiSuccess, so the screen then finishes.
        viewModel?.awardPublished?.observe(this) { success ->
            postPublishSuccessEvent(success)
        }
    }

    private fun postPublishSuccessEvent(success: Boolean) {
        EventBus.getDefault().post(PublishMultiSuccessEvent(action = "award"))
    }

    override fun init() {
        // Registered before any setup so that events posted during setup are delivered; onDestroy
        // pairs this with unregister.
        EventBus.getDefault().register(this)

        // Order matters: extras must be read before setupViewPager builds fragments from them, and
        // configureByRetention changes the title and pager only after they are set up.
        readIntentExtras()
        setupHeaderButtons()
        setupViewPager()
        configureByRetention()

        // Runs only when the flag is unset and jumpFrom is not 3. The flag is stored before
        // navigating, so the page opens at most once even if the navigation fails.
        if (!KeyValueStore.getBoolean(SHOW_NOTICE_KEY, false) && jumpFrom != 3) {
            KeyValueStore.put(SHOW_NOTICE_KEY, true)
            val url =
                WebUtils.getChannelFor(this) + "/miraimind/miraimind-business-mk/albumImgFirstTipDialog.html?_bid=1005226&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1"
            val config = mapOf("url" to url, "showType" to "transparent")
            PageRouter.navigateTo(this, PageRouter.buildPageJson("WKWebController", config))
        }
    }


    override fun createBinding(inflater: LayoutInflater): ActivityCreateMutliImageBinding =
        ActivityCreateMutliImageBinding.inflate(inflater)


    /**
     * Back goes through the same confirm dialog as the back button instead of closing at once.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = window
        // Lets the layout draw under a transparent status bar; setupHeaderButtons makes up for
        // this by pushing the title bar down by the status bar height.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Priority 1 puts this before lower-priority main-thread subscribers of the same event. It
     * routes only when popUp is 1 and goto is non-empty.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 1)
    fun onMoneyEmptyEvent(event: MoneyEmptyEvent) {
        if (event.popUp == 1 && !TextUtils.isEmpty(event.goto)) {
            RouteBuilderFactory.create(event.goto, this).navigate()
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onPublishMultiSuccess(event: PublishMultiSuccessEvent) {
        // Closes this screen when any sender posts a publish success, including this activity's
        // own award path.
        finish()
    }

    private fun readIntentExtras() {
        botId = stringOrDefault(intent.getStringExtra(BOT_ID_EXTRA))
        awardSourcePage = stringOrDefault(intent.getStringExtra(AWARD_SOURCE_PAGE_EXTRA))
        jumpFrom = intent.getIntExtra(JUMP_FROM_EXTRA, 0)
        awardLevel = intent.getIntExtra(AWARD_LEVEL_EXTRA, -1)
        generateId = stringOrDefault(intent.getStringExtra(GENERATE_ID_EXTRA))
        showIpRetention = intent.getBooleanExtra(SHOW_IP_EXTRA, false)
        // finish() does not return from init, so the later setup steps still run, with an empty
        // botId, before the activity closes.
        if (StringUtils.isEmpty(botId)) {
            BaseToast.show("botId不能为空")
            finish()
        }
    }

    private fun setupHeaderButtons() {
        val flAlbumTitleLayoutParams = binding.titleBar.layoutParams
        if (flAlbumTitleLayoutParams is ViewGroup.MarginLayoutParams) {
            // Offsets the title bar by the status bar height, needed because onCreate makes
            // content draw under the status bar.
            flAlbumTitleLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.titleBar.layoutParams = flAlbumTitleLayoutParams
        }

        binding.share.setOnClickListener {
            // ClickThrottle drops rapid repeated taps, so the web page is not opened twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            PageRouter.navigateTo(
                this@CreateMultiImageActivity,
                PageRouter.buildPageJson(
                    "WKWebController", mapOf(
                        "url" to WebUtils.getChannelFor(this@CreateMultiImageActivity) + "/miraimind/miraimind-generate-mk/v-/1.x/banner_11.html?_bid=1005617&_ui=512&_ui_clbk=1&_resize=0&_ui_mode=0",
                        "showType" to "transparent"
                    )
                )
            )
        }

        binding.back.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            showExitDialog()
        }
    }

    private fun setupViewPager() {
        // Cleared first so that calling this again does not add duplicate pairs and shift the
        // index-to-page mapping.
        tabIndicators.clear()
        tabIndicators.add(Pair(binding.aiImageTitle, binding.aiIndicator))
        tabIndicators.add(Pair(binding.generatedTitle, binding.generatedIndicator))
        tabIndicators.add(Pair(binding.localImageTitle, binding.uploadIndicator))

        val fragments = listOf(
            IPRetentionFragment.newInstance(
                botId = botId,
                generateId = generateId,
                jumpFrom = jumpFrom,
                awardLevel = awardLevel,
                awardSourcePage = awardSourcePage
            ),
            MultiImageGenerateFragment.newInstance(
                botId = botId,
                jumpFrom = jumpFrom,
                awardLevel = awardLevel,
                awardSourcePage = awardSourcePage,
                refreshPageTimeName = "create_album"
            ),
            MultiImageLocalImageFragment.newInstance(
                botId = botId,
                jumpFrom = jumpFrom,
                awardLevel = awardLevel,
                awardSourcePage = awardSourcePage
            )
        )

        // Keeps one page on each side alive. With three pages, selecting the middle one keeps all
        // three fragments live.
        binding.imagePager.offscreenPageLimit = 1
        binding.imagePager.adapter = ActivityFragmentListAdapter(this, fragments)

        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 关闭键盘
                KeyboardUtils.hideKeyboard(binding.root)

                // 更新 Tab 指示器
                for (i in tabIndicators.indices) {
                    if (i == position) {
                        tabIndicators[i].first.setTextColor(Color.parseColor("#000000"))
                        tabIndicators[i].first.paint.isFakeBoldText = true
                        tabIndicators[i].second.visibility = View.VISIBLE
                    } else {
                        tabIndicators[i].first.setTextColor(Color.parseColor("#99000000"))
                        tabIndicators[i].first.paint.isFakeBoldText = false
                        tabIndicators[i].second.visibility = View.INVISIBLE
                    }
                }
            }
        })

        // The three tab buttons map to positions 0, 1 and 2, which must match the order of the
        // fragments list.
        binding.aiGenerate.setSafeClickListener {
            binding.imagePager.currentItem = 0
        }

        binding.generated.setSafeClickListener {
            binding.imagePager.currentItem = 1
        }

        binding.upload.setSafeClickListener {
            binding.imagePager.currentItem = 2
        }
    }


    private fun configureByRetention() {
        // Retention mode hides topContainer and turns off swiping, so the page changes only when
        // code sets currentItem. It also replaces the title text.
        if (!showIpRetention) {
            return
        }

        binding.topContainer.visibility = View.GONE
        binding.imagePager.isUserInputEnabled = false
        binding.title.text = UiUtils.getString(R.string.ip_retention)
    }

    private fun showExitDialog() {
        // Confirm finishes the activity. Cancel does nothing, so the screen stays open.
        CommonConfirmDialog.Companion.show(
            supportFragmentManager,
            UiUtils.getString(R.string.generate_exit_notice),
            getString(R.string.Discard),
            getString(R.string.Cancel),
            "",
            BtnStyle(
                BaseR.drawable.iv_bg_gradient_btn,
                Color.parseColor("#ff000000")
            ), cancelCallback = {
            }, confirmCallback = {
                this@CreateMultiImageActivity.finish()
            })
    }
}
