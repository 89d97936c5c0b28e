/*
 * Pairs the pre-check's popup data with the confirm dialogs the group entrance shows, all built on
 * CommonConfirmDialog with their text read from resources.
 */
package com.talvetra.miraimind.account

import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import app.ui.res.UiUtils
import com.dd.base.dialog.CommonConfirmDialog
import com.talvetra.miraimind.R

/**
 * The group pre-check's popup block (its text, and whether creating a group is allowed), and the
 * notices the creation entrance shows with it.
 */
@Keep
data class GroupLimitContent(val text: String? = null, val allow: Boolean? = null) {
    companion object {
        /** A notice with a single button; the callback runs when it is tapped. */
        fun showDialogAndToKnow(fm: FragmentManager, text: String, onKnow: () -> Unit) =
            showDialog(fm, text, false, onKnow)

        /** A notice (the group limit when no text is given); not cancelable leaves only confirm. */
        fun showDialog(fm: FragmentManager, text: String = "", cancelable: Boolean = true, onConfirm: () -> Unit) {
            // One flag drives both the cancel label and dismissOnOutsideTouch, so a non-cancelable
            // notice can be left only through confirm; showDialogAndToKnow always passes false.
            CommonConfirmDialog.show(
                fm, text.ifEmpty { UiUtils.getString(R.string.group_chat_limit_reached) }, UiUtils.getString(R.string.Confirm),
                if (cancelable) UiUtils.getString(R.string.Cancel) else "",
                onReady = { it.dismissOnOutsideTouch = cancelable }, confirmCallback = onConfirm
            )
        }
    }

    /** Tells the user to update the app; the caller opens the update link itself. */
    class UpgradeAppDialog(private val fm: FragmentManager) {
        fun show(text: String) {
            // Confirm does nothing and no cancel label is given, so the dialog only informs; an
            // empty text is replaced by the update prompt string.
            CommonConfirmDialog.show(fm, text.ifEmpty { UiUtils.getString(R.string.update_app_to_create_group) }, UiUtils.getString(R.string.Confirm), "") {}
        }
    }
}
