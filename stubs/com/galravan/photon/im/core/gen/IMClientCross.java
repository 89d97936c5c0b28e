// Stands in for the IM client's native core (library photon_im_jni, not to be had; on the host no
// native library is loaded). It does the core's work in Java: Connect opens a TCP socket to the
// access point the client's referee picked and reports the connect states through the listener;
// Auth, SendPacketCallBack, SendPacket and SendPingPacket write the client's packets (its own
// protobuf frames, untouched) to the server, and the server's answers come back to the auth
// callback, to the send callback of the packet's id (the ack), to the pong listener, and, for a
// packet the server pushes, to the receiver registered for its command type. When the server
// closes the socket the listener hears SERVERCLOSE, on an I/O error ERRORDISCONNECT.
// The framing between core and server is this stand-in's own (the IM server stand-in,
// stubs/server/ImServer.kt, speaks it): each frame is one kind byte and its fields, written with
// DataOutputStream (strings as UTF, packets as a length and their bytes):
//   to the server:   1 AUTH packet | 2 PACKET id, wantsAck, packet | 3 PING
//   to the client:  11 AUTHRET ec, em, nextSyncSn | 12 ACK id, ec, em, unreadCount | 13 PONG
//                   14 PUSH commandType, sequence, packet
// The run's servers are all on this machine: an access point that does not resolve to one of its
// addresses is unreachable here, and the connect fails at once.
package com.galravan.photon.im.core.gen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class IMClientCross {
    /** The code that the callbacks get for a packet that could not go out. */
    public static final int NOT_CONNECTED = -1;

    public static final int AUTH = 1, PACKET = 2, PING = 3;
    public static final int AUTHRET = 11, ACK = 12, PONG = 13, PUSH = 14;

    private static final IMClientCross INSTANCE = new IMClientCross();

    private volatile ConnectStateListenerCross stateListener;
    private volatile ReceivePongListenerCross pongListener;
    private volatile AuthCallBackCross authCallback;
    private final ConcurrentHashMap<Integer, PacketReceiverCross> receivers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, SendPacketCallbackCross> acks = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Long> sentAt = new ConcurrentHashMap<>();

    private Socket socket;
    private DataOutputStream out;

    public static IMClientCross GetInstance() {
        return INSTANCE;
    }

    public void SetConnectStateChangeListener(ConnectStateListenerCross listener) {
        stateListener = listener;
    }

    /** Connects on a thread of its own; the states reach the listener from there. */
    public void Connect(final String host, final int port, final int timeoutSeconds) {
        closeSocket();
        Thread thread = new Thread(() -> connectAndRead(host, port, timeoutSeconds), "pim_core_" + host + ":" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private void connectAndRead(String host, int port, int timeoutSeconds) {
        long start = System.currentTimeMillis();
        state(ConnectStateCross.CONNECTING, 0, "");
        Socket s = new Socket();
        try {
            InetAddress address = InetAddress.getByName(host);
            if (!address.isLoopbackAddress() && !address.isAnyLocalAddress() && NetworkInterface.getByInetAddress(address) == null) {
                throw new IOException(host + " is not reachable from this machine");
            }
            s.connect(new InetSocketAddress(address, port), Math.max(timeoutSeconds, 1) * 1000);
            s.setTcpNoDelay(true);
        } catch (IOException e) {
            long cost = Math.max(System.currentTimeMillis() - start, 1);
            state(ConnectStateCross.CONNECTFAILED, cost, String.valueOf(e.getMessage()));
            state(ConnectStateCross.DISCONNECTED, cost, String.valueOf(e.getMessage()));
            return;
        }
        DataInputStream in;
        synchronized (this) {
            socket = s;
            try {
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            } catch (IOException e) {
                closeSocket();
                return;
            }
        }
        state(ConnectStateCross.CONNECTED, Math.max(System.currentTimeMillis() - start, 1), "");
        ConnectStateCross end = ConnectStateCross.SERVERCLOSE;
        String reason = "closed by server";
        try {
            while (true) read(in);
        } catch (EOFException e) {
            // the server closed the socket
        } catch (IOException e) {
            end = ConnectStateCross.ERRORDISCONNECT;
            reason = String.valueOf(e.getMessage());
        }
        boolean ours;
        synchronized (this) {
            ours = socket == s;
            if (ours) {
                socket = null;
                out = null;
            }
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        // A socket that Disconnect or a new Connect closed has been reported already.
        if (ours) {
            failPending();
            state(end, 0, reason);
        }
    }

    private void read(DataInputStream in) throws IOException {
        int kind = in.readUnsignedByte();
        switch (kind) {
            case AUTHRET: {
                int ec = in.readInt();
                String em = in.readUTF();
                long nextSyncSn = in.readLong();
                AuthCallBackCross callback = authCallback;
                authCallback = null;
                if (callback != null) callback.method(ec, em, nextSyncSn);
                break;
            }
            case ACK: {
                String id = in.readUTF();
                int ec = in.readInt();
                String em = in.readUTF();
                long unread = in.readLong();
                SendPacketCallbackCross callback = acks.remove(id);
                Long at = sentAt.remove(id);
                if (callback != null) callback.method(ec, em, unread, at == null ? 0 : System.currentTimeMillis() - at);
                break;
            }
            case PONG: {
                ReceivePongListenerCross listener = pongListener;
                if (listener != null) listener.method();
                break;
            }
            case PUSH: {
                int type = in.readInt();
                long sequence = in.readLong();
                byte[] packet = new byte[in.readInt()];
                in.readFully(packet);
                PacketReceiverCross receiver = receivers.get(type);
                if (receiver != null) receiver.method(type, packet, sequence);
                break;
            }
            default:
                throw new IOException("unknown frame " + kind);
        }
    }

    public void Disconnect() {
        state(ConnectStateCross.DISCONNECTING, 0, "disconnect");
        closeSocket();
        state(ConnectStateCross.DISCONNECTED, 0, "disconnect");
    }

    private void closeSocket() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            failPending();
        }
    }

    /** The packets still waiting for their ack when the socket goes are answered as not sent. */
    private void failPending() {
        AuthCallBackCross auth = authCallback;
        authCallback = null;
        if (auth != null) auth.method(NOT_CONNECTED, "not connected", 0);
        for (String id : acks.keySet()) {
            SendPacketCallbackCross callback = acks.remove(id);
            sentAt.remove(id);
            if (callback != null) callback.method(NOT_CONNECTED, "not connected", 0, 0);
        }
    }

    private void state(ConnectStateCross state, long cost, String message) {
        ConnectStateListenerCross listener = stateListener;
        if (listener != null) listener.method(state, cost, message);
    }

    /** Writes one frame; false when there is no connection or the write fails. */
    private synchronized boolean write(int kind, String id, boolean wantsAck, byte[] data, int length) {
        if (out == null) return false;
        try {
            out.writeByte(kind);
            if (kind == PACKET) {
                out.writeUTF(id == null ? "" : id);
                out.writeBoolean(wantsAck);
            }
            if (kind != PING) {
                out.writeInt(length);
                out.write(data, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void Auth(byte[] data, int length, AuthCallBackCross callback) {
        authCallback = callback;
        if (!write(AUTH, null, false, data, length)) {
            authCallback = null;
            if (callback != null) callback.method(NOT_CONNECTED, "not connected", 0);
        }
    }

    public void SendPacketCallBack(byte[] data, int length, String id, SendPacketCallbackCross callback) {
        if (callback != null) {
            acks.put(id, callback);
            sentAt.put(id, System.currentTimeMillis());
        }
        if (!write(PACKET, id, callback != null, data, length) && callback != null) {
            acks.remove(id);
            sentAt.remove(id);
            callback.method(NOT_CONNECTED, "not connected", 0, 0);
        }
    }

    public void SendPacket(byte[] data, int length) {
        write(PACKET, "", false, data, length);
    }

    public void SendPingPacket() {
        write(PING, null, false, null, 0);
    }

    public void RegisterPacketReceiver(int packetType, PacketReceiverCross receiver) {
        if (receiver != null) receivers.put(packetType, receiver);
    }

    public void RemoveAllPacketReceiver() {
        receivers.clear();
    }

    public void SetReceivePongListener(ReceivePongListenerCross listener) {
        pongListener = listener;
    }

    // The core's message store and its sync run on the server's pushes here, so these settings
    // have nothing more to steer.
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
