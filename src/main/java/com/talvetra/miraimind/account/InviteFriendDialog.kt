/*
 * Builds the invite notice from a group pre-check snapshot: its popup text, or a default string,
 * and its jump link for confirm.
 */
package com.talvetra.miraimind.account

import androidx.fragment.app.FragmentManager
import app.analytics.PageRouter
import app.ui.res.UiUtils
import com.dd.base.dialog.CommonConfirmDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean

/**
 * Asks the user to invite friends; confirm opens the pre-check's jump link when it has one. Not
 * cancelable leaves only confirm.
 */
object InviteFriendDialog {
    fun show(fm: FragmentManager, snap: GroupEnterPreCheckBean? = null, cancelable: Boolean = true) {
        // The confirm lambda needs the dialog's context, which it can get only through onReady, so
        // the instance is captured here; without it, or without a context, navigation is skipped.
        var dialog: CommonConfirmDialog? = null
        CommonConfirmDialog.show(
            fm, snap?.popupShow?.text.orEmpty().ifEmpty { UiUtils.getString(R.string.invite_friends_to_create_group) },
            UiUtils.getString(R.string.Confirm), if (cancelable) UiUtils.getString(R.string.Cancel) else "",
            onReady = { dialog = it; it.dismissOnOutsideTouch = cancelable }
        ) {
            val url = snap?.jump?.deeplinkUrl
            val context = dialog?.context
            if (!url.isNullOrEmpty() && context != null) PageRouter.navigateTo(context, url)
        }
    }
}
