/*
 * Shows one CommonConfirmDialog built from an EnterDetail.
 */
package com.talvetra.miraimind.account

import androidx.fragment.app.FragmentManager
import app.ui.res.UiUtils
import com.dd.base.dialog.CommonConfirmDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.EnterDetail

/**
 * The quick-create entry's notice: the detail's reason (or limit message). With noView it only
 * informs; otherwise confirm runs the callback and cancel closes it.
 */
object QuickCreateUpgradeConfirmDialog {
    const val TYPE_QUICK_CREATE = 1

    fun show(fm: FragmentManager, dialogType: Int, noView: Boolean, detail: EnterDetail, onConfirm: () -> Unit) {
        // The limit message is used only when the reason is null, so an empty reason is shown as
        // it is. With noView an empty lambda replaces onConfirm, so the caller's callback never
        // runs.
        CommonConfirmDialog.show(
            fm, detail.notAvailableReason ?: detail.reachLimitMsg.orEmpty(), UiUtils.getString(R.string.Confirm),
            if (noView) "" else UiUtils.getString(R.string.Cancel), confirmCallback = if (noView) ({}) else onConfirm
        )
    }
}
