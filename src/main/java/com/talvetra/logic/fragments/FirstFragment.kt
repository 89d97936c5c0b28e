/*
 * Builds and runs a login screen. Channel buttons are created from a default layout config: a
 * column of primary bars and a row of secondary circles. Each tap waits until the user has
 * accepted the terms, then goes to the login route for that channel. onViewCreated fixes the setup
 * order: read arguments, register for events and apply dialog spacing, build buttons, attach
 * listeners, make the agreement text clickable, and show the last used channel's marker. Email
 * logins finish through an event-bus message, X logins through an activity result, and other
 * channels through the activity-scoped view model.
 */
package com.talvetra.logic.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.devtools.ActivityHelper
import com.dd.base.bean.user.LoginBean
import com.dd.base.dialog.CommonConfirmDialog
import com.dd.base.event.AllEvent
import com.dd.base.event.user.SafeEvent
import com.dd.base.stage.StageTestFragment
import com.dd.base.user.UserManager
import com.dd.base.utils.LanguageLocale
import com.dd.base.weight.BaseShapeTextView
import com.dd.base.weight.BaseTextView
import com.google.gson.Gson
import com.talvetra.logic.login.LoginChannel
import com.talvetra.logic.model.LoginModel
import com.talvetra.logic.model.TwitterOAuth2Activity
import com.talvetra.vchat.module_login_logic.R
import app.analytics.AppLocaleHolder
import app.analytics.AppsFlyerLogger
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.common2.safeString
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.databinding.FragmentLoginFirstBinding
import app.login2.LoginViewModel
import app.router.RouteBuilderFactory
import app.style2.BtnStyle
import app.util7.ResourceUtils
import login.layout.LoginPageLayoutConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.KeyValueStore
import config.AppConfig

