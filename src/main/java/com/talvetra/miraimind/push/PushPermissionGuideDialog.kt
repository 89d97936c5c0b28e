/*
 * Shows a dialog that asks the user to turn on notifications, but only after three checks pass:
 * notifications are off, enough days have passed since the last showing for this user, and no
 * fragment with TAG is already attached. show() runs these checks, gives the new fragment its
 * confirm and dismiss callbacks, shows it, and then stores today's date under a key that includes
 * the user id. initViews wires the overlay, close and confirm taps through ClickThrottle and sends
 * tracker events. onDestroyView runs the dismiss callback. An instance with no confirm callback
 * dismisses itself before it tracks or loads anything.
 */
package com.talvetra.miraimind.push

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.ClickThrottle
import app.analytics.NotificationStatusProvider
import app.binding2.PushPermissionGuideBinding
import app.common2.appendUserId
import app.common2.dismissSafely
import app.common2.showDialogSafely
import com.bumptech.glide.Glide
import com.dd.base.weight.BaseDialogFragment
import prefs.KeyValueStore
import push.DateUtils2
import push.PushPermissionGuideTracker
import push.PushPermissionImageUrls

/**
 * 推送权限引导弹窗。
 */
class PushPermissionGuideDialog : BaseDialogFragment<PushPermissionGuideBinding>() {

    // Plain fields set by show(): a dialog the system recreates has no callbacks and closes itself.
    private var onConfirmCallback: (() -> Unit)? = null

    /**
     * Runs from onDestroyView, so it fires however the view goes away: overlay tap, close button,
     * or the system.
     */
    private var onDismissCallback: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PushPermissionGuideBinding {
        return PushPermissionGuideBinding.inflate(inflater, container, false)
    }

    /**
     * The callback runs before super, which means it sees the fragment while it is still in its
     * destroy-view step.
     */
    override fun onDestroyView() {
        onDismissCallback?.invoke()
        super.onDestroyView()
    }

    override fun initViews() {
        // The early return also skips trackPopShow and loadImages, so an instance without
        // callbacks logs no show event.
        if (onConfirmCallback == null) return dismissAllowingStateLoss()
        PushPermissionGuideTracker.trackPopShow()
        loadImages()

        val binding = viewBinding
        // The overlay and the close button both dismiss. They differ only in the close reason they
        // track: "blank" or "button".
        binding.vOverlay.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            PushPermissionGuideTracker.trackPopClose("blank")
            this@PushPermissionGuideDialog.dismissSafely()
        }
        binding.flClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            PushPermissionGuideTracker.trackPopClose("button")
            this@PushPermissionGuideDialog.dismissSafely()
        }
        binding.flContent.setOnClickListener(SingleClickListener())
        // This handler tracks the tap and calls the callback but does not dismiss the dialog
        // itself. The dialog stays open until one of the other close paths runs.
        binding.flConfirm.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            PushPermissionGuideTracker.trackPopClick()
            onConfirmCallback?.invoke()
        }
    }

    /**
     * Each Glide request is bound to this fragment. One URL fills the content background and the
     * other fills the header.
     */
    fun loadImages() {
        val binding = viewBinding
        Glide.with(this)
            .load(PushPermissionImageUrls.getContentImageUrl())
            .into(binding.ivContentBg)
        Glide.with(this)
            .load(PushPermissionImageUrls.getNewUserImageUrl())
            .into(binding.ivHeader)
    }

    // Swallows taps on the content so they don't fall through to the overlay.
    private class SingleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickThrottle.isFastClick()) {
                return
            }
        }
    }

    companion object {

        const val TAG = "PushPermissionGuideDialog"

        const val KEY_LAST_SHOW_DATE = "push_permission_guide_last_show_day"

        /**
         * The key has the user id appended, so each user has their own last-shown date. An empty
         * stored value means it was never shown, and the method returns true. Otherwise it
         * compares the days between then and today with intervalDays. For example, with
         * intervalDays 3, a date two days back gives 2 >= 3, which is false. Three days back gives
         * true.
         */
        fun shouldShow(intervalDays: Int): Boolean {
            val lastShowDate = KeyValueStore.getString(KEY_LAST_SHOW_DATE.appendUserId(), "")
            if (lastShowDate.isEmpty()) {
                return true
            }
            return DateUtils2.daysBetween(lastShowDate, DateUtils2.today()) >= intervalDays
        }

        /**
         * Returns true only when every check passes. The order is: notifications enabled, then
         * interval not yet elapsed, then a fragment already registered under TAG. Each of these
         * returns false.
         */
        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            intervalDays: Int,
            onConfirm: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): Boolean {
            if (NotificationStatusProvider.isNotificationEnabled(context)) {
                return false
            }
            if (!shouldShow(intervalDays)) {
                return false
            }
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return false
            }

            val fragment = PushPermissionGuideDialog().apply {
                onConfirmCallback = onConfirm
                onDismissCallback = onDismiss
            }
            fragment.showDialogSafely(fragmentManager, TAG)
            // Writing today after showing restarts the interval. Until intervalDays have passed,
            // later calls fail at shouldShow.
            KeyValueStore.putString(KEY_LAST_SHOW_DATE.appendUserId(), DateUtils2.today())
            return true
        }
    }
}
