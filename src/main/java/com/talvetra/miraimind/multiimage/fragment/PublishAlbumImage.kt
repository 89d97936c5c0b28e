/*
 * Extension on Fragment, so both album tabs can open their dialogs on their own
 * childFragmentManager and read string resources. The choice between the two paths depends on
 * jumpFrom alone.
 */
package com.talvetra.miraimind.multiimage.fragment

import android.graphics.Color
import androidx.fragment.app.Fragment
import app.chat.dialog.BtnStyle
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import multiimage.viewmodel.MultiImageViewModel

/**
 * Publishes a picked image to the character's album. Opened as a level reward (jumpFrom 3) it goes
 * out as that level's award after a confirm, through the host's view model; otherwise the unlock
 * panel asks how the image unlocks.
 */
internal fun Fragment.publishAlbumImage(
    viewModel: MultiImageViewModel, source: String, generateId: String, botId: String, imageUrl: String,
    jumpFrom: Int, awardLevel: Int, awardSourcePage: String
) {
    // Any value other than 3, for example the tabs' default of 0, opens the unlock dialog.
    // awardLevel and awardSourcePage are not passed on that path.
    if (jumpFrom != 3) {
        UnlockMultiImageDialog.show(childFragmentManager, source, generateId, botId, imageUrl)
        return
    }
    CommonConfirmDialog.show(
        fm = childFragmentManager,
        content = getString(R.string.for_user_experience_level_rewards_cannot_be_modified_or_deleted_once_created_please_ensure_content_is_correct),
        confirm = getString(R.string.Confirm),
        cancel = getString(R.string.Cancel),
        title = "",
        style = BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000"))
    ) {
        // Runs only when the user confirms; cancelling publishes nothing. The image goes out with
        // type "award", a price of 0 and the level from awardLevel.
        viewModel.publishImage(generateId, botId, imageUrl, "award", source, 0, awardLevel, awardSourcePage)
    }
}
