/*
 * Settings screen that wires each row to its destination: system notification settings, the
 * preference page, web pages for feedback and purchase terms, routed privacy and terms pages,
 * account deletion, and a confirmed logout. All click handlers are set once in init. The
 * notification switch is refreshed in onResume so it matches the system state whenever the screen
 * comes back into view.
 */
package com.talvetra.miraimind.setting

import session.SessionStore
import android.content.Intent
import android.view.LayoutInflater
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.mk.activity.MKCommonActivity
import com.talvetra.miraimind.setting.deleteaccount.SecurityAndDeleteAccountActivity
import app.common2.setSafeClickListener
import app.analytics.NotificationStatusProvider
import app.analytics.PageRouter
import app.util7.ResourceUtils
import app.util3.AppInfo
import push.PushPermissionGuideTracker
import app.chat.jump.PreferencePageRoute
import app.router.RouteBuilderFactory
import app.web.WebUtils
import ui.view2.setBottomMarginDp
import app.binding2.SettingBinding

class SettingActivity : BaseActivity<SettingBinding>() {

    override fun createBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun init() {
        binding.ivBack.setSafeClickListener {
            finish()
        }
        binding.llNotification.setSafeClickListener {
            // The source is stored before the app leaves for system settings, and onResume calls
            // syncPermissionState when the user comes back.
            PushPermissionGuideTracker.saveOpenSource("setting")
            NotificationStatusProvider.openNotificationSettings(this)
        }
        binding.llPreference.setSafeClickListener {
            PreferencePageRoute.openPreferencePage(this, "source_setting")
        }
        binding.llFeedback.setSafeClickListener {
            // Both web pages are built by appending a fixed path to the base that
            // WebUtils.getChannelFor returns for this context.
            MKCommonActivity.launch(
                this,
                WebUtils.getChannelFor(this) + "/miraimind/miraimind-mk/feedback.html?_bid=1004856&_ui=256&_resize=1&_ui_bg=f5f5f5"
            )
        }
        binding.llPrivacyPolicy.setSafeClickListener {
            RouteBuilderFactory.create(PageRouter.buildPage("PRIVACY_POLICY"), this).open()
        }
        binding.llPurchaseTerms.setSafeClickListener {
            MKCommonActivity.launch(
                this,
                WebUtils.getChannelFor(this) + "/miraimind/official-website/official-website/purchase.html?_bid=1004807&_ui=256&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1"
            )
        }
        binding.llTerms.setSafeClickListener {
            RouteBuilderFactory.create(PageRouter.buildPage("TERMS_USE"), this).open()
        }
        binding.llDeleteAccount.setSafeClickListener {
            val intent = Intent(this, SecurityAndDeleteAccountActivity::class.java)
            startActivity(intent)
        }

        binding.tvLogout.setSafeClickListener {
            val tipText = ResourceUtils.getString(R.string.setting_logout_dialog_title)
            val okText = ResourceUtils.getString(R.string.LogOut)
            val cancelText = ResourceUtils.getString(R.string.Cancel)
            // SessionStore.logout is called only from the confirm callback, so closing the dialog
            // any other way leaves the session as it is.
            CommonConfirmDialog.show(
                supportFragmentManager,
                tipText,
                okText,
                cancelText,

                confirmCallback = {
                    SessionStore.logout(true)
                }
            )
        }

        binding.tvLogout.setBottomMarginDp(this)
        binding.tvVersion.text = "v" + AppInfo.getVersionName()
    }

    private var counter = 0

    override fun onResume() {
        super.onResume()
        PushPermissionGuideTracker.syncPermissionState(this)
        // The switch only displays state. It is set from the system value on every resume, so a
        // change made in system settings shows up as soon as the user returns.
        binding.swNotification.isChecked = NotificationStatusProvider.isNotificationEnabled(this)
    }
}
