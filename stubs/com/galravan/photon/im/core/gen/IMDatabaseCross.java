// Stands in for the IM client's native core (library photon_im_jni, not to be had): the core's
// message database file, opened per user, and its store of packets still being sent, kept here for
// the process.
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class IMDatabaseCross {
    private static final IMDatabaseCross INSTANCE = new IMDatabaseCross();

    public static IMDatabaseCross GetInstance() {
        return INSTANCE;
    }

    /** The file is the core's own; there is nothing of it to open here. */
    public void Open(String path) {
    }

    public void Close() {
    }

    private final LinkedHashMap<String, SendingMessageCross> sending = new LinkedHashMap<>();

    public synchronized void SaveSendingMessage(SendingMessageCross message) {
        sending.put(message.getId(), message);
    }

    public synchronized void DeleteSendingMessage(String id) {
        sending.remove(id);
    }

    public synchronized ArrayList<SendingMessageCross> FindSendingMessages() {
        return new ArrayList<>(sending.values());
    }
}
