/*
 * Declares the callbacks a session-list consumer receives: clear all sessions, add or update
 * batches of SessionBase items, and remove one session by its id.
 */
package com.talvetra.miraimind.message.session;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import session.SessionBase;

public interface SessionListener {

    void clearSessions();

    void addSessions(@NotNull List<? extends SessionBase> sessionList);

    void updateSessions(@NotNull List<? extends SessionBase> sessionList);

    void remove(@NotNull String sessionId);

}
