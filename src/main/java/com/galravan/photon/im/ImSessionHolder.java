/*
 * Holds process-wide session state behind static methods: the connect host, token and port, the
 * connection mode, a map of live connections, the common listener, and a bounded queue of recent
 * message IDs used to detect duplicates. Each static method delegates to one lazily created
 * instance. The methods that touch the connection map, the mode or the ID queue are synchronized
 * on the class. The address, reporter and tracer classes read getMode to choose their mode-1 or
 * normal implementation.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.PhotonLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImSessionHolder {
    /**
     * Largest number of message IDs that isDuplicateMessage remembers.
     */
    private final static int CACHED_MESSAGE_IDS = 100;
    private volatile String token = "";
    private volatile String host = "";
    private volatile int port;
    private static ConcurrentLinkedQueue<String> cacheMessageQueue = new ConcurrentLinkedQueue<String>();
    /**
     * Keyed by connection key; the LinkedHashMap keeps insertion order when iterated.
     */
    private volatile HashMap<String, ConnectionInfo> normalConnections = new LinkedHashMap();
    private PhotonIMClient.PhotonIMCommonListener mPhotonIMCommonListener;
    private volatile int mode = 0;//0-正常模式，1-单链接模式

    /**
     * Creates the instance on first use; every static accessor goes through here.
     */
    private static ImSessionHolder getInstance() {
        if (instance == null) {
            synchronized (ImSessionHolder.class) {
                instance = new ImSessionHolder();
            }
        }

        return instance;
    }

    private static ImSessionHolder instance;

    public synchronized static void clearConnections() {
        getInstance().normalConnections.clear();
    }

    public synchronized static int getMode() {
        return getInstance().mode;
    }

    /**
     * Shallow copy: the ConnectionInfo values are shared with the live map, but the copy can be
     * iterated while the live map changes.
     */
    public static synchronized Map<String, ConnectionInfo> getConnectionsCopy() {
        HashMap copy = (HashMap) getInstance()
                .normalConnections.clone();
        return copy;
    }

    public static boolean hasNoConnections() {
        return getInstance().normalConnections.isEmpty();
    }

    public static String getHost() {
        return getInstance().host;
    }

    public static synchronized void setMode(int mode) {
        getInstance().mode = mode;
    }

    /**
     * Returns true for an ID among the last 100 recorded; otherwise it records the ID, dropping
     * the oldest when 100 are held, and returns false. Null or empty IDs are never recorded, so
     * they always return false.
     */
    public static synchronized boolean isDuplicateMessage(String msgId) {
        PhotonLog.logInfo("", "cacheMessageQueue.size = " + cacheMessageQueue.size());
        if (cacheMessageQueue.contains(msgId)) {
            PhotonLog.logInfo("", "cacheMessageQueue contains msgId");
            return true;
        }

        if (!cacheMessageQueue.isEmpty() && cacheMessageQueue.size() >= CACHED_MESSAGE_IDS) {
            cacheMessageQueue.poll();
            PhotonLog.logInfo("", "cacheMessageQueue remove the head of queue");
        }
        if (!TextUtils.isEmpty(msgId)) {
            PhotonLog.logInfo("", "cacheMessageQueue add the tail of queue");
            cacheMessageQueue.offer(msgId);
        }

        return false;
    }

    public static synchronized void removeConnectionsByHost(int port, String host) {
        // Iterates a copy so entries can be removed from the live map inside the loop; removal
        // uses each value's own key, and host must be non-null.
        Map<String, ConnectionInfo> copy = getConnectionsCopy();
        for (Map.Entry<String, ConnectionInfo> entry : copy.entrySet()) {
            ConnectionInfo connInfo = entry.getValue();
            if (connInfo.port == port && host.equals(connInfo.host)) {
                getInstance().normalConnections.remove(connInfo.key);
            }
        }
    }

    public static String getToken() {
        return getInstance().token;
    }

    public static int getPort() {
        return getInstance().port;
    }

    /**
     * Returns the live map, not a copy; changes made through it alter the held connections.
     */
    public synchronized static Map<String, ConnectionInfo> getConnections() {
        return getInstance().normalConnections;
    }

    public static void setCommonListener(PhotonIMClient.PhotonIMCommonListener listener) {
        getInstance().mPhotonIMCommonListener = listener;
        // When the listener supplies a default domain, it is pushed into ImUrlConfig; a null
        // listener leaves the configured domain unchanged.
        DefaultDomain defaultDomain = getInstance().mPhotonIMCommonListener == null ? null : getInstance().mPhotonIMCommonListener.getDefaultDomain();
        if (defaultDomain != null) {
            ImUrlConfig.getInstance().updateDomain(defaultDomain);
        }
    }

    public static String getHttpReqHost() {
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().mPhotonIMCommonListener;
        // Each listener-backed getter returns an empty string while no listener is set.
        return listener != null ? listener.onHttpReqHost() : "";
    }

    public static String getConnectHost() {
        // A non-empty result makes ImAddressReferee.getAddress use this host and skip its own
        // address selection.
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().mPhotonIMCommonListener;
        return listener != null ? listener.onConnectHost() : "";
    }

    public static String getAppVersion() {
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().mPhotonIMCommonListener;
        return listener != null ? listener.onAppVersion() : "";
    }

    public static synchronized void removeConnection(String key) {
        getInstance().normalConnections.remove(key);
    }


    public static synchronized void removeConnections(List<String> connKeys) {
        // Null or empty key lists are ignored.
        if (connKeys != null && !connKeys.isEmpty()) {
            for (String key : connKeys) {
                getInstance().normalConnections.remove(key);
            }
        }
    }

    public static synchronized void putConnection(String key, ConnectionInfo t) {
        getInstance().normalConnections.put(key, t);
    }

    public static void setConnectInfo(String host, String token, int port) {
        getInstance().host = host;
        getInstance().token = token;
        getInstance().port = port;
    }

    private ImSessionHolder() {
    }

}
