/*
 * Records one outgoing packet. All fields are fixed at construction except host and port, which
 * stay unset until they are assigned. key always equals id. The five-argument constructor builds
 * the form without a callback that PhotonIMDatabase.toConnectionInfo produces.
 */
package com.galravan.photon.im;

/**
 * A packet waiting for its send result: its id (the key it is kept under), the session it goes to,
 * the serialized frame, and the callback to answer (none once it comes back from the database).
 */
public final class ConnectionInfo {
    public final String id;
    public final String key;
    public final String chatWith;
    public final int chatType;
    public final byte[] data;
    public final int length;
    public final PhotonIMClient.PhotonIMSendCallback callback;
    public String host;
    public int port;

    public ConnectionInfo(String id, String chatWith, int chatType, byte[] data, int length, PhotonIMClient.PhotonIMSendCallback callback) {
        this.id = id;
        this.key = id;
        this.chatWith = chatWith;
        this.chatType = chatType;
        this.data = data;
        this.length = length;
        this.callback = callback;
    }

    public ConnectionInfo(String id, String chatWith, int chatType, byte[] data, int length) {
        this(id, chatWith, chatType, data, length, null);
    }
}
