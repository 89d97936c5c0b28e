/*
 * Removes a session from the list in four steps: it drops the session's visitor message, marks it
 * read in the database, deletes it through the session repository and posts a ChatWithHolder event
 * on the default EventBus.
 */
package com.talvetra.miraimind.message.session

import app.message.db.SessionDbHelper
import com.talvetra.miraimind.message.msg.ChatWithHolder
import com.talvetra.miraimind.message.notification.VisitorMessage
import org.greenrobot.eventbus.EventBus

class RemoveSessionFromPageLambda(
    private val chatWith: String,
    private val chatType: Int,
    private val viewModel: SessionListViewModel
) {
    suspend fun run() {
        VisitorMessage.removeMessage(chatWith)
        SessionDbHelper.setSessionRead(chatWith, chatType)
        viewModel.sessionRepository.sessionDelete(chatWith)
        EventBus.getDefault().post(ChatWithHolder(chatType, chatWith))
    }
}
