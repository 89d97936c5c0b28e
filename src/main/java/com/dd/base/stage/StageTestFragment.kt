/*
 * Shows a debug dialog of developer switches, where each row opens another screen, changes a
 * stored flag or setting, or resets state, and most rows close the dialog afterwards. Actions that
 * wipe data or turn on layout analysis first go through CommonConfirmDialog and run only from its
 * confirm callback. The theme radio group is set from ThemeManager before its listener is
 * attached. Choosing a different mode saves it and recreates the host activity.
 */
package com.dd.base.stage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.dd.base.dialog.CommonConfirmDialog
import com.dd.base.theme.ThemeManager
import com.dd.base.user.UserManager
import com.dd.base.weight.BaseDialogFragment
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import config.AppConfig
import app.binding.FragmentStageTestBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.devtools.ActivityHelper
import kotlin.system.exitProcess
import app.storage.KvDelegate

class StageTestFragment : BaseDialogFragment<FragmentStageTestBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStageTestBinding {
        return FragmentStageTestBinding.inflate(inflater)
    }

    override fun initViews() {
        // A tap on the root view itself, rather than on one of the rows, closes the dialog.
        viewBinding.root.setSafeClickListener { onDismissClick(it) }

        // The label names the opposite environment: it offers the test environment while in the
        // public one and the formal one otherwise, matching what switchEnvironmentAndExit flips
        // to.
        viewBinding.tvEnvironment.text = "切到${if (AppConfig.getInstance().isInPublicEnv()) "测试环境" else "正式环境"}"

        viewBinding.tvDeviceInfo.setSafeClickListener { onDeviceInfoClick(it) }
        viewBinding.tvAdInspector.setSafeClickListener { onAdInspectorClick(it) }
        viewBinding.tvEnvironment.setSafeClickListener { onEnvironmentSwitchClick(it) }
        viewBinding.tvClearToken.setSafeClickListener { onClearTokenClick(it) }
        viewBinding.tvFile.setSafeClickListener { onClearFileClick(it) }
        viewBinding.tvView.setSafeClickListener { onShowPerformanceDialogClick(it) }
        viewBinding.tvClearSingleChatSettingGuide.setSafeClickListener { onHideSingleChatGuideClick(it) }
        viewBinding.tvUploadComeMsg.setSafeClickListener { onEnableUploadComeMsgClick(it) }
        viewBinding.tvUploadGiftMsg.setSafeClickListener { onEnableUploadGiftMsgClick(it) }

        initThemeSelection()
    }

    private fun onDismissClick(view: View) {
        dismissSafely()
    }

    private fun onClearFileClick(view: View) {
        // Finishes the host activity through ActivityHelper and then still dismisses the dialog.
        // With no attached activity, only the dismiss happens.
        activity?.let {
            ActivityHelper.finishActivity(it)
        }
        dismissSafely()
    }

    private fun onShowPerformanceDialogClick(view: View) {
        CommonConfirmDialog.show(childFragmentManager, "提示", "确定", "取消", "是否开启布局分析") {
            startPerformanceAndDismiss()
        }
    }

    private fun startPerformanceAndDismiss() {
        context?.let {
            AppConfig.getInstance().startPerformance(it)
        }
        dismissSafely()
    }

    private fun onHideSingleChatGuideClick(view: View) {
        // Stores false so the guide is treated as not yet shown.
        KvDelegate.getInstance().saveValue("HIGH_SPEED_GUIDE_HAS_SHOW", false)
        dismissSafely()
    }

    private fun onEnableUploadComeMsgClick(view: View) {
        KvDelegate.getInstance().saveValue("UPLOAD_COME_MESSAGE_SCORE_DATA", true)
        dismissSafely()
    }

    private fun onEnableUploadGiftMsgClick(view: View) {
        KvDelegate.getInstance().saveValue("UPLOAD_GIFT_MESSAGE_SCORE_DATA", true)
        dismissSafely()
    }

    /**
     * Opens StageInfoActivity and, unlike most rows, leaves the dialog open.
     */
    private fun onDeviceInfoClick(view: View) {
        context?.let {
            startActivity(Intent(it, StageInfoActivity::class.java))
        }
    }

    private fun onAdInspectorClick(view: View) {
        activity?.let { act ->
            try {
                // Errors reported later go to onAdInspectorError, and exceptions thrown by the
                // call itself are caught. The dialog is dismissed either way.
                MobileAds.openAdInspector(act) {
                    onAdInspectorError(it)
                }
            } catch (e: Exception) {
            }
        }
        dismissSafely()
    }

    private fun onAdInspectorError(error: AdInspectorError?) {
        if (error != null) {
            "AdInspector error code=${error.code} message=${error.message}"
        }
    }

    private fun onEnvironmentSwitchClick(view: View) {
        CommonConfirmDialog.show(
            childFragmentManager,
            "提示",
            "确定",
            "取消",
            "是否切到${if (AppConfig.getInstance().isInPublicEnv()) "测试环境" else "正式环境"}，切换后数据将被清除"
        ) { switchEnvironmentAndExit() }
    }

    /**
     * Order matters: the environment is switched and the account deleted before exitProcess ends
     * the process, since nothing after it runs.
     */
    private fun switchEnvironmentAndExit() {
        AppConfig.getInstance().switchEnvironment()
        UserManager.getInstance().deleteAccount()
        exitProcess(0)
    }

    private fun onClearTokenClick(view: View) {
        // Overwrites the stored IM token with a fixed literal.
        UserManager.getInstance().updateImToken("123")
        dismissSafely()
    }

    private fun onThemeChecked(group: RadioGroup, checkedId: Int) {
        // Any id other than the three buttons, such as -1 when the group has no selection, returns
        // early without changing anything.
        val mode = when (checkedId) {
            viewBinding.rbOriginal.id -> ThemeManager.ThemeMode.ORIGINAL
            viewBinding.rbDark.id -> ThemeManager.ThemeMode.DARK
            viewBinding.rbLight.id -> ThemeManager.ThemeMode.LIGHT
            else -> return
        }
        val current = ThemeManager.getThemeMode()
        // Re-selecting the current mode does nothing. Otherwise the mode is saved, the dialog
        // dismissed and the activity recreated.
        if (mode != current) {
            ThemeManager.saveThemeMode(mode)
            dismissSafely()
            activity?.recreate()
        }
    }

    private fun initThemeSelection() {
        val mode = ThemeManager.getThemeMode()
        showThemeModeLabel(mode)
        // The button is checked before the listener is attached below, so restoring the saved mode
        // does not itself trigger a save and recreate.
        when (mode) {
            ThemeManager.ThemeMode.ORIGINAL -> viewBinding.rbOriginal.isChecked = true
            ThemeManager.ThemeMode.DARK -> viewBinding.rbDark.isChecked = true
            ThemeManager.ThemeMode.LIGHT -> viewBinding.rbLight.isChecked = true
        }
        viewBinding.rgThemeMode.setOnCheckedChangeListener { group, checkedId ->
            onThemeChecked(group, checkedId)
        }
    }

    private fun showThemeModeLabel(mode: ThemeManager.ThemeMode) {
        val label = when (mode) {
            ThemeManager.ThemeMode.ORIGINAL -> "线上原版"
            ThemeManager.ThemeMode.DARK -> "深色模式"
            ThemeManager.ThemeMode.LIGHT -> "浅色模式"
        }
        viewBinding.tvThemeModeLabel.text = "主题模式（当前：${label}）"
    }

}
