// Stands in for the IM client's native core (library photon_im_jni, not to be had): the core's
// message database file, opened per user. The core's store of messages still being sent is not
// here, so none are found to resend.
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;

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

    public ArrayList<SendingMessageCross> FindSendingMessages() {
        return new ArrayList<>();
    }
}
