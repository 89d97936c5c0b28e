/*
 * Holds two maps under one monitor: sessions keyed by key(chatType, chatWith), and per-session
 * message lists kept sorted by time. Writers change the maps inside synchronized blocks and call
 * notifyChange only after leaving them, so observers run without the lock held. Saving a message
 * also keeps the session's lastMsg, orderId and unread count current. The static helpers pass
 * pending packets to the core's database and rebuild them as ConnectionInfo.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.core.gen.ChatTypeCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.SendingMessageCross;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client's local store of sessions and their messages, kept in memory for the process. A
 * session is keyed by chatType and chatWith; its messages are kept oldest first. Observers hear of
 * every session that changes.
 */
public class PhotonIMDatabase {

    /** changeType is 1 when a session is saved or updated and 2 when it is deleted. */
    public interface SessionDataChangeObserver {
        void onSessionChange(int changeType, int chatType, String chatWith);
    }

    public static class LoadHistoryResult {
        public List<PhotonIMMessage> loadMsgList = new ArrayList<>();
    }

    private static final PhotonIMDatabase INSTANCE = new PhotonIMDatabase();

    /**
     * A LinkedHashMap keeps the order in which keys were first put, and a replaced key keeps its
     * position.
     */
    private final Map<String, PhotonIMSession> sessions = new LinkedHashMap<>();
    private final Map<String, List<PhotonIMMessage>> messages = new HashMap<>();
    /**
     * Copy-on-write, so notifyChange can iterate while observers add or remove themselves, even
     * from inside onSessionChange.
     */
    private final List<SessionDataChangeObserver> observers = new CopyOnWriteArrayList<>();

    public static PhotonIMDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Example: chatType 1 and chatWith "u42" give "1|u42".
     */
    private static String key(int chatType, String chatWith) {
        return chatType + "|" + chatWith;
    }

    /**
     * Keeps a packet being sent in the core's database (chat types 1 to 4), so that it is resent
     * after the next auth when it is still unanswered.
     */
    public static void saveSendingMessage(ConnectionInfo info) {
        // chatType 1 maps to the first ChatTypeCross value, and a type below 1 or beyond the
        // enum's size makes the array index throw. toConnectionInfo reverses this mapping with
        // ordinal() + 1.
        IMDatabaseCross.GetInstance().SaveSendingMessage(new SendingMessageCross(info.id, info.chatWith,
                ChatTypeCross.values()[info.chatType - 1], info.data, info.length));
    }

    public static void deleteSendingMessage(String id) {
        IMDatabaseCross.GetInstance().DeleteSendingMessage(id);
    }

    /** A stored packet as a pending send with no callback. */
    public static ConnectionInfo toConnectionInfo(SendingMessageCross message) {
        return new ConnectionInfo(message.getId(), message.getChatWith(), message.getChatType().ordinal() + 1,
                message.getPbData(), (int) message.getPbDatasize());
    }

    public void addSessionDataChangeObserver(SessionDataChangeObserver observer) {
        // Null is ignored. An observer added twice is called twice.
        if (observer != null) observers.add(observer);
    }

    public void removeSessionDataChangeObserver(SessionDataChangeObserver observer) {
        observers.remove(observer);
    }

    private void notifyChange(int changeType, int chatType, String chatWith) {
        for (SessionDataChangeObserver observer : observers) {
            observer.onSessionChange(changeType, chatType, chatWith);
        }
    }

