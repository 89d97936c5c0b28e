/*
 * Carries one message's addressing, content and type codes in public fields, plus per-message
 * options held in private flags. The options can only move away from their defaults through the
 * un- and mark methods and are read back through the get...Value methods; nothing here acts on
 * them.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One IM message as the client sends, receives and stores it. chatType 1 is a single chat, 2 a
 * group and 4 a room; messageType 1 is custom, 2 text, 3 image, 4 audio, 5 video, 6 location and
 * 7 file, and names the class of the body.
 */
public class PhotonIMMessage {
    public String id;
    public String chatWith;
    public String from;
    public String to;
    public long time;
    public int messageType;
    public int chatType;
    public int status;
    /**
     * extra, msgAtList and body start null, while msgIds starts as an empty list, so only msgIds
     * can be added to without a null check.
     */
    public Map<String, String> extra;
    public PhotonIMBaseBody body;
    public int atType;
    public List<String> msgAtList;
    public boolean remainHistory;
    /** A recall's notice text. */
    public String notic;
    /** The ids a read, recall or delete refers to. */
    public List<String> msgIds = new ArrayList<>();

    /**
     * Each of these five flags starts true, and its un- method only sets it false; no method sets
     * it back, so turning an option off holds for the life of this object.
     */
    private boolean saveMessageOnServer = true;
    private boolean sendPush = true;
    private boolean increaseUnRead = true;
    private boolean saveMessage = true;
    private boolean updateSessionOrderId = true;
    /**
     * The one flag that starts false; markResendMsg turns it on and nothing here turns it off.
     */
    private boolean markResendMsg;

    public void unSaveMessageOnServer() {
        saveMessageOnServer = false;
    }

    public void unSendPush() {
        sendPush = false;
    }

    public void unIncreaseUnRead() {
        increaseUnRead = false;
    }

    public void unSaveMessage() {
        saveMessage = false;
    }

    public void unUpdateSessionOrderId() {
        updateSessionOrderId = false;
    }

    public void markResendMsg() {
        markResendMsg = true;
    }

    public boolean getSaveMessageOnServerValue() {
        return saveMessageOnServer;
    }

    public boolean getSendPushValue() {
        return sendPush;
    }

    public boolean getIncreaseUnReadValue() {
        return increaseUnRead;
    }

    public boolean getSaveMessageValue() {
        return saveMessage;
    }

    public boolean getUpdateSessionOrderIdValue() {
        return updateSessionOrderId;
    }

    public boolean getMarkResendMsgValue() {
        return markResendMsg;
    }
}
