/*
 * Routes taps on a merged multi-round reply's buttons to the right action: rewrite, re-talk,
 * fast-forward, like, dislike or the "more" rewrite dialog. getClickViews lists the six views, and
 * onClick matches the tapped view against the same binding fields. Every branch first returns when
 * the current user is known to be offline. Rewrite and re-talk pass an action string and the
 * message's text array to handler.requestRewriteFromUi, and advance goes to fastForwardFromUi. The
 * "more" dialog's callback changes the shared multiRoundsMessage in place, redraws the item and
 * saves it to the database.
 */
package chat.single.hook

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import app.util3.StringUtils
import app.common2.showDialogSafely
import app.common4.StartupGate
import app.message.db.MessageDBHelper
import app.adapter2.CementModel
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.account.mellazo.RewriteContentDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import eventhook.ClickHook
import message.item.BaseMessageItemModel
import message.item.MergeChatMessage
import message.item.MergeChatMessage.MultiMessageViewHolder

class MultiMessageClickHook(
    private val fragment: ChatSingleFragment,
    private val handler: ChatSingleEventHookHandler,
    clazz: Class<MultiMessageViewHolder>
) : ClickHook<MultiMessageViewHolder>(clazz) {

    /**
     * onClick's when compares against exactly these views, so a view added here without a matching
     * branch falls to else and does nothing.
     */
    override fun getClickViews(viewHolder: MultiMessageViewHolder): List<View> {
        return listOf(
            viewHolder.binding.ivRewrite,
            viewHolder.binding.btnRetalk,
            viewHolder.binding.btnAdvance,
            viewHolder.binding.ivLike,
            viewHolder.binding.ivDislike,
            viewHolder.binding.btnMore
        )
    }

    override fun onClick(
        view: View,
        viewHolder: MultiMessageViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        // Tapped models that are not a MergeChatMessage are ignored silently.
        val model = rawModel as? MergeChatMessage ?: return
        when (view) {
            viewHolder.binding.ivRewrite -> {
                val userInfo = fragment.userViewModel.userInfo.value
                // A null userInfo gives null == true, which is false, so the dialog still opens
                // before user info has loaded; only a known offline user is blocked.
                if (userInfo?.isOffline() == true) return
                //改写内容弹窗
                val dialog = InputRewriteContentDialog(
                    originContent = "",
                    rewriteClick = {},
                    dialogType = 2,
                    markdownContent = model.multiRoundsMessage.textArray,
                    rewriteReplyListener = { input ->
                        handler.requestRewriteFromUi("edit", model, input)
                    }
                )
                // The dialog's rewriteClick is a no-op here, so the edited input reaches the
                // handler only through rewriteReplyListener as an "edit" request.
                dialog.showDialogSafely(fragment.parentFragmentManager)
            }
            viewHolder.binding.btnRetalk -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // The gate applies only when privilege data is loaded and reTalkCount is exactly
                // 0. A null privilege value or any other count, such as 3, goes straight to the
                // else branch and re-talks.
                if (fragment.chatViewModel.privilegeLive.value?.reTalkCount == 0) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleRetalk")) {
                        // With zero re-talks left, the request is sent only when
                        // shouldShowGoldGuide returns true for "singleRetalk". A null textArray is
                        // sent as an empty list.
                        handler.requestRewriteFromUi("reTalk", model, model.multiRoundsMessage.textArray ?: emptyList())
                    }
                } else {
                    handler.requestRewriteFromUi("reTalk", model, model.multiRoundsMessage.textArray ?: emptyList())
                }
            }
            viewHolder.binding.btnAdvance -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // This is the same gate as re-talk, but it uses fastForwardCount and the
                // "singleSpeed" key.
                if (fragment.chatViewModel.privilegeLive.value?.fastForwardCount == 0) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleSpeed")) {
                        // The whole item model is passed here, not multiRoundsMessage as in the
                        // like and dislike branches.
                        handler.fastForwardFromUi(rawModel as BaseMessageItemModel)
                    }
                } else {
                    handler.fastForwardFromUi(rawModel as BaseMessageItemModel)
                }
            }
            viewHolder.binding.ivLike -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                handler.likeReplyFromUi(model.multiRoundsMessage)
            }
            viewHolder.binding.btnMore -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // The dialog is keyed by chat id and message id. Its callback runs only when the
                // user picks a new version.
                val rewriteDialog = RewriteContentDialog(fragment.chatWithId, model.multiRoundsMessage.id, "",
                    call = { newMessage ->
                        if (!newMessage.contentArray.isNullOrEmpty()) {
                            // A null or empty contentArray leaves the message untouched, so
                            // nothing is redrawn or saved.
                            model.multiRoundsMessage.textArray = newMessage.contentArray
                            val contentArray: MutableList<SpannableString> = ArrayList<SpannableString>()
                            if(newMessage.contentArray!=null){
                                for(content in newMessage.contentArray!!){
                                    // Each new text gets its own highlighted copy, so
                                    // highlightedTexts stays one-to-one and in the same order as
                                    // textArray.
                                    contentArray.add(StringUtils.highLightSpecial(content, Color.parseColor("#99000000")))
                                }

                            }
                            // Both text lists must be replaced together, or the item would show
                            // highlights of the old text.
                            model.multiRoundsMessage.highlightedTexts = contentArray
                            // A reply without voice records a length of 0.
                            model.multiRoundsMessage.voiceTimeLength = newMessage.voice?.voiceTimeLength?:0
                            model.multiRoundsMessage.voiceUrl = ""
                            // The old voice URL and like status belonged to the previous text, so
                            // both are cleared.
                            model.multiRoundsMessage.updateLikeStatus("")
                            // The fields are updated first, then the item is redrawn, then the
                            // message is saved. The redraw uses the values already set.
                            fragment.messageAdapter.notifyModelChanged(rawModel)
                            MessageDBHelper.saveMessage(model.multiRoundsMessage)
                        }
                    })
                rewriteDialog.showDialogSafely(fragment.parentFragmentManager)
            }
            viewHolder.binding.ivDislike -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // Dislike mirrors like and sends only the inner message to the handler.
                handler.dislikeReplyFromUi(model.multiRoundsMessage)
            }
            else -> return
        }
    }
}