    /**
     * Creates and stores an empty list for an unknown session, so even reads such as findMessage
     * leave an entry in messages. Callers hold the monitor.
     */
    private List<PhotonIMMessage> list(int chatType, String chatWith) {
        List<PhotonIMMessage> list = messages.get(key(chatType, chatWith));
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key(chatType, chatWith), list);
        }
        return list;
    }

    /**
     * A linear scan by id that returns -1 when the id is absent; a null id matches a message whose
     * id is null.
     */
    private static int indexOf(List<PhotonIMMessage> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).id, id)) return i;
        }
        return -1;
    }

    /**
     * Saves a message, replacing the one with the same id, and makes it its session's last message
     * when it is the newest. A new incoming single-chat message counts as unread.
     */
    public void saveOrUpdateMessage(PhotonIMMessage message) {
        // A message without chatWith is dropped, and no observer is notified.
        if (message == null || TextUtils.isEmpty(message.chatWith)) return;
        synchronized (this) {
            List<PhotonIMMessage> list = list(message.chatType, message.chatWith);
            int index = indexOf(list, message.id);
            // Any existing copy is removed first, so an update whose time changed moves to its new
            // place.
            if (index >= 0) list.remove(index);
            // Walks back past strictly newer messages, so a message with an equal time lands after
            // earlier arrivals. Example: with times 10, 20, 30, a new 25 gives at = 2 and the
            // order 10, 20, 25, 30.
            int at = list.size();
            while (at > 0 && list.get(at - 1).time > message.time) at--;
            list.add(at, message);
            PhotonIMSession session = sessions.get(key(message.chatType, message.chatWith));
            // The first message creates the session, which takes that message's time as createTime
            // and starts with an empty extra map.
            if (session == null) {
                session = new PhotonIMSession();
                session.chatType = message.chatType;
                session.chatWith = message.chatWith;
                session.createTime = message.time;
                session.extra = new HashMap<>();
                sessions.put(key(message.chatType, message.chatWith), session);
            }
            // lastMsg is always the newest message in the list, so saving an older message never
            // displaces it.
            session.lastMsg = list.get(list.size() - 1);
            session.lastMsgTime = session.lastMsg.time;
            // orderId, the sort key of findSessionList, moves only when this message became the
            // newest and asks for it.
            if (session.lastMsg == message && message.getUpdateSessionOrderIdValue()) session.orderId = message.time;
            // Counts only new ids, single chats of type 1, and messages from the other side, where
            // from equals chatWith, and only when the message asks for it.
            if (index < 0 && message.chatType == 1 && TextUtils.equals(message.from, message.chatWith)
                    && message.getIncreaseUnReadValue()) {
                session.unreadCount++;
            }
        }
        notifyChange(1, message.chatType, message.chatWith);
    }

    /**
     * Overwrites each message's own chatType and chatWith, and saves the messages one by one, so
     * observers are notified once per message.
     */
    public void saveOrUpdateMessageBatch(int chatType, String chatWith, List<PhotonIMMessage> list) {
        if (list == null) return;
        for (PhotonIMMessage message : list) {
            message.chatType = chatType;
            message.chatWith = chatWith;
            saveOrUpdateMessage(message);
        }
    }

    /**
     * Returns the stored object itself, so changing it changes the stored message.
     */
    public synchronized PhotonIMMessage findMessage(int chatType, String chatWith, String msgId) {
        List<PhotonIMMessage> list = list(chatType, chatWith);
        int index = indexOf(list, msgId);
        return index < 0 ? null : list.get(index);
    }

    public synchronized void updateMessageExtra(int chatType, String chatWith, String msgId, Map<String, String> extra) {
        PhotonIMMessage message = findMessage(chatType, chatWith, msgId);
        // Stores a copy, so later changes to the caller's map do not reach the message, and null
        // clears the extra. The message-field updates notify no observer.
        if (message != null) message.extra = extra == null ? null : new HashMap<>(extra);
    }

    public synchronized void setMessageExtraValue(int chatType, String chatWith, String msgId, String key, String value) {
        PhotonIMMessage message = findMessage(chatType, chatWith, msgId);
        if (message == null) return;
        // Builds a fresh map instead of changing the current one, so a map read earlier keeps its
        // old contents.
        Map<String, String> extra = message.extra == null ? new HashMap<String, String>() : new HashMap<>(message.extra);
        extra.put(key, value);
        message.extra = extra;
    }

    public synchronized void updateMessageStatus(int chatType, String chatWith, String msgId, int status) {
        PhotonIMMessage message = findMessage(chatType, chatWith, msgId);
        if (message != null) message.status = status;
    }

    public void deleteMessages(int chatType, String chatWith, List<String> msgIds) {
        synchronized (this) {
            List<PhotonIMMessage> list = list(chatType, chatWith);
            for (String id : msgIds) {
                int index = indexOf(list, id);
                if (index >= 0) list.remove(index);
            }
            PhotonIMSession session = sessions.get(key(chatType, chatWith));
            // Only lastMsg is refreshed; lastMsgTime, orderId and unreadCount keep their values,
            // and an emptied list leaves lastMsg null.
            if (session != null) session.lastMsg = list.isEmpty() ? null : list.get(list.size() - 1);
        }
        // Notifies with type 1 even when no id matched.
        notifyChange(1, chatType, chatWith);
    }

    /**
     * Up to count messages older than the anchor, oldest first (the chat pages reverse the list to
     * put the newest at index 0 of their reversed layouts); an empty or unknown anchor starts from
     * the newest message.
     */
    public LoadHistoryResult loadHistoryMessage(int chatType, String chatWith, String anchorMsgId, int count) {
        // Example: with messages a to e, anchor d and count 2, the range gives c, b, which is
        // reversed to b, c.
        LoadHistoryResult result = new LoadHistoryResult();
        result.loadMsgList = findMessageListByIdRange(chatType, chatWith, anchorMsgId, true, false, count);
        Collections.reverse(result.loadMsgList);
        return result;
    }

    /**
     * Messages on one side of the anchor: before gives the older ones, newest first; otherwise the
     * newer ones, oldest first. includeAnchor puts the anchor itself first. An empty or unknown
     * anchor stands past the newest message when looking before, and before the oldest otherwise.
     */
    public synchronized List<PhotonIMMessage> findMessageListByIdRange(int chatType, String chatWith, String anchorMsgId,
                                                                       boolean before, boolean includeAnchor, int count) {
        List<PhotonIMMessage> list = list(chatType, chatWith);
        // -1 stands both for no anchor and for an id that is not in the list.
        int anchor = TextUtils.isEmpty(anchorMsgId) ? -1 : indexOf(list, anchorMsgId);
        List<PhotonIMMessage> result = new ArrayList<>();
        // The anchor is added only when it is found, and it counts toward count. With messages a
        // to e, anchor c, includeAnchor set and count 2, looking before gives c, b.
        if (anchor >= 0 && includeAnchor && count > 0) result.add(list.get(anchor));
        if (before) {
            // Walks toward the oldest message, starting below the anchor or, without one, at the
            // newest message. Example: anchor c and count 2 give b, a.
            for (int i = (anchor < 0 ? list.size() : anchor) - 1; i >= 0 && result.size() < count; i--) result.add(list.get(i));
        } else {
            // Starts at anchor + 1, which is 0 without an anchor. Example: anchor c gives d, e.
            for (int i = anchor + 1; i < list.size() && result.size() < count; i++) result.add(list.get(i));
        }
        return result;
    }

    /** Messages of the given types sent between beginTime and endTime, older than the anchor, newest first. */
    public synchronized List<PhotonIMMessage> findMessageListByMsgType(int chatType, String chatWith, List<Integer> msgTypes,
                                                                       long beginTime, long endTime, String anchorMsgId, int count) {
        List<PhotonIMMessage> result = new ArrayList<>();
        // Scans every older message with no limit and filters as it goes, so the cost grows with
        // the whole history rather than with count.
        for (PhotonIMMessage message : findMessageListByIdRange(chatType, chatWith, anchorMsgId, true, false, Integer.MAX_VALUE)) {
            if (result.size() >= count) break;
            // Both time bounds are inclusive, and a count of 0 or less gives an empty list.
            if (msgTypes.contains(message.messageType) && message.time >= beginTime && message.time <= endTime) result.add(message);
        }
        return result;
    }

    public void saveSession(PhotonIMSession session) {
        if (session == null) return;
        synchronized (this) {
            // Replaces any session stored under the same key as a whole; that session's messages
            // stay.
            sessions.put(key(session.chatType, session.chatWith), session);
        }
        notifyChange(1, session.chatType, session.chatWith);
    }

    public synchronized PhotonIMSession findSession(int chatType, String chatWith) {
        return sessions.get(key(chatType, chatWith));
    }

    /** Deletes the session, and its messages too when deleteMessages is set. */
    public void deleteSession(int chatType, String chatWith, boolean deleteMessages) {
        synchronized (this) {
            // Without deleteMessages the message list stays, and a later save recreates the
            // session with unreadCount 0 and lastMsg taken from the old messages.
            sessions.remove(key(chatType, chatWith));
            if (deleteMessages) messages.remove(key(chatType, chatWith));
        }
        // Notifies with type 2 even when no such session existed.
        notifyChange(2, chatType, chatWith);
    }

    /** Sessions by orderId, newest first, or oldest first when asc; count from start. */
    public synchronized List<PhotonIMSession> findSessionList(int start, int count, boolean asc) {
        List<PhotonIMSession> all = new ArrayList<>(sessions.values());
        // Collections.sort is stable, so sessions with equal orderId stay in insertion order. The
        // returned list is new, but the sessions in it are the stored objects.
        Collections.sort(all, (a, b) -> asc ? Long.compare(a.orderId, b.orderId) : Long.compare(b.orderId, a.orderId));
        List<PhotonIMSession> result = new ArrayList<>();
        // A start past the end gives an empty list. Example: with five sessions, start 2 and count
        // 2 give the third and fourth.
        for (int i = start; i < all.size() && result.size() < count; i++) result.add(all.get(i));
        return result;
    }

    /** Up to count sessions, newest first, after the one chatting with anchor (from the first when anchor is empty). */
    public synchronized List<PhotonIMSession> findSessionListPage(String anchor, int count) {
        List<PhotonIMSession> result = new ArrayList<>();
        // The anchor matches on chatWith alone, whatever the chatType, and an anchor that is never
        // found leaves the result empty. Example: with sessions A, B, C, D in that order, anchor B
        // and count 2 give C, D.
        boolean started = TextUtils.isEmpty(anchor);
        for (PhotonIMSession session : findSessionList(0, Integer.MAX_VALUE, false)) {
            if (result.size() >= count) break;
            // The anchor session itself is skipped; matching it only starts the collecting.
            if (started) result.add(session);
            else started = TextUtils.equals(anchor, session.chatWith);
        }
        return result;
    }

    public synchronized Map<String, String> getSessionExtra(int chatType, String chatWith) {
        PhotonIMSession session = sessions.get(key(chatType, chatWith));
        // Returns a copy, so changes made by the caller do not reach the session.
        return session == null || session.extra == null ? null : new HashMap<>(session.extra);
    }

    public void updateSessionExtra(int chatType, String chatWith, Map<String, String> extra) {
        synchronized (this) {
            PhotonIMSession session = sessions.get(key(chatType, chatWith));
            // For an unknown session nothing is stored and no observer is notified.
            if (session == null) return;
            session.extra = extra == null ? null : new HashMap<>(extra);
        }
        notifyChange(1, chatType, chatWith);
    }

    public synchronized int getSessionUnreadCount(int chatType, String chatWith) {
        PhotonIMSession session = sessions.get(key(chatType, chatWith));
        // An unknown session reads as 0, the same as a session with nothing unread.
        return session == null ? 0 : session.unreadCount;
    }

    /** The unread count of every session of the given chat types; sessions of other types count too when chatTypes is null. */
    public synchronized int getTotalUnreadCount(boolean filterTypes, List<Integer> chatTypes) {
        int total = 0;
        for (PhotonIMSession session : sessions.values()) {
            // Sessions are filtered only when filterTypes is set and chatTypes is non-null;
            // otherwise every session counts.
            if (!filterTypes || chatTypes == null || chatTypes.contains(session.chatType)) total += session.unreadCount;
        }
        return total;
    }

    public void updateSessionUnreadCount(int chatType, String chatWith, int count) {
        synchronized (this) {
            PhotonIMSession session = sessions.get(key(chatType, chatWith));
            if (session == null) return;
            // Overwrites the count as given rather than adding to it.
            session.unreadCount = count;
        }
        notifyChange(1, chatType, chatWith);
    }

    public void setSessionRead(int chatType, String chatWith) {
        updateSessionUnreadCount(chatType, chatWith, 0);
    }
}
