/*
 * Takes the bot id, edit link and comment info from show and builds the sheet's actions from them.
 * Edit and comments are shown only when they have a link; either one opens its link and closes the
 * sheet. Unbind and delete call the dialog's own BotinfoMoreViewModel, and any emission of its
 * delete or unbind state closes the sheet. The scenario setting entry is always hidden here.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.PageRouter
import app.binding2.DialogMineCharacterMoreBinding
import app.common2.getUserIdOrEmpty
import app.common2.setSafeClickListener
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.profile.BotinfoMoreViewModel
import com.talvetra.miraimind.user.CommentInfo

/**
 * The "more" sheet of one of the user's own characters on the Me tab: edit, comments, unbind and
 * delete. Deleting and unbinding post the events the Me tab's lists listen to.
 */
class MineCharacterMoreDialog : BaseBottomSheetDialogFragment<DialogMineCharacterMoreBinding>() {

    /**
     * These fields are assigned by show before the dialog is shown, because setupViews reads them.
     */
    private var botId = ""
    private var editGoto: String? = null
    private var commentInfo: CommentInfo? = null
    private var viewModel: BotinfoMoreViewModel? = null

    companion object {
        fun show(fm: FragmentManager, botId: String, editGoto: String?, commentInfo: CommentInfo?) {
            val dialog = MineCharacterMoreDialog()
            dialog.botId = botId
            dialog.editGoto = editGoto
            dialog.commentInfo = commentInfo
            dialog.show(fm, "MineCharacterMoreDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogMineCharacterMoreBinding.inflate(inflater, container, false)

    override fun setupViews() {
        viewModel = getFragmentViewModel(BotinfoMoreViewModel::class.java)
        // Any emission closes the sheet; the value itself is not checked.
        viewModel?.deleteState?.observe(this) { dismissAllowingStateLoss() }
        viewModel?.unbindState?.observe(this) { dismissAllowingStateLoss() }
        binding.flScenarioSetting.visibility = View.GONE
        // Edit appears only when there is a non-empty edit link.
        binding.flEdit.visibility = if (editGoto.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.flEdit.setSafeClickListener {
            PageRouter.open(context, editGoto)
            dismissAllowingStateLoss()
        }
        binding.flComment.visibility = if (commentInfo?.commentGoto.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A non-empty title replaces the comment label; otherwise the layout's text stays.
        commentInfo?.title?.takeIf { it.isNotEmpty() }?.let { binding.tvComment.text = it }
        binding.flComment.setSafeClickListener {
            PageRouter.open(context, commentInfo?.commentGoto)
            dismissAllowingStateLoss()
        }
        // Passes the bot id and the user id, or empty when there is none, with "profile" as the
        // source.
        binding.flUnBind.setSafeClickListener { viewModel?.unbindBot(botId, getUserIdOrEmpty(), "profile") }
        binding.flDelete.setSafeClickListener { viewModel?.deleteBot(botId, "profile") }
    }
}
