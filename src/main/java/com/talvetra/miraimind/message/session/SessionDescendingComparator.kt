/*
 * Orders sessions by sessionId from highest to lowest by swapping compareValues arguments.
 */
package com.talvetra.miraimind.message.session

import session.SessionBase

class SessionDescendingComparator : Comparator<SessionBase> {
    override fun compare(o1: SessionBase, o2: SessionBase): Int {
        return compareValues(o2.sessionId, o1.sessionId)
    }
}
