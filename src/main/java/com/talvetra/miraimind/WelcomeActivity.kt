/*
 * Launch screen that sends the user to privacy consent, to login or to the main screen, with an
 * optional full-screen splash ad shown on the way to main. init first checks whether this launch
 * should just close, then registers the ad observer, then runs checkLaunchFlow. checkLaunchFlow
 * and handleStoredRoute ask the view model to prepare an ad, and its adShown result drives
 * loadAndShowAd and showSplashAd. The ad's skip button, tap, error and the two timers all leave
 * through jumpToMainOnce, which forwards deep-link parameters in startMainActivity. The
 * companion's firstLaunch flag is shared by every instance in the process, while jumpHandled and
 * the timers belong to one instance.
 */
package com.talvetra.miraimind

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dd.base.im.base.BaseActivity
import com.dd.base.user.UserManager
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.main.MainActivity
import app.analytics.AppLocaleHolder
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.chat.dialog.BtnStyle
import app.router.RouteBuilderFactory
import app.diagnostics.AppContextHolder
import app.common4.StartupGate
import app.common2.getUserIdOrEmpty
import app.common2.orDefault
import app.binding2.ActivityWelcomeBinding
import app.binding2.DialogCommonBinding
import config2.ConfigPrefs
import prefs.KeyValueStore
import app.lifecycle2.AppStatusLifecycle
import push.PushManager
import app.storage.KvDelegate
import ad.insert.SplashAdHelper
import ad.insert.SplashAdViewModel
import session.SessionStore
import org.json.JSONObject

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * Activity-scoped view model: ensureImagesAndShowAd starts ad preparation, adShown carries the
     * result back, and reportExpose records an exposure.
     */
    private val viewModel: SplashAdViewModel by viewModels()

    /**
     * Looks up each label's first occurrence in the template and makes that range clickable; a
     * label missing from the template stays plain text.
     */
    private fun setPrivacyLinks(textView: TextView) {
        // A transparent highlight means tapping a link shows no coloured press background.
        textView.highlightColor = Color.parseColor("#00000000")
        val template = getString(com.talvetra.miraimind.R.string.AgreePrivacyDialog)
        val builder = SpannableStringBuilder(template)
        val links = listOf(
            Pair(getString(com.talvetra.miraimind.R.string.TermsofService), "TERMS_USE"),
            Pair(getString(com.talvetra.miraimind.R.string.PrivacyPolicy), "PRIVACY_POLICY")
        )
        links.forEach { (word, url) ->
            val start = template.indexOf(word)
            if (start != -1) {
                // Offsets come from template, which has the same text as builder, so each range
                // covers exactly the label, e.g. a label found at index 10 with length 16 spans 10
                // to 26.
                builder.setSpan(createClickSpan(url), start, start + word.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        textView.setText(builder)
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Visible skip countdown, started only once the ad image has loaded; cancelled and nulled in
     * cancelTimers.
     */
    private var skipTimer: CountDownTimer? = null

    /**
     * One-shot guard so that skip, ad tap, load error and both timer endings together start main
     * at most once through jumpToMainOnce.
     */
    private var jumpHandled = false

    /**
     * Fixed 8-second backstop, started before the image loads so the ad ends even if loading never
     * finishes.
     */
    private var autoJumpTimer: CountDownTimer? = null

    /**
     * url is a page key that PageRouter.buildPageJson turns into route JSON; any routing error is
     * swallowed, so the tap then does nothing.
     */
    private fun createClickSpan(url: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    RouteBuilderFactory.create(PageRouter.buildPageJson(url), this@WelcomeActivity).canStart()
                } catch (_: Exception) {
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn without an underline and in a fixed blue.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#19b5ff")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup runs before super.onCreate: no window background, layout under the status
        // bar, and a transparent status bar so the ad image can fill the screen.
        window.setBackgroundDrawable(null)
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
    }

    /**
     * Safe to call repeatedly, since both references are nulled after cancelling; used by
     * onDestroy and jumpToMainOnce.
     */
    private fun cancelTimers() {
        try {
            skipTimer?.cancel()
            skipTimer = null
            autoJumpTimer?.cancel()
            autoJumpTimer = null
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        cancelTimers()
        super.onDestroy()
    }

    /**
     * observeAdResult is registered before checkLaunchFlow, which is what may ask the view model
     * to prepare an ad.
     */
    override fun init() {
        if (shouldFinishLaunch()) {
            finish()
            return
        }
        observeAdResult()
        checkLaunchFlow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads in hasPushIntent, isLauncherLaunch and
        // startMainActivity see the newest launch.
        setIntent(intent)
    }

    /**
     * True when extras carry a non-empty "goto" or source equals "push"; with no extras, gotoEmpty
     * is true and pushSource false, so the result is false.
     */
    private fun hasPushIntent(): Boolean {
        val gotoEmpty = intent.extras?.getString("goto").isNullOrEmpty()
        val pushSource = intent.extras?.getString("source") == "push"
        return gotoEmpty.not() || pushSource
    }

    // A plain relaunch while other screens are still alive just closes this screen.
    private fun shouldFinishLaunch(): Boolean {
        val activeActivities = AppStatusLifecycle.getActivities()
        val hasOtherActivity = activeActivities.any { it !is WelcomeActivity }
        return !firstLaunch &&
            intent.data == null &&
            !hasPushIntent() &&
            hasOtherActivity
    }

    /**
     * Only the process's first pass, started from the launcher icon with no deep-link data and no
     * push extras, qualifies for the splash ad.
     */
    private fun isLauncherLaunch(): Boolean {
        val isLauncher = intent.action == Intent.ACTION_MAIN &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        return firstLaunch &&
            intent.data == null &&
            !hasPushIntent() &&
            isLauncher
    }

    /**
     * Gates run in order: privacy, then login, then routing; onPrivacyAgreed calls this again
     * after consent. firstLaunch is cleared only when routing is reached, so early returns keep it
     * true.
     */
    private fun checkLaunchFlow() {
        if (!StartupGate.isPrivacyAgreed()) {
            showPrivacyDialog()
            return
        }
        if (!SessionStore.isLoggedIn()) {
            goToLogin()
            return
        }
        // The config value is compared as the string "1"; any other value skips the first-launch
        // initialisation.
        if (firstLaunch && ConfigPrefs.getInstance().getImSplashInitEnable() == "1") {
            val app = AppContextHolder.getApplication() as? MyApplication
            if (app != null) {
                app.initOnFirstLaunch()
            }
        }
        // Runs before firstLaunch is cleared, so isLauncherLaunch inside it still sees the
        // first-launch state.
        handleStoredRoute()
        firstLaunch = false
    }

    private fun observeAdResult() {
        val vm = viewModel
        // ensureImagesAndShowAd reports its result here. true leads to loadAndShowAd, and false leads
        // straight to main.
        vm.adShown.observe(this) { shouldShow ->
            if (shouldShow == true) {
                loadAndShowAd()
            } else {
                startMainActivity()
            }
        }
    }

    /**
     * Every failed condition, and any exception, goes straight to main; only a launcher launch on
     * a non-tablet, with a user id and a non-empty stored ad config for that user, asks the view
     * model for an ad.
     */
    private fun handleStoredRoute() {
        try {
            if (SplashAdHelper.isTablet()) {
                startMainActivity()
                return
            }
            val isLauncher = isLauncherLaunch()
            if (!isLauncher) {
                startMainActivity()
                return
            }
            val userId = getUserIdOrEmpty()
            if (userId.isEmpty()) {
                startMainActivity()
                return
            }
            val jsonCfg = KvDelegate.getInstance().getString(
                SplashAdHelper.getConfigKey(userId), ""
            )
            if (!jsonCfg.isNullOrEmpty()) {
                val vm = viewModel
                // No navigation happens here: the outcome arrives later through adShown in
                // observeAdResult.
                vm.ensureImagesAndShowAd(this, userId)
            } else {
                startMainActivity()
            }
        } catch (_: Exception) {
            startMainActivity()
        }
    }

    private fun loadAndShowAd() {
        try {
            val userId = getUserIdOrEmpty()
            val ad = SplashAdHelper.getAvailableAd(this)
            val showTime = SplashAdHelper.getShowTime2()
            val file = ad?.let {
                SplashAdHelper.getImageFile(this, userId, it.id)
            }
            // All must hold to show the ad: a user id, an available ad, a show time from 1 to 8
            // and an existing image file; a show time of 0 or 9, for example, goes to main.
            if (userId.isEmpty() || ad == null || showTime !in 1..8 || file == null || !file.exists()) {
                startMainActivity()
                return
            }
            showSplashAd(
                adId = ad.id.toString(),
                imagePath = file.absolutePath,
                gotoUrl = ad.gotoUrl,
                showTime = showTime,
                language = AppLocaleHolder.languageLocale.localeStr
            )
        } catch (_: Exception) {
            SensorLogger.logMv(
                mapOf(
                    "type" to "error_pick_ad",
                    "language" to AppLocaleHolder.languageLocale.localeStr
                ),
                "start_screen"
            )
            startMainActivity()
        }
    }

    /**
     * A non-empty stored visitor info picks visitor login, otherwise the normal login; this screen
     * then closes without starting main.
     */
    private fun goToLogin() {
        if (UserManager.getInstance().visitorInfoStr.isNotEmpty()) {
            SessionStore.visitorLogin()
        } else {
            SessionStore.startLogin()
        }
        finish()
    }

    /**
     * Called once per successful image load, from onResourceReady.
     */
    private fun sendViewModelEvent(id: String) {
        val vm = viewModel
        vm.reportExpose(id)
    }

    /**
     * showNum is a local captured by the listeners; only ad taps increase it, and
     * startSkipCountdown receives its value at load time, not a live reference.
     */
    private fun showSplashAd(
        adId: String,
        imagePath: String,
        gotoUrl: String?,
        showTime: Int,
        language: String
    ) {
        var showNum = 0
        try {
            // Reset to false in jumpToMainOnce, so it stays true only while the ad is on screen.
            SplashAdHelper.isReady = true

            binding.adContainer.visibility = View.VISIBLE
            binding.tvCta.text = getString(com.talvetra.miraimind.R.string.ad_splash_cta)
            binding.tvCountdown.visibility = View.GONE
            // The label first shows the full show time; startSkipCountdown rewrites it once the
            // image is ready.
            updateSkipText(showTime)

            binding.llSkip.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                SensorLogger.logMc(
                    mapOf(
                        "type" to "skip",
                        "ad_id" to adId,
                        "language" to language,
                        "show_num" to showNum.toString()
                    ),
                    "start_screen"
                )
                jumpToMainOnce()
            }

            // The background image, call-to-action and brand footer share this listener, so a tap
            // on any of them counts as an ad click.
            val adClickListener = View.OnClickListener {
                if (ClickThrottle.isFastClick()) return@OnClickListener
                showNum++
                SensorLogger.logMc(
                    mapOf(
                        "type" to "click",
                        "ad_id" to adId,
                        "language" to language,
                        "show_num" to showNum.toString()
                    ),
                    "start_screen"
                )
                jumpToPage(
                    url = gotoUrl,
                    source = "startTap",
                    adId = adId,
                    language = language
                )
            }
            binding.ivAdBackground.setOnClickListener(adClickListener)
            binding.llCta.setOnClickListener(adClickListener)
            binding.llBrandFooter.setOnClickListener(adClickListener)

            // Started before loading, so total ad time never passes 8 s: with a 1.5 s load and a
            // show time of 8, the skip countdown would end at 9.5 s but this timer ends it at 8 s.
            startAutoJumpTimer(adId, language)

            // Glide gives up after 2000 ms, and that timeout arrives in onLoadFailed.
            Glide.with(this)
                .load(imagePath)
                .timeout(2000)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        SensorLogger.logMv(
                            mapOf(
                                "type" to "error_load_gif",
                                "ad_id" to adId,
                                "language" to language
                            ),
                            "start_screen"
                        )
                        jumpToMainOnce()
                        // Returning true tells Glide the failure was handled here, so no error
                        // drawable is set on the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        try {
                            SensorLogger.logMc(
                                mapOf(
                                    "type" to "expose",
                                    "ad_id" to adId,
                                    "language" to language,
                                    "show_num" to showNum.toString()
                                ),
                                "start_screen"
                            )
                            sendViewModelEvent(adId)
                            startSkipCountdown(showTime, adId, language, showNum)
                        } catch (_: Exception) {
                        }
                        // Returning false lets Glide put the drawable into ivAdBackground as
                        // usual.
                        return false
                    }
                })
                .into(binding.ivAdBackground)
        } catch (_: Exception) {
            SensorLogger.logMv(
                mapOf(
                    "type" to "error_show_ad",
                    "ad_id" to adId,
                    "language" to language
                ),
                "start_screen"
            )
            jumpToMainOnce()
        }
    }

    /**
     * Negative values are shown as 0.
     */
    private fun updateSkipText(seconds: Int) {
        binding.tvSkip.text = getString(
            com.talvetra.miraimind.R.string.ad_splash_skip,
            seconds.coerceAtLeast(0)
        )
    }

    private fun startSkipCountdown(
        seconds: Int,
        adId: String,
        language: String,
        showNum: Int
    ) {
        // Clamps to 1 to 8 seconds: 10 becomes 8, 0 becomes 1.
        val capped = kotlin.math.min(seconds, 8).toLong().coerceAtLeast(1)
        skipTimer?.cancel()
        updateSkipText(capped.toInt())

        // Ticks every second for capped seconds; onFinish logs an "end" event with the show count
        // and leaves through jumpToMainOnce.
        skipTimer = object : CountDownTimer(capped * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Rounds up so the label never reads 0 while time is left: 2350 ms left gives
                    // (2350 + 999) / 1000 = 3.
                    val remaining = ((millisUntilFinished + 999) / 1000).toInt()
                    updateSkipText(remaining)
                } catch (_: Exception) {
                    jumpToMainOnce()
                }
            }

            override fun onFinish() {
                SensorLogger.logMv(
                    mapOf(
                        "type" to "end",
                        "ad_id" to adId,
                        "language" to language,
                        "show_num" to showNum.toString()
                    ),
                    "start_screen"
                )
                jumpToMainOnce()
            }
        }.start()
    }

    private fun startAutoJumpTimer(adId: String, language: String) {
        autoJumpTimer?.cancel()
        autoJumpTimer = object : CountDownTimer(8_000L, 1_000L) {
            // No per-second work; only the ending matters.
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                SensorLogger.logMv(
                    mapOf(
                        "type" to "end",
                        "ad_id" to adId,
                        "language" to language
                    ),
                    "start_screen"
                )
                jumpToMainOnce()
            }
        }.start()
    }

    /**
     * An empty url makes the tap do nothing, and the ad stays until skip or a timer ends it. A
     * JSON url is logged by its pageName, any other string as itself.
     */
    private fun jumpToPage(url: String?, source: String, adId: String, language: String) {
        try {
            if (url.isNullOrEmpty()) return
            val pageName = try {
                JSONObject(url).optString("pageName", url)
            } catch (e: Exception) {
                url
            }
            SensorLogger.logMc(
                mapOf(
                    "ad_id" to adId,
                    "language" to language,
                    "to_page" to pageName,
                    "source" to source
                ),
                "start_screen_jump"
            )
            // Main is started first; the ad's target route is started 500 ms later from the root
            // view.
            jumpToMainOnce()
            binding.root.postDelayed({
                try {
                    RouteBuilderFactory.create(url, this).canStart()
                } catch (ignore: Exception) {
                }
            }, 500L)
        } catch (_: Exception) {
            jumpToMainOnce()
        }
    }

    /**
     * Sets the guard before anything else so a second caller returns at once; the direct
     * startMainActivity calls elsewhere bypass this guard.
     */
    private fun jumpToMainOnce() {
        if (jumpHandled) return
        jumpHandled = true
        SplashAdHelper.isReady = false
        cancelTimers()
        startMainActivity()
    }

    /**
     * Query parameters come from the launch intent's data URI, not from extras, while
     * PushManager.resolveGotoIntent gets the whole launch intent. "goto" is added only when
     * non-empty; "source" and "serverConfigGotoIndex" are always added.
     */
    private fun startMainActivity() {
        try {
            val data = intent.data
            val gotoParam = data?.getQueryParameter("goto").orDefault()
            val sourceParam = data?.getQueryParameter("source").orDefault()
            val serverConfigGotoIndex = data?.getQueryParameter("serverConfigGotoIndex").orDefault()
            val mainIntent = Intent(this, MainActivity::class.java)
            PushManager.resolveGotoIntent(intent, mainIntent)
            if (gotoParam.isNotEmpty()) {
                mainIntent.putExtra("goto", gotoParam)
            }
            mainIntent.putExtra("source", sourceParam)
            mainIntent.putExtra("serverConfigGotoIndex", serverConfigGotoIndex)
            startActivity(mainIntent)
        } catch (e: Exception) {
            // If building the forwarding intent fails, a plain MainActivity intent is tried, and
            // any error from that is ignored too.
            try {
                startActivity(Intent(this, MainActivity::class.java))
            } catch (ex: Exception) {
            }
        }
        // Runs whether or not either start succeeded, so this screen always closes here.
        finish()
    }

    private fun showPrivacyDialog() {
        val title = getString(com.talvetra.miraimind.R.string.WelcomeToLoveRo)
        val confirmText = getString(com.talvetra.miraimind.R.string.AcceptAndContinue)
        // The same string resource is the template that setPrivacyLinks searches for its two link
        // labels.
        val cancelText = getString(com.talvetra.miraimind.R.string.AgreePrivacyDialog)
        CommonConfirmDialog.show(
            supportFragmentManager,
            title,
            confirmText,
            "",
            cancelText,
            BtnStyle(
                com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                Color.parseColor("#ff000000")
            ),
            { dialog ->
                val contentView = dialog.viewBinding.tvContent
                setPrivacyLinks(contentView)
                dialog.dialog?.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
        ) {
            onPrivacyAgreed()
        }
    }

    private fun onPrivacyAgreed() {
        // The consent is stored before initialisation, and checkLaunchFlow then runs again from
        // its privacy gate.
        KeyValueStore.put("miraimind_is_agree_privacy", true)
        val app = AppContextHolder.getApplication() as? MyApplication
        if (app != null) {
            // What a start after agreement runs (routes, event subscriptions, network, SDKs) waits until now.
            app.initAfterAgreement()
        }
        checkLaunchFlow()
    }

    companion object {
        /**
         * Companion state, so it is shared by every instance and survives recreation of this
         * activity within the same process; checkLaunchFlow clears it, and setFirstLaunch lets
         * other code change it.
         */
        private var firstLaunch = true

        fun isFirstLaunch(): Boolean {
            return firstLaunch
        }

        fun setFirstLaunch(value: Boolean) {
            firstLaunch = value
        }
    }
}
