/*
 * Toggles a session's pinned state. A sticky session is un-topped and any other session is topped
 * through the repository; then the database row is updated with the list position and a
 * SessionUpdateEvent is posted.
 */
package com.talvetra.miraimind.message.session

import com.dd.base.im.event.SessionUpdateEvent
import app.message.db.SessionDbHelper
import org.greenrobot.eventbus.EventBus
import session.Session

class StickySessionLambda(
    private val session: Session,
    private val viewModel: SessionListViewModel,
    private val position: Int
) {
    suspend fun run() {
        if (session.sticky) {
            viewModel.sessionRepository.sessionUnTop(
                session.chatWith
            )
        } else {
            viewModel.sessionRepository.sessionOnTop(
                session.chatWith
            )
        }
        SessionDbHelper.updateSessionSticky(position, session)
        EventBus.getDefault().post(
            SessionUpdateEvent(1, position, session.chatWith)
        )
    }
}
