// Stands in for the IM client's native core (library photon_im_jni, not to be had): the core's
// message database file, opened per user, with its store of packets still being sent; each file's
// store is kept in memory for the process.
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class IMDatabaseCross {
    private static final IMDatabaseCross INSTANCE = new IMDatabaseCross();

    private final HashMap<String, LinkedHashMap<String, SendingMessageCross>> files = new HashMap<>();
    /** The open file's packets being sent; none while no file is open. */
    private LinkedHashMap<String, SendingMessageCross> sending = new LinkedHashMap<>();

    public static IMDatabaseCross GetInstance() {
        return INSTANCE;
    }

    public synchronized void Open(String path) {
        sending = files.get(path);
        if (sending == null) {
            sending = new LinkedHashMap<>();
            files.put(path, sending);
        }
    }

    public synchronized void Close() {
        sending = new LinkedHashMap<>();
    }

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