class FirstFragment : Fragment() {
    private lateinit var binding: FragmentLoginFirstBinding
    private var container: ViewGroup? = null
    /**
     * Follows the consent checkbox, and only onAgreedChanged writes it. Ticking the box from code,
     * as runAfterAgreement does, therefore updates it through the same listener.
     */
    private var agreed = false
    /**
     * True when the fragment was opened with IS_DIALOG set, which gives the logo a larger top
     * margin. It stays false when no arguments were passed.
     */
    private var isDialog = false
    /**
     * Assigned in buildChannelButtons and read by restoreLastLogin, so the buttons must be built
     * before the last login is restored.
     */
    private lateinit var layoutConfig: LoginPageLayoutConfig
    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * Maps a login-type key such as EMAIL_CHANNEL to the "last login" marker view for that
     * channel. A later registration for the same key replaces the earlier one. Secondary circles
     * are bound after primary bars, so a channel in both rows ends up pointing at its secondary
     * marker.
     */
    private val channelViews = mutableMapOf<String, View>()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. The X branch of dispatchLogin launches it, and the result arrives in
     * onTwitterResult.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onTwitterResult(result) }

    companion object {
        const val IS_DIALOG_KEY = "IS_DIALOG"
        /**
         * Key under which the last login type is read from KeyValueStore. The channel constants
         * below are the values compared against it.
         */
        const val LOGIN_TYPE_KEY = "LOGIN_TYPE"
        const val GOOGLE_CHANNEL = "GOOGLE"
        const val APPLE_CHANNEL = "APPLE"
        const val EMAIL_CHANNEL = "EMAIL"
        const val LINE_CHANNEL = "LINE"
        const val TWITTER_CHANNEL = "TWITTER"
        const val KAKAO_CHANNEL = "KAKAO"
    }

    private fun readArguments() {
        arguments?.let {
            isDialog = it.getBoolean(IS_DIALOG_KEY, false)
        }
    }

    private fun getLoginViewModel(): LoginViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container = container
        binding = FragmentLoginFirstBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Unregisters the subscriber that setupDialogLayout registered, which ties registration to the
     * view's lifetime so a recreated view can register again. It also stops the animation started
     * in onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding.svga.stopAnimCompletely()
    }

    /**
     * Delivered on the main thread. It only arrives while the view exists, because registration
     * happens in setupDialogLayout and ends in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AllEvent) {
        if (event.name == "mkLoginSuccess") {
            val msg = event.msg
            if (msg != null) {
                // The event message carries the login result as JSON. It is parsed into a
                // LoginBean and handed to UserManager before the login type is saved as email.
                val bean = Gson().fromJson(msg, LoginBean::class.java)
                UserManager.getInstance().login(bean)
                getLoginViewModel().saveLoginType(EMAIL_CHANNEL)

                // Comparing with true sends a null register flag down the plain login branch.
                if (bean.register == true) {
                    EventBus.getDefault().post(SafeEvent("register", bean.chatUserId))
                    context?.let { AppsFlyerLogger.logRegistration(it, LoginModel.LoginEnum.EMAIL.type) }
                } else {
                    EventBus.getDefault().post(SafeEvent("login", bean.chatUserId))
                    context?.let { AppsFlyerLogger.logLogin(it, bean.chatUserId) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.svga.startSVGAAnim("welcome_login.svga", -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must come before setupDialogLayout, which reads isDialog.
        // buildChannelButtons must come before restoreLastLogin, which needs layoutConfig and the
        // filled channelViews.
        readArguments()
        setupDialogLayout()
        buildChannelButtons()
        setupListeners()
        setupAgreementText()
        restoreLastLogin()
    }

    private fun setupListeners() {
        // The long-press test dialog is offered only in debug builds or outside the public
        // environment.
        if (ActivityHelper.isDebugBuild() || !AppConfig.getInstance().isInPublicEnv) {
            binding.ivLog.setOnLongClickListener { showStageTestDialog(it) }
        }

        // Phone login is shown only outside the public environment. Its tap is throttled, so rapid
        // repeated taps are dropped.
        binding.llPhoneLogin.visibility = if (!AppConfig.getInstance().isInPublicEnv) View.VISIBLE else View.GONE
        binding.llPhoneLogin.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            runAfterAgreement { dispatchPhoneLogin() }
        }

        // Keeps agreed in step with the checkbox, including changes made from code.
        binding.tvLoginTipCheck.setOnCheckedChangeListener { btn, checked ->
            onAgreedChanged(btn, checked)
        }
    }

    private fun showStageTestDialog(view: View): Boolean {
        val sTemp = StageTestFragment()
        sTemp.showDialogSafely(childFragmentManager, "StageTestFragment")
        // Returning true consumes the long click.
        return true
    }

    private fun onAgreedChanged(button: CompoundButton, isChecked: Boolean) {
        agreed = isChecked
    }

    private fun setupDialogLayout() {
        EventBus.getDefault().register(this)
        if (isDialog) {
            // The cast assumes the logo's parent is a LinearLayout; any other parent makes it
            // throw ClassCastException.
            val params = binding.ivLog.layoutParams as LinearLayout.LayoutParams
            params.topMargin = UiUtils.dpToPx(context, 100f)
            binding.ivLog.layoutParams = params
        }
    }

    // Without prior consent, ask for it first; accepting ticks the checkbox and continues
    private fun runAfterAgreement(action: () -> Unit) {
        if (agreed) {
            action()
            return
        }

        CommonConfirmDialog.show(
            childFragmentManager,
            UiUtils.getString(R.string.by_continuing_to_our_app),
            UiUtils.getString(R.string.accept_and_sign_in),
            ResourceUtils.getString(R.string.Cancel),
            "",
            BtnStyle(com.example.baselibrary.R.drawable.icon_bg_gradient_btn, Color.parseColor("#000000"))
        ) {
            // Checking the box fires the listener from setupListeners, which sets agreed. Later
            // taps then skip the dialog.
            binding.tvLoginTipCheck.isChecked = true
            action()
        }
    }

    private fun dispatchPhoneLogin() {
        context?.let { PhoneLoginDialogFragment.show(it) }
    }

    private fun restoreLastLogin() {
        // The stored type is looked up in channelViews. A value with no registered marker leaves
        // every marker hidden.
        val lastType = KeyValueStore.getString(LOGIN_TYPE_KEY, "")
        channelViews[lastType]?.visibility = View.VISIBLE
        if (layoutConfig.isSecondaryChannel(lastType)) {
            // The scroll is posted so it runs after the newly added secondary buttons have been
            // laid out. Called directly, the scroll view may not yet know its content height.
            binding.scrollLogin.post { scrollToBottom() }
        }
    }

    private fun scrollToBottom() {
        binding.scrollLogin.fullScroll(ScrollView.FOCUS_DOWN)
    }

    private fun dispatchLogin(channel: LoginChannel) {
        // Email opens a web page through PageRouter, KAKAO and LINE log in through the view model,
        // and X starts an authorization activity whose result returns in onTwitterResult.
        when (channel) {
            LoginChannel.GOOGLE, LoginChannel.APPLE -> {
            }
            LoginChannel.EMAIL -> {
                activity?.let {
                    PageRouter.navigateTo(
                        it,
                        PageRouter.buildPageJson(
                            "WKWebController",
                            mapOf("url" to "${AppConfig.getInstance().getWebHostName()}/miraimind/miraimind-input-mk/emailLogin.html?_bid=1005605&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_intercept_pause=1")
                        )
                    )
                }
            }
            LoginChannel.KAKAO -> {
                context?.let { getLoginViewModel().loginWithPlatform(it, LoginModel.LoginEnum.KAKAO) }
            }
            LoginChannel.LINE -> {
                context?.let { getLoginViewModel().loginWithLine(it) }
            }
            LoginChannel.X -> {
                val map = HashMap<String, String>()
                // Logs the click with an empty parameter map before starting the authorization
                // activity.
                SensorLogger.logMc(map, "x_login_click")
                val intent = Intent(context, TwitterOAuth2Activity::class.java)
                loginResultLauncher.launch(intent)
            }
        }
    }

    private fun onTwitterResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled activity, is ignored. Otherwise the
        // code and challenge extras are passed as map entries to loginWithPlatform.
        if (result.resultCode == Activity.RESULT_OK) {
            val code = safeString(result.data?.getStringExtra("code"))
            val challenge = safeString(result.data?.getStringExtra("challenge"))
            context?.let { getLoginViewModel().loginWithPlatform(it, LoginModel.LoginEnum.X, mapOf("code" to code, "challenge" to challenge)) }
        }
    }

    /**
     * Fills one inflated primary bar with its icon and label and chooses which view marks the
     * channel's last login. Every lookup is asserted non-null, so a layout missing one of these
     * ids throws. Under a Korean locale, KAKAO rather than GOOGLE shows the tag row and registers
     * googleLastLogin as its marker. Channels in the else branch register no marker.
     */
    private fun bindPrimaryChannel(view: View, channel: LoginChannel) {
        val primaryBar = view.findViewById<LinearLayout>(R.id.fl_primary_bar)!!
        val primaryIcon = view.findViewById<ImageView>(R.id.iv_primary_icon)!!
        val primaryLabel = view.findViewById<BaseTextView>(R.id.tv_primary_label)!!
        val googleTagRow = view.findViewById<LinearLayout>(R.id.ll_google_tag_row)!!
        val googleLastLogin = view.findViewById<BaseShapeTextView>(R.id.tv_google_last_login)!!
        val primaryLastLoginSimple = view.findViewById<BaseShapeTextView>(R.id.tv_primary_last_login_simple)!!

        val isKorea = isKoreanLocale()
        when (channel) {
            LoginChannel.GOOGLE -> {
                primaryIcon.setImageResource(R.drawable.icon_login_google)
                primaryLabel.setText(R.string.fragment_login_first_google)
                googleTagRow.visibility = if (isKorea) View.GONE else View.VISIBLE
                // The simple marker starts hidden; restoreLastLogin reveals whichever view was
                // registered.
                primaryLastLoginSimple.visibility = View.GONE
                channelViews[GOOGLE_CHANNEL] = if (isKorea) primaryLastLoginSimple else googleLastLogin
            }
            LoginChannel.APPLE -> {
                primaryIcon.setImageResource(R.drawable.ic_login_apple)
                primaryLabel.setText(R.string.fragment_login_first_apple)
                googleTagRow.visibility = View.GONE
                primaryLastLoginSimple.visibility = View.GONE
                channelViews[APPLE_CHANNEL] = primaryLastLoginSimple
            }
            LoginChannel.EMAIL -> {
                primaryIcon.setImageResource(R.drawable.ic_login_email)
                primaryLabel.setText(R.string.sign_in_with_email)
                googleTagRow.visibility = View.GONE
                primaryLastLoginSimple.visibility = View.GONE
                channelViews[EMAIL_CHANNEL] = primaryLastLoginSimple
            }
            LoginChannel.KAKAO -> {
                primaryIcon.setImageResource(R.drawable.ic_login_kakao_first)
                primaryLabel.setText(R.string.sign_in_with_kakao)
                googleTagRow.visibility = if (isKorea) View.VISIBLE else View.GONE
                primaryLastLoginSimple.visibility = View.GONE
                channelViews[KAKAO_CHANNEL] = if (isKorea) googleLastLogin else primaryLastLoginSimple
            }
            else -> {}
        }
        // Tapping the bar is throttled and then gated on agreement, like phone login.
        primaryBar.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            runAfterAgreement { dispatchLogin(channel) }
        }
    }

    /**
     * Binds one secondary circle. GOOGLE and APPLE get a cleared icon and no marker. X is
     * registered under TWITTER_CHANNEL. Taps go through setSafeClickListener instead of
     * ClickThrottle.
     */
    private fun bindSecondaryChannel(view: View, channel: LoginChannel) {
        val ivIcon = view.findViewById<ImageView>(R.id.iv_secondary_icon)!!
        val lastLoginRow = view.findViewById<LinearLayout>(R.id.ll_secondary_last_login)!!

        when (channel) {
            LoginChannel.EMAIL -> {
                ivIcon.setImageResource(R.drawable.ic_login_email_second)
                channelViews[EMAIL_CHANNEL] = lastLoginRow
            }
            LoginChannel.LINE -> {
                ivIcon.setImageResource(R.drawable.ic_login_line)
                channelViews[LINE_CHANNEL] = lastLoginRow
            }
            LoginChannel.KAKAO -> {
                ivIcon.setImageResource(R.drawable.ic_login_kakao)
                channelViews[KAKAO_CHANNEL] = lastLoginRow
            }
            LoginChannel.X -> {
                ivIcon.setImageResource(R.drawable.ic_login_x)
                channelViews[TWITTER_CHANNEL] = lastLoginRow
            }
            LoginChannel.GOOGLE, LoginChannel.APPLE -> {
                ivIcon.setImageDrawable(null)
            }
        }

        view.setSafeClickListener {
            runAfterAgreement { dispatchLogin(channel) }
        }
    }

    /**
     * Builds the consent sentence from a format string and turns each of its three terms into a
     * bold, tappable link that opens the matching page through the router.
     */
    private fun setupAgreementText() {
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        binding.tvLoginTip.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        val tos = getString(R.string.fragment_login_first_agreement)
        val privacy = getString(R.string.fragment_login_first_policy)
        val eula = getString(R.string.end_user_license_agreement)

        val fullText = String.format(
            getString(R.string.by_continuing_you_agree_to_the_1_s_2_s_and_3_s),
            tos, privacy, eula
        )
        // Each term must appear in the formatted text, and indexOf takes its first occurrence. For
        // example, with fullText "By continuing you agree to the Terms, ..." and tos "Terms",
        // tosStart is 31 and tosEnd is 36.
        val tosStart = fullText.indexOf(tos)
        val tosEnd = tosStart + tos.length
        val privacyStart = fullText.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length
        val eulaStart = fullText.indexOf(eula)
        val eulaEnd = eulaStart + eula.length

        val spannable = SpannableString(fullText)
        // Each term gets a bold span and a clickable span over the same range, both exclusive at
        // the ends so text typed at the edges is not covered.
        spannable.setSpan(StyleSpan(Typeface.BOLD), tosStart, tosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            // Overriding updateDrawState without calling super replaces the default link styling.
            // The term is drawn in the translucent black color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#99000000")
            }

            override fun onClick(widget: View) {
                RouteBuilderFactory.create(
                    PageRouter.buildSimplePageJson("TERMS_USE"),
                    context
                ).start()
            }
        }, tosStart, tosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(StyleSpan(Typeface.BOLD), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#99000000")
            }

            override fun onClick(widget: View) {
                RouteBuilderFactory.create(
                    PageRouter.buildSimplePageJson("PRIVACY_POLICY"),
                    context
                ).start()
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(StyleSpan(Typeface.BOLD), eulaStart, eulaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#99000000")
            }

            override fun onClick(widget: View) {
                RouteBuilderFactory.create(
                    PageRouter.buildSimplePageJson("EULA"),
                    context
                ).start()
            }
        }, eulaStart, eulaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvLoginTip.text = spannable
    }

    private fun isKoreanLocale(): Boolean {
        // Identity comparison against LanguageLocale.KOREA.
        return AppLocaleHolder.getCurrentLocale() === LanguageLocale.KOREA
    }

    /**
     * Rebuilds both button containers from LoginPageLayoutConfig.createDefault, inflating one view
     * per configured channel in order and binding each one. That binding fills channelViews.
     */
    private fun buildChannelButtons() {
        layoutConfig = LoginPageLayoutConfig.createDefault()
        // Clearing both containers and the map first lets a recreated view start from empty,
        // instead of duplicating buttons or keeping stale markers.
        binding.llPrimaryLogins.removeAllViews()
        binding.llSecondaryLogins.removeAllViews()
        channelViews.clear()

        val inflater = layoutInflater
        // requireContext is safe to use here because this runs from onViewCreated while the
        // fragment is attached.
        val context = requireContext()

        for ((index, channel) in layoutConfig.primaryRow.withIndex()) {
            val bar = inflater.inflate(R.layout.item_login_primary_row, binding.llPrimaryLogins, false)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Every bar except the last gets 12 dp below it. With two bars, the first has 12 dp
            // and the second has 0.
            params.bottomMargin = if (index == layoutConfig.primaryRow.lastIndex) 0 else UiUtils.dpToPx(context, 12f)
            bar.layoutParams = params
            bindPrimaryChannel(bar, channel)
            binding.llPrimaryLogins.addView(bar)
        }

        for ((index, channel) in layoutConfig.secondaryRow.withIndex()) {
            val btn = inflater.inflate(R.layout.item_login_secondary_circle, binding.llSecondaryLogins, false)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only the second circle gets 28 dp on each side. With three circles this puts 28 dp
            // between each neighbouring pair; with one circle no margin applies.
            if (index == 1) {
                val margin = UiUtils.dpToPx(context, 28f)
                params.marginStart = margin
                params.marginEnd = margin
            }
            btn.layoutParams = params
            bindSecondaryChannel(btn, channel)
            binding.llSecondaryLogins.addView(btn)
        }
    }
}
