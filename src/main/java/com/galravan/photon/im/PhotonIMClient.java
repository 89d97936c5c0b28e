/*
 * Wraps a native IM core singleton in an Android client that logs a user in over one long-lived
 * connection, sends protobuf frames with timeouts and resends, and turns incoming frames into
 * PhotonIMMessage callbacks. init must run first in the app's main process, where it creates four
 * HandlerThreads: a process thread for connection state, listener assignment and the auth timeout,
 * a send thread for outgoing packets and their timers, a receive thread for delivery, and a ping
 * thread for heartbeats and probes. login runs performLogin, which registers one packet receiver
 * for every handled frame type and connects. The native CONNECTED event triggers sendAuth, and a
 * successful auth starts pings and resends packets still pending in ImSessionHolder or the
 * sending-message table. Disconnects walk a staged back-off table, network recovery and the app
 * coming to the foreground restart it, and logout stops it.
 */
package com.galravan.photon.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.galravan.photon.im.core.gen.AuthCallBackCross;
import com.galravan.photon.im.core.gen.ConnectStateCross;
import com.galravan.photon.im.core.gen.ConnectStateListenerCross;
import com.galravan.photon.im.core.gen.DBModeCross;
import com.galravan.photon.im.core.gen.IMClientCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.PacketReceiverCross;
import com.galravan.photon.im.core.gen.ReceivePongListenerCross;
import com.galravan.photon.im.core.gen.SendPacketCallbackCross;
import com.galravan.photon.im.core.gen.SendingMessageCross;
import com.galravan.photon.im.core.gen.SyncEventCross;
import com.galravan.photon.im.core.gen.SyncEventListenerCross;
import com.galravan.photon.im.core.bridge.TraceLogListener;
import com.galravan.photon.im.dns.DnsCallback;
import com.galravan.photon.im.message.ApiEndpoint;
import com.galravan.photon.im.message.ChatMessage;
import com.galravan.photon.im.message.ChatMessageOrBuilder;
import com.galravan.photon.im.message.CoordSystem;
import com.galravan.photon.im.message.CoordSystemMessage;
import com.galravan.photon.im.message.CustomMessage;
import com.galravan.photon.im.message.CustomMessageOrBuilder;
import com.galravan.photon.im.message.DeleteMessage;
import com.galravan.photon.im.message.DisconnectMessage;
import com.galravan.photon.im.message.FileMessage;
import com.galravan.photon.im.message.Frame;
import com.galravan.photon.im.message.GeoLocation;
import com.galravan.photon.im.message.GroupDeleteMessage;
import com.galravan.photon.im.message.GroupMessage;
import com.galravan.photon.im.message.GroupMessageOrBuilder;
import com.galravan.photon.im.message.GroupRecallMessage;
import com.galravan.photon.im.message.JoinRoomMessage;
import com.galravan.photon.im.message.MessageItem;
import com.galravan.photon.im.message.MessageKind;
import com.galravan.photon.im.message.Payload;
import com.galravan.photon.im.message.QuitRoomMessage;
import com.galravan.photon.im.message.ReadMessage;
import com.galravan.photon.im.message.RecallMessage;
import com.galravan.photon.im.message.Record;
import com.galravan.photon.im.message.ReportConfig;
import com.galravan.photon.im.message.RoomMessage;
import com.galravan.photon.im.message.StatusMessage;
import com.galravan.photon.im.message.StringListMessage;
import com.galravan.photon.im.message.TextMessage;
import com.galravan.photon.im.message.ValueMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMFileBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMLocationBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.statistic.StatisticMmFile;
import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.DeviceIdHelper;
import com.galravan.photon.im.util.DeviceInfo;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.PhotonLog;
import com.google.gson.Gson;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.SingleFieldBuilderV3;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhotonIMClient {
    //region Static Constants / Fields
    public static final int IM_SERVER_TYPE_INLAND = 0;
    public static final int IM_SERVER_TYPE_OVERSEAS = 1;

    /**
     * Database modes for setDBMode. Any value other than DB_SYNC or DB_ASYNC maps to the native
     * NODB mode, but the raw int is still stored and compared against NO_DB. An unknown value such
     * as 5 therefore still makes sends and receives write to PhotonIMDatabase.
     */
    public static final int DB_SYNC = 1;
    public static final int DB_ASYNC = 2;
    public static final int NO_DB = 0;

    /**
     * The only exception id this class passes to PhotonIMExceptionListener; notifyException uses
     * it for every parameter check failure.
     */
    public static final int IM_EXCEPTION_NULL_PARAM = 0;

    /**
     * State codes for PhotonIMStateListener. CONNECTING comes from the native state listener,
     * AUTH_SUCCESS and AUTH_FAILED from the auth callback, KICK from a disconnect frame with code
     * 409, and NET_UNAVAILABLE from the network listener.
     */
    public static final int IM_STATE_CONNECTING = 0;
    public static final int IM_STATE_AUTH_SUCCESS = 1;
    public static final int IM_STATE_AUTH_FAILED = 2;
    public static final int IM_STATE_KICK = 3;
    public static final int IM_STATE_NET_UNAVAILABLE = 4;

    /**
     * Sync event codes. notifySyncEvent is only called with SYNC_START and SYNC_END here; any
     * other native sync event sends a probe packet instead of notifying.
     */
    public static final int SYNC_START = 0;
    public static final int SYNC_END = 1;
    public static final int SYNCT_IMEOUT = 2;

    /**
     * Heartbeat interval in seconds when no custom interval is set. computePingInterval raises any
     * custom value to at least PING_INTERVAL_MIN, and the result is multiplied by 1000 for the
     * ping handler delay.
     */
    public static final int PING_INTREVAL_DEFAULT = 50;
    public static final int PING_INTERVAL_MIN = 20;

    /**
     * Seconds to wait for a pong after each heartbeat ping before PINGPONG_PING_TIMEOUT fires,
     * unless setCustomPongTimeOut supplied another value.
     */
    public static final int PONG_TIMEOUT_DEFALUT = 15;

    /**
     * Number of pong timeouts answered with an immediate extra ping before the connection is
     * dropped; the PINGPONG_PING_TIMEOUT case traces the count.
     */
    public static final int PINGPONG_TIMEOUT_RETRY_NUM = 2;

    /**
     * External device id given to init. It is stored statically so it can be read without the
     * instance, and it stays null when the two-argument init is used.
     */
    public static String outDeviceId;
    /**
     * Static hook called when an incoming packet cannot be parsed or converted; logout does not
     * clear it.
     */
    public static PhotonIMDebugFailedListener photonIMDebugFailedListener;

    static {
        // Loads the JNI core when the class is first initialized, before the imClient field calls
        // IMClientCross. A missing library makes class initialization fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("photon_im_jni");
    }
    //endregion

    public static PhotonIMClient getInstance() {
        // Lazily creates the process-wide client with double-checked locking on the class object.
        // The constructor does nothing, so all setup happens in init.
        if (null == instance) {
            synchronized (PhotonIMClient.class) {
                if (null == instance) {
                    instance = new PhotonIMClient();
                }
            }
        }
        return instance;
    }

    public static void setPhotonIMDebugFailedListener(PhotonIMDebugFailedListener photonIMDebugFailedListener) {
        PhotonIMClient.photonIMDebugFailedListener = photonIMDebugFailedListener;
    }

    public void supportGroup() {
        // Only sets the flag. sendAuth reads it on every auth attempt and then adds
        // group_switch=true, so it must be set before login or the next reconnect to take effect.
        this.groupSupported = true;
    }

    public void setPhotonIMServerType(int deploy) {
        ImSessionHolder.setMode(deploy);
    }

    public void setPhotonIMCommonListener(PhotonIMCommonListener photonIMCommonListener) {
        ImSessionHolder.setCommonListener(photonIMCommonListener);
    }

    public void clearCachedAp() {
        // Asks the address referee to download its list and then empties the referee's cached
        // address list, if it has one.
        ImAddressReferee.getInstance().downloadReferee();
        LinkedList<ApAddress> addresses = ImAddressReferee.getInstance().addresses;
        if (addresses != null) {
            addresses.clear();
        }
    }

    public void setInsertWithDrawMsg(boolean value) {
        // Forwarded straight to the native core; imClient is assigned at construction, so this
        // works before init.
        imClient.SetInsertWithDrawMsg(value);
    }

    public void init(Context context, String appKey) {
        // Same as the three-argument form with no external device id.
        init(context, appKey, null);
    }

    public void init(Context context, String appKey, String outDeviceId) {
        // The steps up to the process check run in every process. Everything after it runs only in
        // the main process, including the worker threads. In other processes processHandler and
        // sendHandler stay null, so login and the listener setters do nothing and the send methods
        // report the not-initialized error.
        PhotonIMClient.outDeviceId = outDeviceId;
        AppContext.init(context);

        nx.HttpDnsResolver.init(context, new DnsCallback());
        // Secondary processes, whose name differs from the package name, stop here without
        // threads, listeners or a stored context.
        if (!AppContext.getProcessName().equals(context.getPackageName())) {
            return;
        }

        AppContext.setChannel(appKey);
        NetworkMonitor.init(context);

        // attachUserId and sendAuth check these two fields later, and they are only set in the
        // main process.
        this.context = context;
        this.appKey = appKey;

        StatisticMmFile.installTraceStrategy(context);
        TraceLogListener.registerListener();

        // The cast requires the context to belong to an Android Application. The lifecycle
        // listener drives the foreground reconnects and probes.
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        // Native connection state and pong events go to the listener fields declared below. They
        // are registered before any thread exists, so their posts go through the null-tolerant
        // helpers.
        imClient.SetConnectStateChangeListener(connectStateListener);
        imClient.SetReceivePongListener(pongListener);
        NetworkMonitor.addListener(networkListener);

        // Process thread: runs login, auth results, disconnects, reconnect scheduling and listener
        // assignment through processCallback, so most connection state is written from this one
        // thread.
        processThread = new HandlerThread("pim_j_proc");
        processThread.start();
        processHandler = new Handler(processThread.getLooper(), processCallback);

        // Receive thread: delivers incoming messages to messageReceiver in arrival order, after
        // the duplicate check on each message id.
        receiveThread = new HandlerThread("pim_recv_thread");
        receiveThread.start();
        receiveHandler = new Handler(receiveThread.getLooper());

        // Send thread: runs every outgoing packet, its timeout task and the user send callbacks,
        // which keeps updates to ImSessionHolder's pending entries in one order.
        sendThread = new HandlerThread("pim_send_thread");
        sendThread.start();
        sendHandler = new Handler(sendThread.getLooper());


        // Ping thread: owns the heartbeat loop and probe timers through pingCallback, using the
        // PINGPONG message codes.
        pingPongThread = new HandlerThread("pim_pingpong");
        pingPongThread.start();
        pingPongHandler = new Handler(pingPongThread.getLooper(), pingCallback);
    }

    //用来检测APP生命周期，主动重连
    public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        /**
         * The enclosing listener counts started activities to detect the app coming to the
         * foreground, then retries a lost connection or probes a live one. This count goes up in
         * onActivityStarted and down in onActivityStopped, and reaches 1 when the first activity
         * starts from the background.
         */
        private int startedActivities = 0;
        /**
         * True only after the start that takes the count from 0 to 1; any further start sets it
         * false. Example: activity A starts (count 1, true) and checks; B starts (count 2, false)
         * and does not.
         */
        private boolean inForeground = false;

        private ActivityLifecycleListener() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1) {
                inForeground = true;
            } else {
                inForeground = false;
            }

            //从后台进入前台，重置重连计数器 主动重连
            if (inForeground) {
                // Runs the check on the move to the foreground; onActivityResumed runs it again
                // for the same activity.
                checkForegroundReconnect();
            }
        }

        /**
         * Runs on the main thread when the app becomes visible. A reconnect is scheduled only if
         * the user connected at least once and is not authenticated now, auto-connect is allowed,
         * the network counts as usable, and no connect is running or reported connected. A probe
         * then checks that any existing connection still answers.
         */
        private void checkForegroundReconnect() {
            PhotonLog.info("PIM_INFO", "Now is foreGround,isAuthSuccess :" + (authSuccess ? "true" : "false")
                    + ",isNetAvailable :" + (netAvailable ? "true" : "false") + ",forbiddemAutoConnect :" + (forbidAutoConnect ? "true" : "false")
                    + ",isOnceAuth :" + (onceAuth ? "true" : "false"));

            // Resets the back-off before deciding, so a foreground reconnect and the failures
            // after it start again at level 0 with no delay.
            resetReconnectState();
            // context is non-null here because the listener is only registered in the main-process
            // part of init.
            if (AppContext.getProcessName().equals(context.getPackageName())){
                if (!authSuccess && isNetAccessible() && !forbidAutoConnect && onceAuth && connectState != ConnectStateCross.CONNECTED && !connecting) {
                    reconnectReason = "enter_foreground";
                    // reconnectTask is posted with zero delay so it runs on the process thread
                    // that owns the connection state.
                    postDelayed(processHandler, reconnectTask, 0);
                    // The trace uses the referee's current address rather than serverAddress,
                    // which only changes when connect runs.
                    ImTraceReporter.getInstance().traceWithCount(loginUserId, "client_foreground_try_connect", ImAddressReferee.getInstance().getAddress().host, ImAddressReferee.getInstance().getAddress().port);
                }
            }
            // A probe is also sent right after scheduling a reconnect, because connecting only
            // becomes true once reconnectTask runs. sendProbePacket ignores the call while another
            // probe is pending.
            if (onceAuth && !connecting){
                sendProbePacket();
            }


        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Rechecks on every resume while inForeground is still true, including resumes of the
            // single started activity after it was only paused.
            if (inForeground) {
                PhotonLog.info("PIM_INFO", "onActivityResumed !!!");
                checkForegroundReconnect();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop from the last visible activity moves the app to the background. The count
            // relies on every start being matched by a stop.
            startedActivities--;
            if (startedActivities == 0) {
                inForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public void setDBMode(int dbMode) {
        // Keeps the raw mode for the Java-side dbMode != NO_DB checks and maps it onto the native
        // enum. Both the send and receive paths read dbMode on each message, so a change applies
        // to the next one.
        this.dbMode = dbMode;

        DBModeCross mode = DBModeCross.NODB;
        if (DB_ASYNC == dbMode) {
            mode = DBModeCross.DBASYNC;
        } else if (DB_SYNC == dbMode) {
            mode = DBModeCross.DBSYNC;
        }
        imClient.SetDBMode(mode);
    }

    public void login(final String loginUserId, final String token, final Map<String, String> extras) {
        // Runs performLogin on the process thread. If init did not finish in this process,
        // processHandler is null and the call is dropped without notice. Calling it again replaces
        // the stored credentials and registers a new receiver.
        postDelayed(processHandler, new Runnable() {
            @Override
            public void run() {
                performLogin(loginUserId, token, extras);
            }
        }, 0);
    }

    public void attachUserId(String userId) {
        // Closes any open database first, so switching users never keeps the previous file open.
        // Opening the new one needs appKey and context, so init must have run in the main process.
        IMDatabaseCross.GetInstance().Close();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appKey) && context != null) {
            attachedUserId = userId;
            imClient.SetCurrentUserId(userId);
            File file = new File(context.getFilesDir(), "cosmos");
            if (!file.exists()) {
                file.mkdirs();
            }

            // Example: userId "u1" gives <filesDir>/cosmos/imdb_u1.db, one file per user id.
            String db = file.getAbsolutePath() + File.separator + "imdb_" + userId + ".db";
            IMDatabaseCross.GetInstance().Open(db);

            ImConnectReporter.getInstance().enabled = true;
            StatisticMmFile.installReportStrategy(context, appKey, userId);

        } else {
            // Reported only through the exception listener; the database stays closed after the
            // Close call above.
            notifyException("attachUserId check : parameter illegal ");
        }
    }

    public void detachUserId() {
        // Only closes the native database; the attached user id and the core's current user id are
        // left unchanged.
        IMDatabaseCross.GetInstance().Close();
    }

    public void logout() {
        // Set on the caller thread before anything else, so a DISCONNECTED event already in flight
        // does not schedule a reconnect. The rest of the teardown runs on the process thread in
        // order: drop pending sends, disconnect, stop heartbeats, clear listeners and back-off,
        // cancel the reconnect and auth timers, and unregister all packet receivers.
        forbidAutoConnect = true;
        detachUserId();
        postDelayed(processHandler, new Runnable() {
            @Override
            public void run() {
                authSuccess = false;
                // netAvailable is forced true and the pause flag cleared, so the network state
                // recorded in this session does not hold back a later login.
                netAvailable = true;
                pausedNetAvailable = false;
                // Pending sends are dropped from memory. Timeout tasks from sendWithTimeout still
                // run later, find no entry and return without calling back.
                ImSessionHolder.clearConnections();

                // disconnect posts another task to this same thread, so the native Disconnect runs
                // after this whole block.
                disconnect();
                stopPingPong("logout");
                clearListeners();
                resetReconnectState();
                stopClient();
                imClient.RemoveAllPacketReceiver();
                ImTraceReporter.getInstance().traceWithCount(loginUserId, "start_logout", serverAddress.host, serverAddress.port);
            }
        }, 0);
    }

    public boolean currentIMLoginStatus() {
        // Reflects the last auth result; it turns false once a disconnect is processed or the core
        // reports DISCONNECTED.
        return authSuccess;
    }

    public void setAutoConsumePacket(boolean value) {
        IMClientCross.GetInstance().SetAutoConsumePacker(value);
    }

    public void consumePacket(String type, long consumePacketSize) {
        IMClientCross.GetInstance().ConsumePacketLV(type, consumePacketSize);
    }

    public void consumePacket(Map<String, Long> map) {
        // Copies the caller's map into a new HashMap first, so later changes to the caller's map
        // do not reach the core.
        HashMap<String, Long> consumePacketMap = new HashMap<String, Long>(map);
        IMClientCross.GetInstance().ConsumePacket(consumePacketMap);
    }

    public void openDebugLog() {
        // Turns on both Java-side logging and the native console output.
        PhotonLog.enable();
        imClient.EnableConsole(true);
    }

    public void setCustomPingInterval(int pingInterval) {
        // Values below PING_INTERVAL_MIN are raised to it when used, and -1 restores the default.
        // It is read each time a ping is scheduled, so a change applies from the next ping.
        this.customPingInterval = pingInterval;
    }

    public void setCustomPongTimeOut(int pongTimeout) {
        // Seconds; -1 means PONG_TIMEOUT_DEFALUT. It is read on every ping, and no lower bound is
        // applied.
        this.customPongTimeout = pongTimeout;
    }

    public void setCustomPongTimeoutRetryNum(int pongTimeoutRetryNum) {
        // Number of extra pings after pong timeouts before disconnecting; -1 means the default,
        // and 0 disconnects on the first timeout.
        this.customPongRetryNum = pongTimeoutRetryNum;
    }

    public String sendChannelMessage(String from, String to, boolean isCustomerMessage, boolean isPush, long timeout, PhotonIMCustomBody body, PhotonIMSendCallback callback) {
        // Sends a custom payload as a chat-type-3 frame with server history and storage turned
        // off. Returns the generated packet id, or null when a parameter is missing or the send
        // thread does not exist; in those cases the callback is never called.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || body == null) {
            PhotonLog.debug("PIM_INFO", "sendChannelMessage Parameter is Null ");
            return null;
        }

        if (null == sendHandler) {
            PhotonLog.debug("PIM_INFO", "IM SDK No init Succ");
            return null;
        }

        final String id = UUID.randomUUID().toString();

        HashMap<String, String> exts = new HashMap<String, String>();
        exts.put("history", "0");
        exts.put("save_msg", "0");
        exts.put("push", isPush ? "1" : "0");
        // history, save_msg and push use the same "0"/"1" strings that applyExtraFlags reads on
        // the receiving side; protocol_type is "sync" for customer messages and "set" otherwise.
        exts.put("protocol_type", isCustomerMessage ? "sync" : "set");

        // ByteString.copyFrom copies body.data, so the caller may reuse the array after this call.
        Payload payload = Payload.newBuilder()
                .setArg1(body.arg1).setArg2(body.arg2)
                .setData(ByteString.copyFrom(body.data))
                .setSize(body.size)
                .build();

        CustomMessage content = CustomMessage.newBuilder()
                .setId(id).setFrom(from).setTo(to)
                .setTime(System.currentTimeMillis())
                .setPayload(payload)
                .putAllExtras(exts).build();

        AbstractMessageLite packet = Frame.newBuilder()
                .setCustomMsg(content)
                .build();

        if (packet == null) {
            PhotonLog.debug("PIM_INFO", "PB Build Failed");
            return null;
        }

        // A non-positive timeout becomes 15000 ms. The packet then takes the sendWithTimeout path
        // as chat type 3, with the receiver recorded as the pending entry's partner.
        long timeOut = timeout <= 0 ? 15000 : timeout;
        sendWithTimeout(3, to, id, timeOut, packet.toByteArray(), callback);
        return id;
    }

    public final void recallMessage(int type, String from, String to, String msgId, long timeout, PhotonIMSendCallback callback) {
        // Type 1 recalls a single-chat message and type 2 a group message; only the group form
        // carries timeout. Type 3 and any other value end in an error callback. The packet is
        // never recorded as pending and has no auth check, and its response wait is the fixed
        // DEFALUST_TIMEOUT of 2000 ms.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || TextUtils.isEmpty(msgId)) {
            if (callback != null) {
                callback.onSent(-200, "Recall Msg Parameter is Null", 0);
            }
            return;
        }

        if (null == sendHandler) {
            if (callback != null) {
                callback.onSent(-201, "IM SDK No init Succ", 0);
            }
            return;
        }

        final String id = UUID.randomUUID().toString();
        AbstractMessageLite packet = null;

        if (type == 1) {
            RecallMessage.Builder builder = RecallMessage
                    .newBuilder()
                    .setId(id)
                    .setTime(System.currentTimeMillis())
                    .setFrom(from)
                    .setTo(to)
                    .setMsgId(msgId);
            packet = Frame.newBuilder().setRecallMsg(builder.build()).build();
        } else if (type == 2) {
            GroupRecallMessage.Builder builder = GroupRecallMessage
                    .newBuilder()
                    .setId(id)
                    .setTime(System.currentTimeMillis())
                    .setFrom(from)
                    .setTo(to)
                    .setMsgId(msgId)
                    .setTimeout(timeout);
            packet = Frame.newBuilder().setRecallGmsg(builder.build()).build();
        } else if (type == 3) {
            if (callback != null) {
                callback.onSent(-203, "Custom No Support", 0);
            }
            return;
        }

        if (packet == null) {
            if (callback != null) {
                callback.onSent(-203, "PB Build Failed", 0);
            }
            return;
        }

        final byte[] buffer = packet.toByteArray();
        final PhotonIMSendCallback sendCallback = callback;
        // Posting to the send thread starts the timeout task and the native send in order with
        // other outgoing packets.
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                final Runnable timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        ImSessionHolder.removeConnection(id);
                        if (null != sendCallback) {
                            sendCallback.onSent(-1, "sendPacket timeOut", 0);
                        }
                    }
                };
                // The timeout is armed before the native send, so a result always finds it queued.
                // Whichever of the timeout and the native callback comes first decides what the
                // caller sees.
                postDelayed(sendHandler, timeoutTask, DEFALUST_TIMEOUT);
                imClient.SendPacketCallBack(buffer, buffer.length, id, new SendPacketCallbackCross() {
                    @Override
                    public void method(final int retEc, final String errorMsg, final long currentUnreadCount, final long cost) {
                        // If the timeout task is no longer queued, the timeout already reported
                        // -1, and a late native result is dropped so the caller gets one answer.
                        // hasCallbacksCompat also returns false when it cannot tell, which drops
                        // the result too.
                        if(!hasCallbacksCompat(sendHandler, timeoutTask)){
                            return;
                        }
                        removeCallbacks(sendHandler , timeoutTask);
                        // Reposting runs the map removal and the user callback on the send thread,
                        // whatever thread the core called back on.
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                ImSessionHolder.removeConnection(id);
                                if (null != sendCallback) {
                                    sendCallback.onSent(retEc, errorMsg, currentUnreadCount);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    public void sendMessage(final PhotonIMMessage message, long timeout, PhotonIMSendCallback callback) {
        // A timeout of 0 or less becomes 15000 ms. This overload therefore always takes the
        // sendWithTimeout path and never the persistent sendAndStore path.
        long timeOut = timeout <= 0 ? 15000 : timeout;
        sendMessageInternal(message, timeOut, callback);
    }

    public void sendMessage(final PhotonIMMessage message, PhotonIMSendCallback callback) {
        // Passes timeout 0. sendMessageInternal then uses sendAndStore for messages that are to be
        // saved, and sendWithTimeout with 15000 ms for the rest.
        sendMessageInternal(message, 0, callback);
    }

    private void sendMessageInternal(final PhotonIMMessage message, long timeOut, final PhotonIMSendCallback sendCallback) {
        // Validates the message, fills in its id and chatWith, stores it locally when a database
        // mode is set, builds the frame for its chat type and hands the bytes to one of the two
        // send paths. Validation failures are reported at once on the caller thread with codes
        // -100 to -103.
        if (null == message) {
            if (sendCallback != null) {
                sendCallback.onSent(-100, "send Msg is Null", 0);
            }
            return;
        }

        if (TextUtils.isEmpty(message.from) || TextUtils.isEmpty(message.to)) {
            if (null != sendCallback) {
                sendCallback.onSent(-101, "Send Msg Param is Null", 0);
            }
            return;
        }

        if (null == sendHandler) {
            if (null != sendCallback) {
                sendCallback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        // A missing id is generated and written back to the message. The caller then sees the same
        // id used for the packet, the pending map and the database row.
        if (TextUtils.isEmpty(message.id)) {
            message.id = UUID.randomUUID().toString();
        }

        //单聊时重新设置 chatWith
        if (message.chatType == 1) {
            // Example: with loginUserId "a", a message from "a" to "b" and one from "b" to "a"
            // both get chatWith "b". Group and room messages use the target id, and other chat
            // types keep the chatWith the caller set.
            message.chatWith = TextUtils.equals(loginUserId, message.from) ? message.to : message.from;
        } else if (message.chatType == 2 || message.chatType == 4) {
            message.chatWith = message.to;
        }

        final String id = message.id;
        // token is the chat partner id. It becomes the pending entry's chatWith and is passed with
        // type and id to updateMessageStatus when a send times out.
        final String token = message.chatWith;
        final int type = message.chatType;

        // A flag is added only for a setting that differs from its default, using the strings
        // applyExtraFlags maps back on receive.
        Map<String, String> exts = new HashMap<String, String>();


        if (!message.getSaveMessageOnServerValue()) {
            exts.put("history", "0");
        }

        if (!message.getSendPushValue()) {
            exts.put("push", "0");
        }

        if (!message.getIncreaseUnReadValue()) {
            exts.put("auto_inc_unread_count", "0");
        }

        // Turning off saving also turns off server history, so history=0 is written even when the
        // server-history setting was on.
        if (!message.getSaveMessageValue()) {
            exts.put("save_msg", "0");
            exts.put("history", "0");
        }

        if (!message.getUpdateSessionOrderIdValue()) {
            exts.put("auto_update_session_orderid", "0");
        }

        // Text bodies (messageType 2) never send src_description; applyExtraFlags also skips text
        // when restoring it.
        if (message.body != null && !TextUtils.isEmpty(message.body.srcDescription) && message.messageType != 2) {
            exts.put("src_description", message.body.srcDescription);
        }

        if (message.getMarkResendMsgValue()) {
            exts.put("is_retry_msg", "1");
        }

        // The local row is saved before sending, as the caller left it, so a later timeout can
        // update its status.
        if (dbMode != NO_DB) {
            PhotonIMDatabase.getInstance().saveOrUpdateMessage(message);
        }

        AbstractMessageLite packet = null;

        // Single-chat frame. messageType 1 to 7 picks the body converter; any other type sends the
        // frame with no content. Each converter casts body to its concrete class, so a body that
        // does not match messageType throws ClassCastException on the caller thread.
        if (message.chatType == 1) {
            ChatMessage.Builder builder = ChatMessage.newBuilder()
                    .setId(message.id)
                    .setTime(message.time)
                    .setFrom(message.from)
                    .setTo(message.to)
                    .putAllExtra(message.extra != null ? message.extra : new HashMap<String, String>())
                    .putAllFlags(exts)
                    ;

            if (message.body != null) {
                switch (message.messageType) {
                    case 1:    //自定义消息
                        builder.setRaw(toCustomPacket(message.body));
                        break;
                    case 2:       //文本
                        builder.setText(toTextPacket(message.body));
                        break;
                    case 3:     //图片
                        builder.setImage(toImagePacket(message.body));
                        break;
                    case 4:     //音频
                        builder.setAudio(toAudioPacket(message.body));
                        break;
                    case 5:     //视频
                        builder.setVideo(toVideoPacket(message.body));
                        break;
                    case 6:      //文件
                        builder.setFile(toFilePacket(message.body));
                        break;
                    case 7:  //位置信息
                        builder.setLocation(toLocationPacket(message.body));
                        break;
                }
            }

            packet = Frame.newBuilder()
                    .setMsg(builder.build())
                    .build();
        } else if (message.chatType == 2) {
            // The group frame adds the at-type and the mentioned user ids to the single-chat
            // fields.
            GroupMessage.Builder builder = GroupMessage.newBuilder()
                    .setId(message.id)
                    .setTime(message.time)
                    .setFrom(message.from)
                    .setTo(message.to)
                    .setAtType(toAtType(message.atType))
                    .putAllExtra(message.extra != null ? message.extra : new HashMap<String, String>())
                    .putAllFlags(exts);

            if (message.msgAtList != null) {
                builder.addAllAtUserIds(message.msgAtList);
            }

            if (message.body != null) {
                switch (message.messageType) {
                    case 1:    //自定义消息
                        builder.setRaw(toCustomPacket(message.body));
                        break;
                    case 2:       //文本
                        builder.setText(toTextPacket(message.body));
                        break;
                    case 3:     //图片
                        builder.setImage(toImagePacket(message.body));
                        break;
                    case 4:     //音频
                        builder.setAudio(toAudioPacket(message.body));
                        break;
                    case 5:     //视频
                        builder.setVideo(toVideoPacket(message.body));
                        break;
                    case 6:      //文件
                        builder.setFile(toFilePacket(message.body));
                        break;
                    case 7:  //位置信息
                        builder.setLocation(toLocationPacket(message.body));
                        break;
                }
            }

            packet = Frame.newBuilder()
                    .setGmsg(builder.build())
                    .build();
        } else if (message.chatType == 4) {
            // Room frames carry no flags, so the save, push and unread settings above are not sent
            // for rooms.
            RoomMessage.Builder builder = RoomMessage.newBuilder()
                    .setId(message.id)
                    .setTime(message.time)
                    .setFrom(message.from)
                    .setTo(message.to)
                    .putAllExtra(message.extra != null ? message.extra : new HashMap<String, String>())
                    ;

            if (message.body != null) {
                switch (message.messageType) {
                    case 1:    //自定义消息
                        builder.setRaw(toCustomPacket(message.body));
                        break;
                    case 2:       //文本
                        builder.setText(toTextPacket(message.body));
                        break;
                    case 3:     //图片
                        builder.setImage(toImagePacket(message.body));
                        break;
                    case 4:     //音频
                        builder.setAudio(toAudioPacket(message.body));
                        break;
                    case 5:     //视频
                        builder.setVideo(toVideoPacket(message.body));
                        break;
                    case 6:      //文件
                        builder.setFile(toFilePacket(message.body));
                        break;
                    case 7:  //位置信息
                        builder.setLocation(toLocationPacket(message.body));
                        break;
                }
            }

            packet = Frame.newBuilder()
                    .setRoomMsg(builder.build())
                    .build();
        }


        // Reached when chatType is not 1, 2 or 4, since no frame is built for any other value.
        if (packet == null) {
            if (sendCallback != null) {
                sendCallback.onSent(-103, "PB Build Failed", 0);
            }
            return;
        }

        final byte[] buffer = packet.toByteArray();

        // Only the zero-timeout overload gets here. Saved messages go through sendAndStore, which
        // keeps the packet for resend and has no timeout; unsaved ones still get a 15000 ms
        // timeout.
        if (timeOut <= 0 && message.getSaveMessageValue()) {
            sendAndStore(type, token, id, buffer, sendCallback);
            return;
        }

        sendWithTimeout(type, token, id, timeOut <= 0 ? 15000 : timeOut, buffer, sendCallback);
    }

    public void sendReadMessage(final String sendId, final String receiver, List<String> msgIds, PhotonIMSendCallback callback) {
        // Sends a read receipt for msgIds from sendId to receiver. It uses the same fixed 2000 ms
        // timeout as recallMessage, with no pending entry and no auth check.
        if (TextUtils.isEmpty(sendId) || TextUtils.isEmpty(receiver) || msgIds == null || msgIds.isEmpty()) {
            if (callback != null) {
                callback.onSent(-300, "send Read Msg Parameter is Null or MsgIds.size()<=0", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (null != callback) {
                callback.onSent(-301, "IM SDK No init Succ", 0);
            }
            return;
        }

        final String id = UUID.randomUUID().toString();
        ReadMessage.Builder builder = ReadMessage.newBuilder()
                .setId(id)
                .setFrom(sendId)
                .setTo(receiver);
        builder.addAllMsgIds(msgIds);

        AbstractMessageLite packet = Frame.newBuilder().setMsgRead(builder.build()).build();
        if (packet == null) {
            if (callback != null) {
                callback.onSent(-303, "PB Build Failed", 0);
            }
            return;
        }

        final byte[] buffer = packet.toByteArray();
        final PhotonIMSendCallback sendCallback = callback;

        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                final Runnable timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        ImSessionHolder.removeConnection(id);
                        if (null != sendCallback) {
                            sendCallback.onSent(-1, "sendPacket timeOut", 0);
                        }
                    }
                };
                postDelayed(sendHandler, timeoutTask, DEFALUST_TIMEOUT);
                imClient.SendPacketCallBack(buffer, buffer.length, id, new SendPacketCallbackCross() {
                    @Override
                    public void method(final int retEc, final String errorMsg, final long currentUnreadCount, final long cost) {
                        if(!hasCallbacksCompat(sendHandler, timeoutTask)){
                            return;
                        }
                        removeCallbacks(sendHandler, timeoutTask);
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                ImSessionHolder.removeConnection(id);
                                if (null != sendCallback) {
                                    sendCallback.onSent(retEc, errorMsg, currentUnreadCount);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    public void sendDeleteMessage(final int type, final String receiver, final List<String> msgIds, PhotonIMSendCallback callback) {
        // Deletes messages on the server for a single chat (type 1) or a group (type 2). It
        // rejects the logged-in user's own id as receiver and needs an active auth at call time,
        // then uses sendWithTimeout with a fixed 5000 ms.
        if (TextUtils.isEmpty(receiver) || msgIds == null || msgIds.isEmpty() || TextUtils.equals(receiver, loginUserId)) {
            if (callback != null) {
                callback.onSent(-400, "send Del Msg Parameter is Null or MsgIds.size()<=0", 0);
            }
            return;
        }

        if (sendHandler == null) {
            if (null != callback) {
                callback.onSent(-401, "IM SDK No init Succ", 0);
            }
            return;
        }

        if (!authSuccess) {
            if (callback != null) {
                callback.onSent(-402, "Auth Not Succ", 0);
            }
            return;
        }

        final String id = UUID.randomUUID().toString();

        AbstractMessageLite packet = null;

        if (1 == type) {
            DeleteMessage content = DeleteMessage.newBuilder()
                    .setId(id)
                    .setTime(System.currentTimeMillis())
                    .setFrom(loginUserId)
                    .setTo(receiver)
                    .addAllMsgIds(msgIds)
                    .build();
            packet = Frame.newBuilder().setDelMsg(content).build();
        } else if (2 == type) {
            // Group deletes set no from field, unlike the single-chat form, which sends
            // loginUserId.
            GroupDeleteMessage content = GroupDeleteMessage.newBuilder()
                    .setId(id)
                    .setTime(System.currentTimeMillis())
                    .setTo(receiver)
                    .addAllMsgIds(msgIds)
                    .build();
            packet = Frame.newBuilder().setDelGmsg(content).build();
        } else if (3 == type) {
            if (callback != null) {
                callback.onSent(-403, "Custom No Support", 0);
            }
            return;
        }

        if (packet == null) {
            if (callback != null) {
                callback.onSent(-403, "PB Build Failed", 0);
            }
            return;
        }

        final PhotonIMSendCallback sendCallback = callback;
        sendWithTimeout(type, receiver, id, 5000, packet.toByteArray(), sendCallback);
    }

    public void sendJoinRoom(final String room, long timeout, PhotonIMSendCallback callback) {
        // Joins a room through sendWithTimeout as chat type 4 with the room id as partner. A
        // non-positive timeout becomes 15000 ms, and before auth the request waits in the pending
        // map.
        if (TextUtils.isEmpty(room)) {
            if (null != callback) {
                callback.onSent(-101, "Send Msg Param is Null", 0);
            }
            return;
        }

        if (null == sendHandler) {
            if (null != callback) {
                callback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        final String id = UUID.randomUUID().toString();

        JoinRoomMessage joinRoom = JoinRoomMessage.newBuilder()
                .setId(id)
                .setRoomId(room)
                .setTime(System.currentTimeMillis())
                .build();

        //拼包
        AbstractMessageLite packet = Frame.newBuilder()
                .setJoinRoom(joinRoom)
                .build();

        if (packet == null) {
            callback.onSent(-103, "PB Build Failed", 0);
            return;
        }

        sendWithTimeout(4, room, id, timeout <= 0 ? 15000 : timeout, packet.toByteArray(), callback);
    }

    public void sendQuitRoom(final String room, long timeout, PhotonIMSendCallback callback) {
        // Same as sendJoinRoom but for leaving a room; the quit frame carries no timestamp.
        if (TextUtils.isEmpty(room)) {
            if (null != callback) {
                callback.onSent(-101, "RoomId is Null", 0);
            }
            return;
        }

        if (null == sendHandler) {
            if (null != callback) {
                callback.onSent(-102, "IM SDK No init Succ", 0);
            }
            return;
        }

        final String id = UUID.randomUUID().toString();

        QuitRoomMessage quitroom = QuitRoomMessage.newBuilder()
                .setId(id)
                .setRoomId(room)
                .build();

        //拼包
        AbstractMessageLite packet = Frame.newBuilder()
                .setQuitRoom(quitroom)
                .build();

        if (packet == null) {
            callback.onSent(-103, "PB Build Failed", 0);
            return;
        }

        sendWithTimeout(4, room, id, timeout <= 0 ? 15000 : timeout, packet.toByteArray(), callback);
    }

    public void sendCurrentBadge(int count) {
        // Fire-and-forget badge count: no id, callback, timeout or pending entry, and it is
        // dropped without notice if init did not finish.
        if (null == sendHandler) {
            return;
        }

        AbstractMessageLite packet = Frame.newBuilder()
                .setBadge(CoordSystemMessage
                        .newBuilder()
                        .setCount(count)
                        .build()
                )
                .build();

        if (null == packet) {
            return;
        }


        final byte[] buffer = packet.toByteArray();
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                imClient.SendPacket(buffer, buffer.length);
            }
        }, 0);
    }

    public void setPhotonIMStateListener(PhotonIMStateListener listener) {
        // Listener assignment goes through the process thread, so it applies after process tasks
        // already queued. A null listener is posted as an empty message whose obj is null, which
        // clears the field.
        postMessage(processHandler, PROCESS_SET_STATE_LISTENER, listener, 0);
    }

    public void setPhotonIMSyncEventListener(PhotonIMSyncEventListener listener) {
        // Stores the Java listener through the process thread and installs the native sync
        // listener at once. The native callback reads syncEventListener on the core's thread, so
        // events that arrive before the posted assignment runs see the old value, and nothing is
        // notified while it is null.
        postMessage(processHandler, PROCESS_SET_SYNC_EVENT_LISTENER, listener, 0);

        IMClientCross.GetInstance().SetSyncEventListener(new SyncEventListenerCross() {
            @Override
            public void method(SyncEventCross event) {
                if (event == null) return;
                if (syncEventListener != null) {
                    switch (event) {
                        case SYNCEND:
                            notifySyncEvent(SYNC_END);
                            break;
                        case SYNCSTART:
                            notifySyncEvent(SYNC_START);
                            break;
                        // Any sync event other than start and end checks the link with a probe
                        // instead of notifying the listener.
                        default:
                            sendProbePacket();
                            break;
                    }
                }
            }
        });
    }

    public void setPhotonIMMessageReceiver(PhotonIMMessageReceiver messageReceiver) {
        // Assigned through the process thread like the state listener. The receive thread reads
        // messageReceiver when each delivery runs, not when it was queued.
        postMessage(this.processHandler, PROCESS_SET_MESSAGE_RECEIVER, messageReceiver, 0);
    }

    public void setPhotonIMReSendCallback(PhotonIMReSendCallback callback) {
        // Receives the results of packets resent after a successful auth; those results never
        // reach the original send callback.
        postMessage(this.processHandler, PROCESS_SET_RESEND_CALLBACK, callback, 0);
    }

    public void setPhotonIMExceptionListener(PhotonIMExceptionListener listener) {
        // Assigned directly on the caller thread, unlike the other listeners, so notifyException
        // sees it at once.
        this.exceptionListener = listener;
    }

    //region Inner Classe / Interfaces
    public static class PhotonIMCommonListener {
        /**
         * The enclosing listener class supplies no-op defaults that return empty strings or null.
         * setPhotonIMCommonListener passes it to ImSessionHolder, and a subclass overrides only
         * the hooks it needs.
         */
        @Deprecated
        public String onConnectHost() {
            return "";
        }

        public String onHttpReqHost() {
            return "";
        }

        public String onAppVersion() {
            return "";
        }

        public DefaultDomain getDefaultDomain() {
            return null;
        }

    }

    public interface PhotonIMExceptionListener {
        void onException(int exceptionId, String message);
    }

    public interface PhotonIMStateListener {
        void onStateChange(int imState, int errroCode, String errorMessage);
    }

    public interface PhotonIMSyncEventListener {
        void onSyncEvent(int event);
    }

    /**
     * Receives a negative local code for validation failures, -1 for a timeout, or otherwise the
     * core's result code together with the unread count it reported.
     */
    public interface PhotonIMSendCallback {
        void onSent(int retEc, String stEm, long unReadCount);
    }

    /**
     * Called only by resendPendingMessages; the extra arguments come from the resent pending
     * entry.
     */
    public interface PhotonIMReSendCallback {
        void onSent(int retEc, String stEm, long unReadCount, int resendCount, String token, String chatFrom);
    }

    public interface PhotonIMDebugFailedListener {
        void onException(String str, Exception e);
    }

    /**
     * Callbacks run on the receive thread after the duplicate check on the message id.
     * onReceiveMessage covers single-chat, group and custom frames; read, delete, recall and room
     * frames each have their own method.
     */
    public static class PhotonIMMessageReceiver {
        public void onReceiveMessage(PhotonIMMessage message, String msgPacketId, long sendTimestamp) {
        }

        public void onReceiveReadMessage(PhotonIMMessage message, String msgPacketId, long sendTimestamp) {
        }

        public void onReceiveDelMessage(PhotonIMMessage message, String msgPacketId, long sendTimestamp) {
        }

        public void onReceiveRecallMessage(PhotonIMMessage message, String msgPacketId, long sendTimestamp) {
        }

        public void onReceiveRoomMessage(PhotonIMMessage message) {
        }
    }

    /**
     * One step of the back-off table. delaySeconds is the wait before each reconnect at this step;
     * after maxRetries attempts reconnectTask moves to the next step. retryCount holds the
     * attempts made so far and is zeroed by resetReconnectState.
     */
    public static final class ReconnectLevel {
        int delaySeconds;
        int maxRetries;
        int retryCount;

        public ReconnectLevel(int delaySeconds, int maxRetries) {
            this.delaySeconds = delaySeconds;
            this.maxRetries = maxRetries;
            this.retryCount = 0;
        }
    }
    //endregion

    private static TextMessage toTextPacket(PhotonIMBaseBody body) {
        // Replaces null content with an empty string on the caller's own body, because protobuf
        // string setters reject null. The image, audio, video and file converters do the same for
        // their string fields.
        PhotonIMTextBody body1 = (PhotonIMTextBody) body;
        body1.content = body1.content == null ? "" : body1.content;
        return TextMessage.newBuilder()
                .setContent(body1.content)
                .build();
    }

    private static MessageItem toImagePacket(PhotonIMBaseBody body) {
        PhotonIMImageBody body1 = (PhotonIMImageBody) body;
        body1.url = body1.url == null ? "" : body1.url;
        body1.thumbUrl = body1.thumbUrl == null ? "" : body1.thumbUrl;
        // whRatio is narrowed to float for the wire field.
        return MessageItem.newBuilder()
                .setUrl(body1.url)
                .setThumbUrl(body1.thumbUrl)
                .setWhRatio((float) body1.whRatio)
                .build();
    }

    private static PhotonIMTextBody toTextBody(TextMessage data) {
        // The to...Body converters reverse the packet converters for toMessage. They copy the
        // parsed fields directly, so unset fields keep the protobuf defaults.
        PhotonIMTextBody body = new PhotonIMTextBody();
        body.content = data.getContent();
        return body;
    }

    private static PhotonIMImageBody toImageBody(MessageItem data) {
        PhotonIMImageBody body = new PhotonIMImageBody();
        body.url = data.getUrl();
        body.thumbUrl = data.getThumbUrl();
        body.whRatio = data.whRatio;
        return body;
    }

    private static PhotonIMAudioBody toAudioBody(ValueMessage data) {
        PhotonIMAudioBody body = new PhotonIMAudioBody();
        body.url = data.getUrl();
        body.audioTime = data.audioTime;
        return body;
    }

    private static PhotonIMVideoBody toVideoBody(Record data) {
        PhotonIMVideoBody body = new PhotonIMVideoBody();
        body.url = data.getUrl();
        body.videoTime = data.videoTime;
        body.whRatio = data.whRatio;
        body.coverUrl = data.getCoverUrl();
        return body;
    }

    private static PhotonIMFileBody toFileBody(FileMessage data) {
        PhotonIMFileBody body = new PhotonIMFileBody();
        body.localFile = data.getLocalFile();
        body.size = data.size;
        body.hashAlg = data.hashAlg;
        body.hash = data.getHash();
        body.url = data.getUrl();
        return body;
    }

    private static PhotonIMLocationBody toLocationBody(GeoLocation data) {
        PhotonIMLocationBody body = new PhotonIMLocationBody();
        body.coordinateSystem = data.coordinateSystem;
        body.lng = data.lng;
        body.lat = data.lat;
        body.address = data.getAddress();
        body.detailedAddress = data.getDetailedAddress();
        return body;
    }

    private static PhotonIMCustomBody toCustomBody(Payload data) {
        PhotonIMCustomBody body = new PhotonIMCustomBody();
        body.arg1 = data.arg1;
        body.arg2 = data.arg2;
        // Copies the ByteString into a fresh array, so the body shares no memory with the frame.
        body.data = data.data.toByteArray();
        body.size = data.size;
        return body;
    }

    private static ValueMessage toAudioPacket(PhotonIMBaseBody body) {
        PhotonIMAudioBody body1 = (PhotonIMAudioBody) body;
        body1.url = body1.url == null ? "" : body1.url;
        return ValueMessage.newBuilder()
                .setUrl(body1.url)
                .setAudioTime(body1.audioTime)
                .build();
    }

    private static Record toVideoPacket(PhotonIMBaseBody body) {
        PhotonIMVideoBody body1 = (PhotonIMVideoBody) body;
        body1.url = body1.url == null ? "" : body1.url;
        body1.coverUrl = body1.coverUrl == null ? "" : body1.coverUrl;

        return Record.newBuilder()
                .setUrl(body1.url)
                .setVideoTime(body1.videoTime)
                .setWhRatio((float) body1.whRatio)
                .setCoverUrl(body1.coverUrl)
                .build();
    }

    private static FileMessage toFilePacket(PhotonIMBaseBody body) {
        PhotonIMFileBody body1 = (PhotonIMFileBody) body;
        body1.url = body1.url == null ? "" : body1.url;
        body1.hash = body1.hash == null ? "" : body1.hash;
        body1.localFile = body1.localFile == null ? "" : body1.localFile;

        // hashAlg maps 0 to NONE, 1 to MD5, 2 to SHA1, and any other value, negatives included, to
        // SHA256.
        return FileMessage.newBuilder()
                .setLocalFile(body1.localFile)
                .setSize(body1.size)
                .setHashAlg(body1.hashAlg == 0 ? MessageKind.NONE
                        : (body1.hashAlg == 1 ? MessageKind.MD5
                        : (body1.hashAlg == 2 ? MessageKind.SHA1 : MessageKind.SHA256)))
                .setHash(body1.hash)
                .setUrl(body1.url)
                .build();
    }

    private static GeoLocation toLocationPacket(PhotonIMBaseBody body) {
        PhotonIMLocationBody body1 = (PhotonIMLocationBody) body;
        // coordinateSystem maps 0 to WGS84, 1 to GCJ02 and anything else to BD09; the address
        // strings are passed as they are.
        return GeoLocation.newBuilder()
                .setCoordinateSystem(body1.coordinateSystem == 0 ? CoordSystem.WGS84
                        : (body1.coordinateSystem == 1 ? CoordSystem.GCJ02 : CoordSystem.BD09))
                .setLng(body1.lng)
                .setLat(body1.lat)
                .setAddress(body1.address)
                .setDetailedAddress(body1.detailedAddress)
                .build();
    }

    private static Payload toCustomPacket(PhotonIMBaseBody body) {
        PhotonIMCustomBody body1 = (PhotonIMCustomBody) body;
        // size is sent as given and is not compared with the length of data.
        return Payload.newBuilder()
                .setArg1(body1.arg1)
                .setArg2(body1.arg2)
                .setSize(body1.size)
                .setData(ByteString.copyFrom(body1.data))
                .build();
    }

    private static GroupMessage.AtType toAtType(int atType) {
        // 0 maps to AtTypeDefault, 1 to AtTypeNotAll, and every other value to AtTypeAll.
        if (atType == 0) {
            return GroupMessage.AtType.AtTypeDefault;
        } else if (atType == 1) {
            return GroupMessage.AtType.AtTypeNotAll;
        } else {
            return GroupMessage.AtType.AtTypeAll;
        }
    }

    private static void applyExtraFlags(PhotonIMMessage message, Map<String, String> extra) {
        // Turns the string flags of a received frame back into message settings. Each setting only
        // moves away from its default, so an absent key keeps the default.
        if (extra == null) {
            return;
        }

        if (extra.get("remain_history") != null && extra.get("remain_history").equals("1")) {
            message.remainHistory = true;
        }

        if (extra.get("history") != null && extra.get("history").equals("0")) {
            message.unSaveMessageOnServer();
        }

        if (extra.get("push") != null && extra.get("push").equals("0")) {
            message.unSendPush();
        }

        if (extra.get("auto_inc_unread_count") != null && extra.get("auto_inc_unread_count").equals("0")) {
            message.unIncreaseUnRead();
        }

        if (extra.get("save_msg") != null && extra.get("save_msg").equals("0")) {
            message.unSaveMessage();
        }

        // src_description is copied even when it is absent, which sets the body field to null.
        // toMessage calls this after the body is set, or the value would be lost; text messages
        // are skipped to match the sending side.
        if (message.messageType != 2 && message.body != null) {
            message.body.srcDescription = extra.get("src_description");
        }

        if (extra.get("auto_update_session_orderid") != null && extra.get("auto_update_session_orderid").equals("0")) {
            message.unUpdateSessionOrderId();
        }

        if (extra.get("is_retry_msg") != null && extra.get("is_retry_msg").equals("1")) {
            message.markResendMsg();
        }
    }

    private static boolean hasCallbacksCompat(Handler handler, Runnable runnable) {
        // Handler.hasCallbacks is public from Android Q; on older versions it is looked up by
        // reflection. A failed lookup returns false, which the send callbacks treat as a timeout
        // that already fired, so that native result is not delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return handler.hasCallbacks(runnable);
        }
        try {
            Method hasCallbacks = Handler.class.getMethod("hasCallbacks", Runnable.class);
            return (Boolean) hasCallbacks.invoke(handler, runnable);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void removeMessages(Handler handler, int type){
        // These four helpers ignore a null handler. Calls made before init, or in a process where
        // init stopped early, then do nothing instead of throwing.
        if(handler == null){
            return;
        }
        handler.removeMessages(type);
    }

    public static void postMessage(Handler handler, int type, Object msgObject, long delay){
        if(handler == null){
            return;
        }
        // With no object the message is sent empty, so obj arrives as null.
        if(msgObject == null){
            handler.sendEmptyMessageDelayed(type, delay);
            return;
        }
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = msgObject;
        handler.sendMessageDelayed(msg, delay);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable){
        if(handler == null){
            return;
        }
        handler.removeCallbacks(runnable);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delay){
        if(handler == null){
            return;
        }
        handler.postDelayed(runnable, delay);
    }

    /**
     * Private, so getInstance is the only way to get the client.
     */
    private PhotonIMClient() {

    }

    private void connect() {
        // Records the referee's current address in serverAddress for later traces and failure
        // reports, then starts a native connect; the last argument is passed through unchanged.
        serverAddress = ImAddressReferee.getInstance().getAddress();
        imClient.Connect(serverAddress.host, serverAddress.port, 8);
    }

    private void sendAuth() {
        // Runs on the process thread after CONNECTED. A missing app key, token, user id or device
        // id stops here before any packet or auth timer, and the connection is left open without
        // auth.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(token) || TextUtils.isEmpty(loginUserId) || TextUtils.isEmpty(DeviceIdHelper.getDeviceId())) {
            PhotonLog.debug("PIM_CONN", "Check that the AUTH parameter is valid ");
            notifyException("Check that the AUTH parameter is valid");
            return;
        }

        ApiEndpoint.Builder builder = ApiEndpoint.newBuilder()
                .setAppId(appKey)
                .setToken(token)
                .setUserId(loginUserId)
                .setDeviceId(DeviceIdHelper.getDeviceId())
                .setDeviceInfo("android@" + DeviceInfo.getSystemVersion() + " " + DeviceInfo.getDeviceModel())
                .setClientType(2)
                ;

        // Login extras go into the auth map first, so the fixed keys written below replace any
        // caller value with the same key.
        if (loginExtras != null && loginExtras.size() > 0) {
            builder.internalGetMutableExtras().getMutableMap().putAll(loginExtras);
        }

        if (groupSupported) {
            builder.putExtras("group_switch", "true");
        }

        builder.putExtras("inner_version", "2.2.20");

        String version = ImSessionHolder.getAppVersion();
        if (!TextUtils.isEmpty(version)) {
            builder.putExtras("outer_version", version);
        }


        // channel_sn is the current time in milliseconds, a new value for each auth attempt.
        builder.putExtras("channel_sn", "" + System.currentTimeMillis());
        // reconnect_reason carries the last recorded cause, for example biz_init after login or
        // ping_timeout after missed pongs.
        if (!TextUtils.isEmpty(reconnectReason)) {
            builder.putExtras("reconnect_reason", reconnectReason);
        }

        AbstractMessageLite authPacket = Frame.newBuilder().setAuth(builder.build()).build();

        final byte[] buffer = authPacket.toByteArray();
        // Arms a 5000 ms auth timeout on the process thread. processCallback then disconnects with
        // reason auth_timeout unless the result callback removes the timer first.
        postMessage(processHandler, PROCESS_AUTH_TIMEOUT, null, 5000);
        imClient.Auth(buffer, buffer.length, new AuthCallBackCross() {
            @Override
            public void method(final int retEc, final String retEm, final long nextSyncSn) {
                // The result is handled on the process thread, ordered with the timeout message
                // and other connection changes.
                postDelayed(processHandler, new Runnable() {
                    @Override
                    public void run() {
                        removeMessages(processHandler, PROCESS_AUTH_TIMEOUT);
                        if (retEc == 0) {
                            authSuccess = true;
                            // Clears the offline-failure counter that isNetAccessible uses, now
                            // that a connection works again.
                            if (netFailCount.get() > 0) {
                                netFailCount.set(0);
                            }
                            ImTraceReporter.getInstance().traceWithCount(loginUserId, "auth_ok", serverAddress.host, serverAddress.port);
                            schedulePing();
                            notifyStateChange(IM_STATE_AUTH_SUCCESS, 0, "auth success");
                            // Resend runs on the send thread behind packets already queued there,
                            // because it sleeps between packets and must not block the process
                            // thread.
                            postDelayed(sendHandler, new Runnable() {
                                @Override
                                public void run() {
                                    resendPendingMessages();
                                }
                            }, 0);
                        } else {
                            ImTraceReporter.getInstance().traceWithCount(loginUserId, "auth_failed", serverAddress.host, serverAddress.port);
                            // The commas on both sides make the match exact: 401 matches ",401,"
                            // but 40 or 4012 do not. These codes turn off auto-reconnect until
                            // login is called again.
                            String forbiddenCodes = ",401,409,410,411,412,1019,";
                            if (forbiddenCodes.contains("," + retEc + ",")) {
                                forbidAutoConnect = true;
                                reconnectReason = "auth_err_" + retEc;
                            }
                            notifyStateChange(IM_STATE_AUTH_FAILED, retEc, retEm);
                            // Every failed auth closes the connection; the DISCONNECTED event then
                            // schedules a reconnect unless a listed code set forbidAutoConnect.
                            disconnect();
                        }
                    }
                }, 0);
            }
        });
    }

    private void performLogin(String loginUserId, String token, Map<String, String> extras) {
        // Runs on the process thread. Clearing forbidAutoConnect re-enables reconnects after a
        // logout, a kick or a listed auth code. ImSessionHolder gets the credentials and database
        // mode before the connect starts.
        this.loginUserId = loginUserId;
        this.token = token;
        this.loginExtras = extras;
        this.forbidAutoConnect = false;


        ImSessionHolder.setConnectInfo(this.loginUserId, this.token, dbMode);
        // One receiver serves every registered command type. toMessage does the per-type work: it
        // posts read, recall, delete and room callbacks and applies disconnect and report
        // settings. Only single-chat, group and custom frames continue to storage and
        // onReceiveMessage.
        this.packetReceiver = new PacketReceiverCross() {
            @Override
            public void method(int packetType, byte[] buffer, long sequence) {
                try {
                    final Frame packet = Frame.parseFrom(buffer);
                    final PhotonIMMessage message = toMessage(packet);
                    // A null message, which toMessage returns for a stat-log config that turns
                    // reporting off, or any other command type ends here, since its handling is
                    // already done.
                    Frame.CommandType commandType = Frame.CommandType.forNumber(packet.payloadCase);
                    if (message == null || (commandType != Frame.CommandType.MSG
                            && commandType != Frame.CommandType.GMSG
                            && commandType != Frame.CommandType.CUSTOMMSG)) {
                        return;
                    }
                    // The native core kept each received message in the local store before handing it on.
                    if (dbMode != NO_DB) PhotonIMDatabase.getInstance().saveOrUpdateMessage(message);
                    postDelayed(receiveHandler, new Runnable() {
                        @Override
                        public void run() {
                            if (messageReceiver == null) {
                                return;
                            }
                            // The check runs on the receive thread just before delivery, after the
                            // database save. With no receiver set, the message is still stored but
                            // is neither checked nor delivered.
                            if (ImSessionHolder.isDuplicateMessage(message.id)) {
                                return;
                            }

                            // The frame's packet id and sequence are passed as msgPacketId and
                            // sendTimestamp.
                            messageReceiver.onReceiveMessage(message, packet.getPacketId(), packet.sequence);
                        }
                    }, 0);
                } catch (Exception e) {
                    // Parse or conversion failures are logged and reported to the static debug
                    // listener; the packet is not tried again.
                    PhotonLog.debug("PIM", "exception:" + e.getMessage());
                    e.printStackTrace();

                    if (photonIMDebugFailedListener != null)
                        photonIMDebugFailedListener.onException("Invalid", e);
                }
            }
        };

        // All twelve command types share one receiver. RegisterPacketReceiver is called again on
        // each login, and logout removes every receiver.
        imClient.RegisterPacketReceiver(Frame.CommandType.MSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.GMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.MSGREAD.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.RECALLMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.RECALLGMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.CUSTOMMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.DISCONNECT.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.IMTRACECONFIG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.DELMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.DELGMSG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.IMSTATLOGCONFIG.getNumber(), packetReceiver);
        imClient.RegisterPacketReceiver(Frame.CommandType.ROOMMSG.getNumber(), packetReceiver);
        // connect only starts the native connection. Auth follows from the CONNECTED callback,
        // which posts sendAuth behind this task, so the reconnectReason set below is the one sent.
        connect();

        ImTraceReporter.getInstance().initTracer(this.token, appKey, this.loginUserId);
        ImTraceReporter.getInstance().traceWithCount(this.loginUserId, "start_login", serverAddress.host, serverAddress.port);
        reconnectReason = "biz_init";
    }

    private void resetReconnectState() {
        // Returns the back-off to level 0 with every per-level count at 0 and clears the
        // offline-failure counter. Called on foreground, network recovery, logout and disconnect
        // frames.
        netFailCount.set(0);
        connectLevel = 0;
        for (ReconnectLevel level : reconnectLevels) {
            level.retryCount = 0;
        }
    }

    private void disconnect() {
        // Posts to the process thread, so it can be called from native callbacks and other
        // threads. authSuccess is cleared and heartbeats stop before the native disconnect, and
        // the DISCONNECTED event that the core reports drives any reconnect.
        postDelayed(processHandler, new Runnable() {
            @Override
            public void run() {
                authSuccess = false;
                stopPingPong("disconnect");
                imClient.Disconnect();
            }
        }, 0);
    }

    private void notifyException(final String message) {
        // Runs at once on the caller's thread.
        if(exceptionListener != null){
            exceptionListener.onException(IM_EXCEPTION_NULL_PARAM, message);
        }
    }

    private void notifyStateChange(final int state, final int errorCode, final String errorMessage) {
        // Delivered on the process thread; exceptions from the listener are caught so they do not
        // end that thread's loop.
        postDelayed(processHandler, new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    try {
                        stateListener.onStateChange(state, errorCode, errorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0);
    }

    private void notifySyncEvent(final int event) {
        // Delivered on the process thread; unlike state changes, a listener exception here is not
        // caught.
        postDelayed(processHandler, new Runnable() {
            @Override
            public void run() {
                if (syncEventListener != null) {
                    syncEventListener.onSyncEvent(event);
                }
            }
        }, 0);
    }

    private void stopPingPong(String reason) {
        // The codes removed here have the values 1 and 2, the same as PINGPONG_PING and
        // PINGPONG_PING_TIMEOUT. This cancels the heartbeat loop and its pending pong timeout but
        // leaves the probe timer. The miss count starts again at 0.
        IMTraceSpan span = ImTraceReporter.getInstance().buildUserSpan(loginUserId, "stop_ping_pong");
        Map<String, Object> tags = span.getAnnotations();
        tags.put("stop_ping_pong", reason);
        span.setAnnotations(tags);
        ImTraceReporter.writeSpan(span);
        removeMessages(pingPongHandler, PROCESS_RECEIVE_PING_TIMEOUT);
        removeMessages(pingPongHandler, PROCESS_RECEIVE_PONG_TIMEOUT);
        pingMissCount = 0;
    }

    private int computePingInterval() {
        // Example: unset gives 50 s, a custom 10 gives 20 s, and a custom 30 gives 30 s.
        if (customPingInterval == -1) {
            return PING_INTREVAL_DEFAULT;
        } else {
            return Math.max(customPingInterval, PING_INTERVAL_MIN);
        }
    }

    private static void parseAccessPoint(String ap) {
        // Expects "host:port"; for example "h:9000" sets host h and port 9000. Any other number of
        // colon-separated parts is ignored, and a non-numeric port is logged with the address left
        // unchanged.
        String[] parts = ap.split(":");
        if (parts.length == 2) {
            String host = parts[0];
            try {
                int port = Integer.parseInt(parts[1]);
                ImAddressReferee.getInstance().setCurrentAddress(new ApAddress(host, port));
            } catch (Exception e) {
                PhotonLog.error("PIM_INFO", e);
            }
        }
    }

    private void sendWithTimeout(final int type, final String token, final String messageId, final long timeout, final byte[] message, final PhotonIMSendCallback callback) {
        // Records the packet as pending in ImSessionHolder, sends it if already authenticated, and
        // otherwise leaves it for resendPendingMessages after the next auth. The timeout covers
        // both cases: a packet still pending after timeout ms is dropped, its row gets status 3,
        // and the callback receives -1.
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // An entry no longer pending was already answered by the resend after auth.
                if (!ImSessionHolder.getConnectionsCopy().containsKey(messageId)) {
                    return;
                }
                ImSessionHolder.removeConnection(messageId);
                PhotonIMDatabase.getInstance().updateMessageStatus(type, token, messageId, 3);
                if (null != callback) {
                    callback.onSent(-1, "sendPacket timeOut", 0);
                }
            }
        };
        // The timeout is posted before the send task, so it is already queued when the native
        // result checks for it.
        postDelayed(sendHandler, timeoutTask, timeout);
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                // The entry is recorded even without auth, which is what lets
                // resendPendingMessages send it later.
                ImSessionHolder.putConnection(messageId, new ConnectionInfo(messageId, token, type, message, message.length, callback));
                if (!authSuccess) return;
                imClient.SendPacketCallBack(message, message.length, messageId, new SendPacketCallbackCross() {
                    @Override
                    public void method(final int retEc, final String errorMsg, final long currentUnreadCount, final long cost) {
                        // If the timeout task already ran, the caller has been told -1, so this
                        // late result is ignored.
                        if(!hasCallbacksCompat(sendHandler, timeoutTask)){
                            return;
                        }
                        removeCallbacks(sendHandler, timeoutTask);
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                ImSessionHolder.removeConnection(messageId);
                                if (null != callback) {
                                    callback.onSent(retEc, errorMsg, currentUnreadCount);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    private void sendAndStore(final int type, final String token, final String messageId, final byte[] message, final PhotonIMSendCallback callback) {
        // Persistent send path for saved messages. The packet is kept in the in-memory pending map
        // and in the sending-message store, so it can be resent after auth, including from storage
        // after a restart. No timeout is armed, so the callback comes only from a native result.
        postDelayed(sendHandler, new Runnable() {
            @Override
            public void run() {
                ImTraceReporter.getInstance().traceMessageState(messageId, "send_msg", "msg", authSuccess, false);
                ImSessionHolder.putConnection(messageId, new ConnectionInfo(messageId, token, type, message, message.length, callback));
                PhotonIMDatabase.getInstance();
                PhotonIMDatabase.saveSendingMessage(new ConnectionInfo(messageId, token, type, message, message.length));
                if (!authSuccess) return;
                imClient.SendPacketCallBack(message, message.length, messageId, new SendPacketCallbackCross() {
                    @Override
                    public void method(final int retEc, final String errorMsg, final long currentUnreadCount, long cost) {
                        ImTraceReporter.getInstance().traceWithCode(messageId, "msg_ret", retEc, errorMsg);
                        ImConnectReporter reporter = ImConnectReporter.getInstance();
                        // send-message statistics are only reported when enabled by the server config
                        if (reporter.initialized && reporter.enabled && (reporter.indicatorFilter == null
                                || reporter.indicatorFilter.isEmpty() || reporter.indicatorFilter.contains("im-connect-ap"))) {
                            // Cost is capped before reporting; a 7300 ms send is reported as 5000.
                            if (cost > 5000L) {
                                cost = 5000L;
                            }
                            PhotonLog.debug("PIM", "reportSendMsg retEc:" + retEc + " cost:" + cost);
                            if (reporter.realTimeEnabled) {
                                Map<String, Object> attributes = reporter.buildBaseAttributes(cost);
                                attributes.put("ret_ec", retEc);
                                IMRealTimeReport.LogsBean bean = new IMRealTimeReport.LogsBean();
                                bean.setAttributes(attributes);
                                bean.setIndicator("im-send-msg");
                                bean.setTime(System.currentTimeMillis());
                                // The real-time buffer keeps at most 1000 entries by dropping the
                                // oldest first.
                                if (reporter.realTimeReport.getLogs().size() >= 1000) {
                                    reporter.realTimeReport.getLogs().remove(0);
                                }
                                reporter.realTimeReport.getLogs().add(bean);
                                reporter.scheduleRealTimeReport();
                            }
                            if (reporter.periodicEnabled) {
                                IMPeriodicReport report = new IMPeriodicReport();
                                report.setIndicator("im-send-msg");
                                report.setTime(System.currentTimeMillis());
                                Map<String, Object> attributes = reporter.buildBaseAttributes(cost);
                                attributes.put("ret_ec", retEc);
                                report.setAttributes(attributes);
                                // Periodic mode writes each report as JSON to the PIM_REPORT mm
                                // file instead of sending it now.
                                MMFileHelper.write("PIM_REPORT", new Gson().toJson(report));
                            }
                        }
                        PhotonIMDatabase.getInstance();
                        // The stored copy is deleted on any native result, success or error, so a
                        // rejected send is not resent from storage.
                        PhotonIMDatabase.deleteSendingMessage(messageId);
                        postDelayed(sendHandler, new Runnable() {
                            @Override
                            public void run() {
                                ImSessionHolder.removeConnection(messageId);
                                if (null != callback) {
                                    callback.onSent(retEc, errorMsg, currentUnreadCount);
                                }
                            }
                        }, 0);
                    }
                });
            }
        }, 0);
    }

    private void resendPendingMessages() {
        // Runs on the send thread after auth. Entries are read from the native sending-message
        // table only when nothing is pending in memory, for example after a process restart.
        if (ImSessionHolder.hasNoConnections()) {
            PhotonIMDatabase.getInstance();
            ArrayList<ConnectionInfo> connections = new ArrayList<ConnectionInfo>();
            for (SendingMessageCross sendingMessage : IMDatabaseCross.GetInstance().FindSendingMessages()) {
                connections.add(PhotonIMDatabase.toConnectionInfo(sendingMessage));
            }
            PhotonLog.info("PIM_INFO", "Load Resend Msg From DB");
            for (ConnectionInfo connection : connections) {
                ImSessionHolder.putConnection(connection.id, connection);
            }
        }

        // Traces the number of pending packets before resending them.
        if (!ImSessionHolder.hasNoConnections()) {
            int size = ImSessionHolder.getConnections().size();
            IMTraceSpan span = ImTraceReporter.getInstance().buildUserSpan(loginUserId, "resend_msg");
            Map<String, Object> tags = span.getAnnotations();
            tags.put("auth_state", authSuccess);
            tags.put("msg_size", size);
            span.setAnnotations(tags);
            ImTraceReporter.writeSpan(span);
        }

        Iterator<Map.Entry<String, ConnectionInfo>> it = ImSessionHolder.getConnectionsCopy().entrySet().iterator();
        // authSuccess is checked before each entry, so a disconnect during the loop leaves the
        // rest pending for the next auth.
        while (it.hasNext() && authSuccess) {
            final ConnectionInfo connectionInfo = it.next().getValue();
            byte[] buffer;

            ImTraceReporter.getInstance().traceMessageState(connectionInfo.id, "send_msg", "msg", authSuccess, true);
            try {
                // The stored bytes are parsed again to add the is_retry_msg flag. Single-chat,
                // group and custom frames get it; other frames, such as delete or room requests,
                // are resent unchanged.
                Frame.Builder builder = Frame.parseFrom(connectionInfo.data).toBuilder();
                if (Frame.CommandType.forNumber(builder.payloadCase) == Frame.CommandType.MSG) {
                    ChatMessage msg;
                    // The builder may hold the payload as a plain message or through a field
                    // builder, and both forms are read here. The default instance is used when the
                    // payload case does not match the one checked.
                    SingleFieldBuilderV3<ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder> holder = builder.msgBuilder;
                    if (holder == null) {
                        msg = builder.payloadCase != 10 ? ChatMessage.getDefaultInstance() : (ChatMessage) builder.payload;
                    } else {
                        msg = builder.payloadCase != 10 ? ChatMessage.getDefaultInstance() : holder.getMessage();
                    }

                    ChatMessage.Builder resend = ChatMessage.newBuilder(msg);
                    resend.internalGetMutableFlags().getMutableMap().put("is_retry_msg", "1");
                    resend.putAllFlags(resend.internalGetFlags().getMap());
                    builder.setMsg(resend.build());
                } else if (Frame.CommandType.forNumber(builder.payloadCase) == Frame.CommandType.GMSG) {
                    GroupMessage msg;
                    SingleFieldBuilderV3<GroupMessage, GroupMessage.Builder, GroupMessageOrBuilder> holder = builder.gmsgBuilder;
                    if (holder == null) {
                        msg = builder.payloadCase != 11 ? GroupMessage.getDefaultInstance() : (GroupMessage) builder.payload;
                    } else {
                        msg = builder.payloadCase != 11 ? GroupMessage.getDefaultInstance() : holder.getMessage();
                    }

                    GroupMessage.Builder resend = GroupMessage.newBuilder(msg);
                    resend.internalGetMutableFlags().getMutableMap().put("is_retry_msg", "1");
                    resend.putAllFlags(resend.internalGetFlags().getMap());
                    builder.setGmsg(resend.build());

                } else if (Frame.CommandType.forNumber(builder.payloadCase) == Frame.CommandType.CUSTOMMSG) {
                    CustomMessage msg;
                    SingleFieldBuilderV3<CustomMessage, CustomMessage.Builder, CustomMessageOrBuilder> holder = builder.customMsgBuilder;
                    if (holder == null) {
                        msg = builder.payloadCase != 9 ? CustomMessage.getDefaultInstance() : (CustomMessage) builder.payload;
                    } else {
                        msg = builder.payloadCase != 9 ? CustomMessage.getDefaultInstance() : holder.getMessage();
                    }

                    CustomMessage.Builder resend = CustomMessage.newBuilder(msg);
                    resend.internalGetMutableExtras().getMutableMap().put("is_retry_msg", "1");
                    resend.putAllExtras(resend.internalGetExtras().getMap());
                    builder.setCustomMsg(resend.build());
                }

                buffer = builder.build().toByteArray();
            } catch (Exception e) {
                PhotonLog.debug("PIM_INFO", "resend exption:" + e.toString());
                buffer = null;
            }


            // A frame that fails to parse or serializes empty is skipped without sending and
            // without any callback.
            if (buffer == null || buffer.length <= 0) {
                PhotonLog.debug("PIM_INFO", "消息构造失败");
                continue;
            }

            imClient.SendPacketCallBack(buffer, buffer.length, connectionInfo.id, new SendPacketCallbackCross() {
                @Override
                public void method(int retEc, String errorMsg, long currentUnreadCount, long cost) {
                    // Any result removes the entry from ImSessionHolder. If a sendWithTimeout
                    // timeout is still queued for it, that task later finds the entry gone and
                    // returns.
                    ImSessionHolder.removeConnection(connectionInfo.id);
                    if (null != reSendCallback) {
                        reSendCallback.onSent(retEc, errorMsg, currentUnreadCount, connectionInfo.chatType, connectionInfo.chatWith, connectionInfo.id);
                    }
                }
            });

            // Removes the entry from the map being iterated once its packet is handed to the core.
            it.remove();

            try {
                // Spaces resends 100 ms apart. The send thread is blocked meanwhile, so new sends
                // queue behind the resend loop.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public PhotonIMMessage toMessage(final Frame frame) {
        // Converts a parsed frame into a PhotonIMMessage and carries out the effects of its
        // command type. Read, recall, delete and room frames are delivered from here on the
        // receive thread. Single-chat, group and custom frames are only converted and left to the
        // packet receiver. Disconnect and config frames change client state and return an almost
        // empty message, and a stat-log config that turns reporting off returns null.
        final PhotonIMMessage message = new PhotonIMMessage();
        if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.MSG) {
            ChatMessage toMessage = frame.getMsg();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.messageType = ChatMessage.ContentCase.forNumber(toMessage.contentCase).getNumber();
            message.chatType = 1;
            message.status = 0;
            message.extra = toMessage.getExtraMapField().getMap();
            Map<String, String> ext = toMessage.getFlagsMapField().getMap();

            ChatMessage.ContentCase caseType = ChatMessage.ContentCase.forNumber(toMessage.contentCase);
            if (ChatMessage.ContentCase.RAW == caseType) {
                message.body = toCustomBody(toMessage.getRaw());
            }
            if (ChatMessage.ContentCase.TEXT == caseType) {
                message.body = toTextBody(toMessage.getText());
            }
            if (ChatMessage.ContentCase.IMAGE == caseType) {
                message.body = toImageBody(toMessage.getImage());
            }
            if (ChatMessage.ContentCase.AUDIO == caseType) {
                message.body = toAudioBody(toMessage.getAudio());
            }
            if (ChatMessage.ContentCase.VIDEO == caseType) {
                message.body = toVideoBody(toMessage.getVideo());
            }
            if (ChatMessage.ContentCase.LOCATION == caseType) {
                message.body = toLocationBody(toMessage.getLocation());
            }
            if (ChatMessage.ContentCase.FILE == caseType) {
                message.body = toFileBody(toMessage.getFile());
            }

            // Flags are applied after the body is set because applyExtraFlags writes
            // src_description into the body.
            applyExtraFlags(message, ext);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "msg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.GMSG) {
            GroupMessage toMessage = frame.getGmsg();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.messageType = GroupMessage.ContentCase.forNumber(toMessage.contentCase).getNumber();
            message.chatType = 2;
            message.status = 0;
            message.extra = toMessage.getExtraMapField().getMap();
            message.atType = toMessage.atType;
            message.msgAtList = toMessage.atUserIds;
            Map<String, String> ext = toMessage.getFlagsMapField().getMap();

            GroupMessage.ContentCase caseType = GroupMessage.ContentCase.forNumber(toMessage.contentCase);
            if (GroupMessage.ContentCase.RAW == caseType) {
                message.body = toCustomBody(toMessage.getRaw());
            }
            if (GroupMessage.ContentCase.TEXT == caseType) {
                message.body = toTextBody(toMessage.getText());
            }
            if (GroupMessage.ContentCase.IMAGE == caseType) {
                message.body = toImageBody(toMessage.getImage());
            }
            if (GroupMessage.ContentCase.AUDIO == caseType) {
                message.body = toAudioBody(toMessage.getAudio());
            }
            if (GroupMessage.ContentCase.VIDEO == caseType) {
                message.body = toVideoBody(toMessage.getVideo());
            }
            if (GroupMessage.ContentCase.LOCATION == caseType) {
                message.body = toLocationBody(toMessage.getLocation());
            }
            if (GroupMessage.ContentCase.FILE == caseType) {
                message.body = toFileBody(toMessage.getFile());
            }

            applyExtraFlags(message, ext);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "gmsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.ROOMMSG) {
            RoomMessage toMessage = frame.getRoomMsg();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.messageType = RoomMessage.ContentCase.forNumber(toMessage.contentCase).getNumber();
            message.chatType = 4;
            message.status = 0;
            message.extra = toMessage.getExtraMapField().getMap();

            RoomMessage.ContentCase caseType = RoomMessage.ContentCase.forNumber(toMessage.contentCase);
            if (RoomMessage.ContentCase.RAW == caseType) {
                message.body = toCustomBody(toMessage.getRaw());
            }
            if (RoomMessage.ContentCase.TEXT == caseType) {
                message.body = toTextBody(toMessage.getText());
            }
            if (RoomMessage.ContentCase.IMAGE == caseType) {
                message.body = toImageBody(toMessage.getImage());
            }
            if (RoomMessage.ContentCase.AUDIO == caseType) {
                message.body = toAudioBody(toMessage.getAudio());
            }
            if (RoomMessage.ContentCase.VIDEO == caseType) {
                message.body = toVideoBody(toMessage.getVideo());
            }
            if (RoomMessage.ContentCase.LOCATION == caseType) {
                message.body = toLocationBody(toMessage.getLocation());
            }
            if (RoomMessage.ContentCase.FILE == caseType) {
                message.body = toFileBody(toMessage.getFile());
            }

            // Room messages are delivered from here; the packet receiver then stops, since ROOMMSG
            // is not one of the types it stores.
            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }

                    if (messageReceiver != null) {
                        messageReceiver.onReceiveRoomMessage(message);
                    }
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "room");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.MSGREAD) {
            ReadMessage toMessage = frame.getMsgRead();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            // Read receipts get status 6 and carry the ids of the messages read in msgIds; both
            // values are set here, not taken from the frame.
            message.status = 6;
            message.msgIds = toMessage.msgIds;
            message.chatType = 1;

            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }

                    if (messageReceiver != null) {
                        messageReceiver.onReceiveReadMessage(message, frame.getPacketId(), frame.sequence);
                    }
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "msgRead");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.RECALLMSG) {
            RecallMessage toMessage = frame.getRecallMsg();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            // Single recalls set messageType to the frame's command type number; the group recall
            // branch leaves it unset.
            message.messageType = Frame.CommandType.forNumber(frame.payloadCase).getNumber();
            message.status = 1;
            message.chatType = 1;
            message.notic = toMessage.getNotice();
            message.msgIds.add(toMessage.getMsgId());

            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }

                    if (messageReceiver != null) {
                        messageReceiver.onReceiveRecallMessage(message, frame.getPacketId(), frame.sequence);
                    }
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "recallMsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.RECALLGMSG) {
            GroupRecallMessage toMessage = frame.getRecallGmsg();
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.status = 1;
            message.chatType = 2;
            message.notic = toMessage.getNotice();
            message.msgIds.add(toMessage.getMsgId());

            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }

                    if (messageReceiver != null) {
                        messageReceiver.onReceiveRecallMessage(message, frame.getPacketId(), frame.sequence);
                    }
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "recallGMsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.CUSTOMMSG) {
            CustomMessage toMessage = frame.getCustomMsg();
            PhotonIMCustomBody body = new PhotonIMCustomBody();
            // Custom frames become chat type 3. The body's size is the received data length, not
            // the payload's own size field.
            message.chatType = 3;
            message.id = toMessage.getId();
            message.chatWith = getChatWith(frame);
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.extra = toMessage.getExtras().getMap();

            body.arg1 = toMessage.getPayload().arg1;
            body.arg2 = toMessage.getPayload().arg2;
            body.data = toMessage.getPayload().data.toByteArray();
            if (toMessage.getPayload().data != null) {
                body.size = toMessage.getPayload().data.size();
            }
            message.body = body;

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "customMsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.DELMSG) {
            // With no receiver set, the delete frame is not converted and the returned message is
            // empty; the packet receiver then ignores it.
            if (messageReceiver == null) {
                return message;
            }

            DeleteMessage toMessage = frame.getDelMsg();
            message.chatType = 1;
            message.id = toMessage.getId();
            message.from = toMessage.getFrom();
            message.to = toMessage.getTo();
            message.time = toMessage.time;
            message.msgIds = toMessage.msgIds;
            // chatWith is the peer relative to loginUserId, while the other one-to-one types
            // compare with attachedUserId in getChatWith.
            message.chatWith = TextUtils.equals(loginUserId, toMessage.getFrom()) ? toMessage.getTo() : toMessage.getFrom();

            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }
                    messageReceiver.onReceiveDelMessage(message, frame.getPacketId(), frame.sequence);
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "delMsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.DELGMSG) {
            if (messageReceiver == null) {
                return message;
            }

            GroupDeleteMessage toMessage = frame.getDelGmsg();
            message.chatType = 2;
            message.id = toMessage.getId();
            message.to = toMessage.getTo();
            message.chatWith = toMessage.getTo();
            message.time = toMessage.time;
            message.msgIds = toMessage.msgIds;

            postDelayed(receiveHandler, new Runnable() {
                @Override
                public void run() {
                    if (ImSessionHolder.isDuplicateMessage(message.id)) {
                        return;
                    }
                    messageReceiver.onReceiveDelMessage(message, frame.getPacketId(), frame.sequence);
                }
            }, 0);

            ImTraceReporter.getInstance().traceMessageType(message.id, "recv_msg", "delGmsg");
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.DISCONNECT) {
            DisconnectMessage toMessage = frame.getDisconnect();
            // Any server disconnect restarts the back-off. Code 409 is a kick: auto-reconnect is
            // turned off and KICK is reported. Codes 410 and 411 may carry a new access point for
            // the next connect. Other codes only disconnect and reconnect the usual way.
            resetReconnectState();
            if (toMessage.code == 409) {
                forbidAutoConnect = true;
                notifyStateChange(IM_STATE_KICK, 409, "be kicked!");
            } else if (toMessage.code == 410 || toMessage.code == 411) {
                String ap = toMessage.getAddress();
                if (!TextUtils.isEmpty(ap)) {
                    parseAccessPoint(ap);
                }
                reconnectReason = "dis_" + toMessage.code;
            }
            // The client closes its side for every code; whether a reconnect follows depends on
            // forbidAutoConnect when DISCONNECTED arrives.
            disconnect();

            IMTraceSpan span = ImTraceReporter.getInstance().buildUserSpan(loginUserId, "recv_msg");
            Map<String, Object> tags = span.getAnnotations();
            tags.put("ec", toMessage.code);
            tags.put("em", toMessage.getReason());
            tags.put("msg_type", "disconnect");
            span.setAnnotations(tags);
            ImTraceReporter.writeSpan(span);
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.IMTRACECONFIG) {
            StatusMessage config = frame.getTraceConfig();
            // Trace settings are kept in preferences; flushing is scheduled only while they are
            // enabled.
            PhotonIMPreferences.setTraceReportEnable(config.enabled);
            PhotonIMPreferences.setTraceReportInterval(config.interval);
            if (PhotonIMPreferences.isTraceReportEnabled()) {
                ImTraceReporter.getInstance().scheduleFlush();
            } else {
                PhotonLog.debug("PIM_INFO", "TraceConfig Enable False");
            }
        } else if (Frame.CommandType.forNumber(frame.payloadCase) == Frame.CommandType.IMSTATLOGCONFIG) {
            ReportConfig config = frame.getStatLogConfig();
            // A config that turns reporting off returns null, which the packet receiver treats as
            // nothing to deliver. The previous filter and strategy flags stay as they were.
            ImConnectReporter.getInstance().initialized = config.enabled;
            if (!ImConnectReporter.getInstance().initialized) return null;

            StringListMessage settings = config.getSettings();
            ImConnectReporter.getInstance().indicatorFilter = settings.values;
            // The real-time and periodic flags are only ever set to true here. Once either
            // strategy is on in this process, a later config of the other kind does not turn it
            // off.
            if (ReportConfig.ReportStrategyCase.forNumber(config.strategyCase) == ReportConfig.ReportStrategyCase.REALTIMEREPORT) {
                ImConnectReporter.getInstance().realTimeEnabled = true;
                ImConnectReporter.getInstance().scheduleRealTimeReport();
            } else if (ReportConfig.ReportStrategyCase.forNumber(config.strategyCase) == ReportConfig.ReportStrategyCase.PERIODICREPORT) {
                ImConnectReporter.getInstance().periodicEnabled = true;
                int periodSecs = config.getPeriodicReport().period;
                // The period has a floor of 60 s: 30 becomes 60 and 120 stays 120.
                ImConnectReporter.getInstance().periodSeconds = periodSecs > 60 ? periodSecs : 60;
                ImConnectReporter.getInstance().schedulePeriodicReport();
            }
        }
        return message;
    }

    private String getChatWith(Frame frame) {
        // For one-to-one frames returns the party that is not attachedUserId; group, group-recall
        // and room frames use the target id. If neither side matches, or the frame is of any other
        // type, it returns an empty string.
        if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.MSG) {
            String from = frame.getMsg().getFrom();
            String to = frame.getMsg().getTo();
            if (TextUtils.equals(from, attachedUserId)) {
                return to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                return from;
            }
        } else if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.GMSG) {
            return frame.getGmsg().getTo();
        } else if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.ROOMMSG) {
            return frame.getRoomMsg().getTo();
        } else if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.RECALLMSG) {
            String from = frame.getRecallMsg().getFrom();
            String to = frame.getRecallMsg().getTo();

            if (TextUtils.equals(from, attachedUserId)) {
                return to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                return from;
            }
        } else if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.RECALLGMSG) {
            return frame.getRecallGmsg().getTo();
        } else if (Frame.CommandType.forNumber((frame.payloadCase)) == Frame.CommandType.MSGREAD) {
            String from = frame.getMsgRead().getFrom();
            String to = frame.getMsgRead().getTo();
            if (TextUtils.equals(from, attachedUserId)) {
                return to;
            } else if (TextUtils.equals(to, attachedUserId)) {
                return from;
            }
        }

        return "";
    }

    private void sendProbePacket(){
        // Tests an existing connection with one ping: the probe goes out at once, and a 3000 ms
        // timer decides the outcome. A pong clears the pending probe first. If the timer fires
        // instead, the connection is dropped when the network is up, auto-connect is allowed and
        // the user connected before. Calls made while a probe is pending do nothing.
        PhotonLog.info("PIM_INFO", "Send ProbePacket");
        if(!probePending) {
            probePending = true;
            postMessage(pingPongHandler, PINGPONG_PROBE, null, 0);
            postMessage(pingPongHandler, PINGPONG_PROBE_RET, null, 3000);
        }
    }

    /**
     * Message codes handled by pingCallback on pingPongHandler.
     */
    private final static int PINGPONG_PING = 1;
    private final static int PINGPONG_PING_TIMEOUT = 2;
    private final static int PINGPONG_PROBE = 5;
    private final static int PINGPONG_PROBE_RET = 6;

    /**
     * Message codes handled by processCallback on processHandler.
     */
    private final static int PROCESS_AUTH_TIMEOUT = 3;
    private final static int PROCESS_SET_STATE_LISTENER = 7;
    private final static int PROCESS_SET_SYNC_EVENT_LISTENER = 8;
    private final static int PROCESS_SET_RESEND_CALLBACK = 9;
    private final static int PROCESS_SET_MESSAGE_RECEIVER = 10;
    private final static int PROCESS_SET_EXCEPTION_LISTENER = 11;

    /**
     * Used only by stopPingPong on pingPongHandler, where the values 1 and 2 match PINGPONG_PING
     * and PINGPONG_PING_TIMEOUT.
     */
    private static final int PROCESS_RECEIVE_PING_TIMEOUT = 1;
    private static final int PROCESS_RECEIVE_PONG_TIMEOUT = 2;

    private static PhotonIMClient instance = null;

    /**
     * Fixed response timeout in milliseconds for recall and read-receipt packets.
     */
    private final int DEFALUST_TIMEOUT = 2000;

    private Context context;
    /**
     * appKey and context are set only by init in the main process. token and loginUserId are set
     * by performLogin; the network listener ignores changes until both exist.
     */
    private String appKey;
    private String token;
    private String loginUserId;
    private Map<String, String> loginExtras;
    private HandlerThread processThread;
    private Handler processHandler;
    private HandlerThread receiveThread;
    private Handler receiveHandler;
    private HandlerThread sendThread;
    private HandlerThread pingPongThread;
    private Handler sendHandler;
    private Handler pingPongHandler;
    private PhotonIMStateListener stateListener;
    private PhotonIMSyncEventListener syncEventListener;
    private PhotonIMReSendCallback reSendCallback;
    private PhotonIMMessageReceiver messageReceiver;
    private PhotonIMExceptionListener exceptionListener;
    private PacketReceiverCross packetReceiver;
    /**
     * Raw value from setDBMode, 0 (NO_DB) until it is called.
     */
    private int dbMode;
    /**
     * Replaced by the referee's address on every connect. It is read by traces and the connect
     * listener from other threads, hence volatile.
     */
    private volatile ApAddress serverAddress = new ApAddress("default_Address", 8001);
    /**
     * Written on the process thread and by the native DISCONNECTED callback, and read on the send
     * thread before each native send.
     */
    private volatile boolean authSuccess = false;
    private volatile boolean groupSupported = false;
    /**
     * -1 in any of these custom settings means the class default is used.
     */
    private int customPingInterval = -1;
    private int customPongTimeout = -1;
    private int customPongRetryNum = -1;
    /**
     * True from the moment reconnectTask starts a connect until the core reports CONNECTED or
     * DISCONNECTED. The foreground and network-change triggers check it so that reconnects do not
     * overlap.
     */
    private volatile boolean connecting = false;
    /**
     * Runs on the process thread. It first removes any other queued copy of itself so only one
     * reconnect is pending, then connects and counts the attempt at the current back-off level,
     * moving up once maxRetries is reached.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(processHandler, reconnectTask);
            stopPingPong("reconnect");
            connecting = true;
            connect();
            // Trace with the table below: level 0 allows 1 attempt, so the first reconnect moves
            // to level 1. Its 1 s delay applies to the next two failures, then level 2 waits 2 s
            // for eight attempts, and so on up to level 6, whose 32 s delay repeats with no limit.
            reconnectLevels[connectLevel].retryCount += 1;
            if (reconnectLevels[connectLevel].retryCount >= reconnectLevels[connectLevel].maxRetries) {
                if (connectLevel < reconnectLevels.length - 1) {
                    connectLevel += 1;
                    PhotonLog.debug("PIM_CONN", String.format("Auto Connect retry level increase to %d", connectLevel));
                } else {
                    PhotonLog.debug("PIM_IM", "Auto Connect at highest level");
                }
            }
        }
    };
    /**
     * Set by attachUserId; getChatWith uses it to tell which side of a one-to-one frame is local.
     */
    private String attachedUserId;
    /**
     * Last cause of a connection loss, sent with the next auth. It is written from the process,
     * ping and native threads.
     */
    private volatile String reconnectReason;
    /**
     * Records each native state and reports connect cost. CONNECTED leads to auth and DISCONNECTED
     * to a delayed reconnect. SERVERCLOSE and ERRORDISCONNECT go through disconnect, and
     * reconnecting is left to the DISCONNECTED handling.
     */
    private final ConnectStateListenerCross connectStateListener = new ConnectStateListenerCross() {
        @Override
        public void method(ConnectStateCross state, long cost, String errorMessage) {
            PhotonIMClient.this.connectState = state;
            // Cost is reported only for finished attempts: CONNECTED counts as success, and any
            // other state with a positive cost as failure.
            if (cost > 0 && state != ConnectStateCross.CONNECTING) {
                String exception = state == ConnectStateCross.CONNECTED ? "true" : "false";
                ImConnectReporter.getInstance().reportConnect(exception, cost);
            }

            switch (state) {
                case CONNECTING:
                    PhotonLog.info("PIM_CONN", "CONNECTING");
                    notifyStateChange(IM_STATE_CONNECTING, -1, "connecting");
                    break;
                case CONNECTED:
                    PhotonLog.info("PIM_CONN", "CONNECTED");
                    ImAddressReferee.getInstance().onAddressSuccess(serverAddress);
                    ImTraceReporter.getInstance().traceWithCount(loginUserId, "start_auth", serverAddress.host, serverAddress.port);
                    // Set on the first successful connect, even before auth succeeds. It gates
                    // foreground reconnects and disconnects on probe timeout.
                    onceAuth = true;
                    postDelayed(processHandler, new Runnable() {
                        @Override
                        public void run() {
                            sendAuth();
                        }
                    }, 0);
                    break;
                case DISCONNECTED:
                    PhotonLog.info("PIM_CONN", "DISCONNECTED");
                    ImTraceReporter tracer = ImTraceReporter.getInstance();
                    String host = serverAddress.host;
                    int port = serverAddress.port;
                    ImTraceReporter.traceEnabled = true;
                    IMTraceSpan span = tracer.buildUserSpan(loginUserId, "connect_failed");
                    Map<String, Object> tags = span.getAnnotations();
                    tags.put("ap", host + ":" + port);
                    tags.put("reason", errorMessage);
                    span.setAnnotations(tags);
                    ImTraceReporter.writeSpan(span);
                    authSuccess = false;

                    // After a logout, a kick or a listed auth code, nothing further happens here.
                    if (forbidAutoConnect) {
                        return;
                    }

                    // The auth timeout is cancelled because the connection it guarded is gone.
                    removeMessages(processHandler, PROCESS_AUTH_TIMEOUT);
                    if (!forbidAutoConnect) {
                        ImAddressReferee.getInstance().onAddressFailed(serverAddress);
                    }

                    // The delay comes from the current back-off level, for example 4 s at level 3.
                    // Without a usable network the retry is paused until the network listener sees
                    // it return.
                    if (isNetAccessible()) {
                        PhotonLog.info("PIM_CONN", String.format("Reconnect Delay %d Seconds", reconnectLevels[connectLevel].delaySeconds));
                        postDelayed(processHandler, reconnectTask, reconnectLevels[connectLevel].delaySeconds * 1000);
                    } else {
                        PhotonLog.info("PIM_CONN", "Network Unavailable 1, Pause Reconnect");
                        pausedNetAvailable = true;
                    }

                    break;
                case CONNECTFAILED:
                    PhotonLog.info("PIM_CONN", "CONNECTFAILED");
                    // Only records the reason for the next auth; the retry comes from the
                    // DISCONNECTED handling.
                    reconnectReason = "connect_timeout";
                    break;
                case DISCONNECTING:
                    PhotonLog.info("PIM_CONN", "DISCONNECTING");
                    break;
                case SERVERCLOSE:
                case ERRORDISCONNECT:
                    PhotonLog.info("PIM_INFO", "reconnectReason = " + reconnectReason);
                    PhotonLog.info("PIM_INFO", "ERRORDISCONNECT");
                    // A reason set earlier, such as ping_timeout, is kept; otherwise the state
                    // chooses between io_error and close_by_peer.
                    if (TextUtils.isEmpty(reconnectReason)) {
                        reconnectReason = "io_error";
                        if (state == ConnectStateCross.SERVERCLOSE) {
                            reconnectReason = "close_by_peer";
                        }
                    }
                    disconnect();

                    break;
                default:
                    break;
            }

            // connecting is cleared only on these two states, so a reconnect counts as running
            // until one of them arrives.
            if (PhotonIMClient.this.connectState == ConnectStateCross.CONNECTED || PhotonIMClient.this.connectState == ConnectStateCross.DISCONNECTED) {
                connecting = false;
            }
        }
    };
    /**
     * Reacts to connectivity changes once login has stored a token and user id. Losing the network
     * disconnects and pauses reconnects. Recovery resets the back-off, cancels a pending probe
     * timeout and, if reconnects were paused, reconnects at once.
     */
    private final NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onNetworkChanged() {
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(loginUserId)) {
                PhotonLog.info("PIM_CONN", "AuthToken Or AuthUserId is Null");
                return;
            }

            netAvailable = NetworkMonitor.isNetworkAvailable();
            if (netAvailable) {
                PhotonLog.info("PIM_CONN", String.format("NetworkChanged available pausedNetAvailable %s , forbiddenAutoConnect %s",
                        (pausedNetAvailable ? "true" : "false"),
                        (forbidAutoConnect ? "true" : "false")));

                resetReconnectState();
                // Cancels the pending probe timeout. probePending is not cleared here, so new
                // probe requests are ignored until a pong arrives.
                removeMessages(pingPongHandler, PINGPONG_PROBE_RET);
                if (pausedNetAvailable && !forbidAutoConnect) {
                    pausedNetAvailable = false;
                    PhotonLog.info("PIM_CONN", String.format("Reconnect when network recover,isConnecting %s", (connecting ? "true" : "false")));
                    // Skipped when a reconnect is already running or auth has already succeeded.
                    if (!connecting && !authSuccess) {
                        reconnectReason = "net_change";
                        postDelayed(processHandler, reconnectTask, 0);
                    }
                }
                ImTraceReporter.getInstance().traceWithCount(loginUserId, "client_net_available", serverAddress.host, serverAddress.port);
            } else {
                PhotonLog.debug("PIM_CONN", "NetworkChanged Unavailable");
                // Marks the pause so the recovery branch above reconnects once the network
                // returns.
                pausedNetAvailable = true;
                disconnect();
                notifyStateChange(IM_STATE_NET_UNAVAILABLE, -1, "net unavailable");
                ImTraceReporter.getInstance().traceWithCount(loginUserId, "client_net_unavailable", serverAddress.host, serverAddress.port);
            }
        }
    };
    /**
     * True from sendProbePacket until a pong or the 3000 ms probe timeout clears it.
     */
    private volatile boolean probePending = false;
    /**
     * Pong timeouts in a row in the current heartbeat session. A pong resets it, as do
     * stopPingPong and the disconnect at the retry limit.
     */
    private volatile int pingMissCount = 0;

    private void stopClient() {
        // Cancels a queued reconnect and the auth timeout and turns off tracing and connect
        // reporting. It acts only once init has created the process handler.
        if (processHandler != null) {
            removeCallbacks(processHandler, this.reconnectTask);
            removeMessages(processHandler, PROCESS_AUTH_TIMEOUT);
            ImTraceReporter.getInstance();
            ImTraceReporter.disableTracing();
            ImConnectReporter.getInstance().enabled = false;
        }
    }

    private void clearListeners() {
        // reSendCallback and exceptionListener are not cleared here, so they survive logout.
        stateListener = null;
        syncEventListener = null;
        messageReceiver = null;
    }

    /**
     * Any pong, whether for a heartbeat or a probe, cancels the pending pong timeout, resets the
     * miss count and clears a pending probe.
     */
    private final ReceivePongListenerCross pongListener = new ReceivePongListenerCross() {
        @Override
        public void method() {
            IMTraceSpan span = ImTraceReporter.getInstance().buildUserSpan(loginUserId, "pong");
            Map<String, Object> tags = span.getAnnotations();
            tags.put("receive", "pong");
            span.setAnnotations(tags);
            ImTraceReporter.writeSpan(span);

            removeMessages(pingPongHandler, PINGPONG_PING_TIMEOUT);
            resetPingMissCount();

            if (probePending) {
                PhotonLog.info("PIM_INFO", "Recv ProbePacket");
                removeMessages(pingPongHandler, PINGPONG_PROBE_RET);
                clearProbe();
            }
        }
    };

    /**
     * Counts isNetAccessible calls made while the monitor reported no network; auth success and
     * resetReconnectState set it back to 0.
     */
    private AtomicInteger netFailCount = new AtomicInteger(0);
    /**
     * netAvailable holds the monitor's answer at the last network change or probe timeout.
     * pausedNetAvailable marks a reconnect that waits for the network to come back.
     */
    private volatile boolean netAvailable = true;
    private volatile boolean pausedNetAvailable = false;
    /**
     * Set by logout, a kick and the listed auth codes; cleared only by performLogin.
     */
    private volatile boolean forbidAutoConnect = false;
    /**
     * Index into reconnectLevels. Only reconnectTask moves it forward, and resetReconnectState
     * returns it to 0.
     */
    private volatile int connectLevel = 0;
    /**
     * Back-off table of (delay seconds, attempts at that level). The last entry's maxRetries of 0
     * keeps reconnectTask at that level.
     */
    ReconnectLevel[] reconnectLevels = {
            new ReconnectLevel(0, 1),
            new ReconnectLevel(1, 2),
            new ReconnectLevel(2, 8),
            new ReconnectLevel(4, 32),
            new ReconnectLevel(8, 64),
            new ReconnectLevel(16, 128),
            new ReconnectLevel(32, 0),
    };

    private boolean isNetAccessible() {
        // Decides whether a reconnect is worth scheduling. If the monitor reports a network, the
        // answer is true. Otherwise the first 2001 checks in a row still return true and each adds
        // to netFailCount, and the answer turns false once the count exceeds 2000.
        boolean mNetAvailable = netAvailable;
        PhotonLog.info("PIM_CONN", String.format("isNetAccessible : %s (%b, %d)", (mNetAvailable || netFailCount.get() <= 3) ? "Available" : "Unavailable", netAvailable, netFailCount.get()));
        if (NetworkMonitor.isNetworkAvailable()) {
            return true;
        } else {
            int maxFailTime = 1000 * 2;
            if (netFailCount.get() > maxFailTime) {
                return false;
            }
            netFailCount.incrementAndGet();
            return true;
        }
    }

    /**
     * Runs on the process thread. Listener fields are assigned here so their writes are ordered
     * with the other process tasks; each cast relies on the poster using the matching code.
     */
    private final Handler.Callback processCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PROCESS_SET_STATE_LISTENER:
                    stateListener = (PhotonIMStateListener) msg.obj;
                    break;
                case PROCESS_SET_SYNC_EVENT_LISTENER:
                    syncEventListener = (PhotonIMSyncEventListener) msg.obj;
                    break;
                case PROCESS_SET_RESEND_CALLBACK:
                    reSendCallback = (PhotonIMReSendCallback) msg.obj;
                    break;
                case PROCESS_SET_MESSAGE_RECEIVER:
                    messageReceiver = (PhotonIMMessageReceiver) msg.obj;
                    break;
                case PROCESS_SET_EXCEPTION_LISTENER:
                    exceptionListener = (PhotonIMExceptionListener) msg.obj;
                    break;
                // The auth result did not arrive within 5000 ms; disconnecting lets the
                // DISCONNECTED handling retry with this reason.
                case PROCESS_AUTH_TIMEOUT:
                    ImTraceReporter.getInstance().traceWithCount(loginUserId, "auth_timeout", serverAddress.host, serverAddress.port);
                    PhotonLog.info("PIM_CONN", "Auth TimeOut, Disconnect");
                    reconnectReason = "auth_timeout";
                    disconnect();
                    break;
            }
            return true;
        }
    };

    /**
     * Heartbeat loop on the ping thread. Each PINGPONG_PING sends a ping, schedules the next one
     * after the ping interval, and sets a pong timeout. A pong cancels only the timeout, so the
     * pings keep their pace.
     */
    private final Handler.Callback pingCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PINGPONG_PING:
                    imClient.SendPingPacket();
                    postMessage(pingPongHandler, PINGPONG_PING, null, computePingInterval() * 1000);
                    postMessage(pingPongHandler, PINGPONG_PING_TIMEOUT, null, getPongTimeout() * 1000);

                    IMTraceSpan span = ImTraceReporter.getInstance().buildUserSpan(loginUserId, "ping");
                    Map<String, Object> tags = span.getAnnotations();
                    tags.put("send", "ping");
                    span.setAnnotations(tags);

                    ImTraceReporter.writeSpan(span);
                    break;
                case PINGPONG_PING_TIMEOUT:
                    PhotonLog.info("PIM_INFO", "Ping TimeOut");
                    ImTraceReporter.getInstance().traceWithCount(loginUserId, "ping_timeout", serverAddress.host, serverAddress.port);
                    // With the default of 2 retries: the first timeout (miss 0) sends a ping at
                    // once and counts 1, and the second (miss 1) does the same and counts 2. The
                    // third finds 2 not below 2 and disconnects with reason ping_timeout.
                    if (getPingMissCount() < getPongRetryNum()) {
                        // The queued regular ping is removed so the immediate ping restarts the
                        // interval rather than starting a second loop.
                        removeMessages(pingPongHandler, PINGPONG_PING);
                        postMessage(pingPongHandler, PINGPONG_PING, null, 0);
                        incrementPingMissCount();
                    } else {
                        PhotonLog.info("PIM_INFO", "Ping TimeOut Twice，Disconnect");
                        removeMessages(pingPongHandler, PINGPONG_PING);
                        removeMessages(pingPongHandler, PINGPONG_PING_TIMEOUT);
                        resetPingMissCount();

                        reconnectReason = "ping_timeout";
                        disconnect();
                    }
                    break;
                // A probe sends a ping without scheduling the heartbeat loop or a pong timeout;
                // only the PROBE_RET timer judges it.
                case PINGPONG_PROBE:
                    imClient.SendPingPacket();
                    break;

                case PINGPONG_PROBE_RET:
                    PhotonLog.info("PIM_INFO", "ProbePacket TimeOut");
                    clearProbe();
                    // The network state is read again so an offline device does not disconnect
                    // over a probe that could not get through; onceAuth limits this to users who
                    // connected before.
                    netAvailable = NetworkMonitor.isNetworkAvailable();
                    if (netAvailable && !forbidAutoConnect && onceAuth) {
                        PhotonLog.info("PIM_INFO", "ProbePacket TimeOut,Disconnect");
                        reconnectReason = "probe_timeout";
                        disconnect();
                    }
                    break;

            }
            return true;
        }
    };

    private void clearProbe(){
        probePending = false;
    }

    private int getPingMissCount(){
        return pingMissCount;
    }

    private void incrementPingMissCount(){
        pingMissCount++;
    }

    private void resetPingMissCount(){
        pingMissCount = 0;
    }

    private int getPongTimeout(){
        if (customPongTimeout == -1) {
            return PONG_TIMEOUT_DEFALUT;
        }
        return customPongTimeout;
    }

    private int getPongRetryNum(){
        if (customPongRetryNum == -1) {
            return PINGPONG_TIMEOUT_RETRY_NUM;
        }
        return customPongRetryNum;
    }

    private void schedulePing() {
        // Starts the heartbeat after auth; the first ping goes out one interval later, not at
        // once.
        postMessage(pingPongHandler, PINGPONG_PING, null, computePingInterval() * 1000);
    }

    /**
     * Set to true by the first CONNECTED and never set back to false in this class.
     */
    private boolean onceAuth = false;
    /**
     * Last state reported by the core; CONNECTING until the first callback.
     */
    private ConnectStateCross connectState = ConnectStateCross.CONNECTING;
    /**
     * Taken from the native singleton when the client is constructed, after the static block has
     * loaded the library.
     */
    private IMClientCross imClient = IMClientCross.GetInstance();
}
