// Stands in for the IM client's native core (library photon_im_jni, not to be had): the IM server
// it talks to can't be had, so a connect attempt fails (CONNECTING, CONNECTFAILED, DISCONNECTED
// through the state listener, and the client's own reconnect backoff takes over), auth and sends
// are answered with an error, and no packet or pong ever arrives.
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

public final class IMClientCross {
    /** The code that the callbacks get for a packet that could not go out. */
    public static final int NOT_CONNECTED = -1;

    private static final IMClientCross INSTANCE = new IMClientCross();

    private ConnectStateListenerCross stateListener;

    public static IMClientCross GetInstance() {
        return INSTANCE;
    }

    public void SetConnectStateChangeListener(ConnectStateListenerCross listener) {
        stateListener = listener;
    }

    public void Connect(String host, int port, int timeoutSeconds) {
        long start = System.currentTimeMillis();
        state(ConnectStateCross.CONNECTING, 0, "");
        String reason = "no IM server at " + host + ":" + port;
        state(ConnectStateCross.CONNECTFAILED, System.currentTimeMillis() - start, reason);
        state(ConnectStateCross.DISCONNECTED, System.currentTimeMillis() - start, reason);
    }

    public void Disconnect() {
        state(ConnectStateCross.DISCONNECTED, 0, "disconnect");
    }

    private void state(ConnectStateCross state, long cost, String message) {
        ConnectStateListenerCross listener = stateListener;
        if (listener != null) listener.method(state, cost, message);
    }

    public void Auth(byte[] data, int length, AuthCallBackCross callback) {
        if (callback != null) callback.method(NOT_CONNECTED, "not connected", 0);
    }

    public void SendPacketCallBack(byte[] data, int length, String id, SendPacketCallbackCross callback) {
        if (callback != null) callback.method(NOT_CONNECTED, "not connected", 0, 0);
    }

    public void SendPacket(byte[] data, int length) {
    }

    public void SendPingPacket() {
    }

    public void RegisterPacketReceiver(int packetType, PacketReceiverCross receiver) {
    }

    public void RemoveAllPacketReceiver() {
    }

    public void SetReceivePongListener(ReceivePongListenerCross listener) {
    }

    public void SetSyncEventListener(SyncEventListenerCross listener) {
    }

    public void SetDBMode(DBModeCross mode) {
    }

    public void SetCurrentUserId(String userId) {
    }

    public void SetInsertWithDrawMsg(boolean value) {
    }

    public void SetAutoConsumePacker(boolean value) {
    }

    public void ConsumePacketLV(String type, long size) {
    }

    public void ConsumePacket(HashMap<String, Long> sizes) {
    }

    public void EnableConsole(boolean enable) {
    }
}
