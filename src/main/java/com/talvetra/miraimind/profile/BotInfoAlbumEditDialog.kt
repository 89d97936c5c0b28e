/*
 * The values live only in fields set by show, not in arguments. The sheet has its own
 * MultiImageViewModel. Editing the price hands off to the unlock dialog and closes the sheet.
 * Deleting waits for albumUpdated, then posts the event and closes.
 */
package com.talvetra.miraimind.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.BotInfoAlbumEditBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.multiimage.event.DeleteMultiSuccessEvent
import com.talvetra.miraimind.multiimage.fragment.UnlockMultiImageDialog
import multiimage.viewmodel.MultiImageViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The owner's edit sheet of one album on a bot page: change its price (the unlock dialog in its
 * edit mode) or delete it (the bot page reloads its albums on the posted event).
 */
class BotInfoAlbumEditDialog : BaseBottomSheetDialogFragment<BotInfoAlbumEditBinding>() {
    private var botId = ""
    private var albumPid = ""
    private var owner = ""
    private var price = 0
    private var viewModel: MultiImageViewModel? = null

    companion object {
        fun show(fm: FragmentManager, botId: String, albumPid: String, owner: String, price: Int) {
            val dialog = BotInfoAlbumEditDialog()
            dialog.botId = botId
            dialog.albumPid = albumPid
            dialog.owner = owner
            dialog.price = price
            dialog.show(fm, "BotInfoAlbumEditDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BotInfoAlbumEditBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // This is the sheet's own view model instance, not one shared with the page.
        viewModel = getFragmentViewModel(MultiImageViewModel::class.java)
        // Any emission closes the sheet, but only true posts the delete event, so a false result
        // dismisses without the page reloading.
        viewModel?.albumUpdated?.observe(this) { deleted ->
            if (deleted) EventBus.getDefault().post(DeleteMultiSuccessEvent(botId, albumPid))
            dismissSafely()
        }
        // The level row is always hidden in this sheet.
        binding.levelLayout.visibility = View.GONE
        binding.closeIcon.setSafeClickListener { dismissSafely() }
        binding.editPriceLayout.setSafeClickListener {
            // Opened on the parent's manager because this sheet dismisses right after, and a child
            // dialog would be removed with it.
            UnlockMultiImageDialog.showForAction(parentFragmentManager, price, "price", albumPid)
            dismissSafely()
        }
        // The sheet stays open until albumUpdated answers.
        binding.deleteLayout.setSafeClickListener { viewModel?.updateAlbum("delete", albumPid, 0) }
    }
}
