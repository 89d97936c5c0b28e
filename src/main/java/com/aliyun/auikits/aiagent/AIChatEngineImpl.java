/*
 * Runs a chat session between one user and one AI agent over an IM SDK: startChat logs in, asking
 * the listener for an auth token, and the engine reaches Connected through the SDK's connection
 * events. Text, recorded speech and text-to-speech requests are each sent as framed packets (a
 * JSON header plus an optional binary payload, built by AiabPacket) through the single sender held
 * in streamHolder. History, delete and agent-description requests go as forwarded custom messages
 * with JSON replies. Incoming agent streams are decoded in m0 and dispatched by msgType to
 * handlers that append streamed text to ChatMessage objects, play PCM audio or mark failures.
 * currentRound holds the one exchange in flight, and each new send, voice push or playback first
 * interrupts, stops or clears the previous one; all listener callbacks are posted to the main
 * looper.
 */
package com.aliyun.auikits.aiagent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.aliyun.im.AliVCIMEngine;
import com.aliyun.im.interaction.ImAreaCode;
import com.aliyun.im.interaction.ImAttachment;
import com.aliyun.im.interaction.ImAttachmentProgress;
import com.aliyun.im.interaction.ImAttachmentProgressCallback;
import com.aliyun.im.interaction.ImAttachmentReq;
import com.aliyun.im.interaction.ImAuth;
import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImRequestId;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImTokenCallback;
import com.aliyun.im.interaction.stream.ImStreamDataType;
import com.aliyun.im.interaction.stream.ImStreamMessage;
import com.aliyun.im.interaction.stream.ImStreamReceiverType;
import com.aliyun.im.interaction.stream.ImStreamSender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import logging.Logger;
import network.HttpClientModule;
import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the IM engine as both SDK listener and message listener in loginIm and in
 * startChat's already-logged-in path, and removed again in endChat, so the handlers below only
 * receive events between those calls.
 */
public class AIChatEngineImpl extends ARTCAIChatEngine implements ImSdkListener, ImMessageListener {
    /**
     * Used to initialise the IM engine in loginIm, and passed to each AudioRecorder and
     * ARTCAIChatStreamPlayer that a round creates.
     */
    public Context context;

    /**
     * Every notify method reads this field inside the posted runnable, not when posting, so an
     * event posted before the listener is replaced goes to whichever listener is set when the main
     * thread runs it, and to nobody if it was set to null.
     */
    public EngineListener engineListener = null;

    /**
     * Both are set by startChat and set to null by endChat; send, query and packet-handling code
     * reads userId, agentId and region from them without null checks, so those paths need a
     * started chat.
     */
    public UserInfo userInfo = null;
    public AgentInfo agentInfo = null;

    /**
     * Starts at Init; startChat only proceeds from Init, and most public operations refuse to run
     * unless the state is Connected, reporting InvalidEngineState instead.
     */
    public ARTCAIChatEngineState engineState = ARTCAIChatEngineState.Init;
    /**
     * Holds the last state passed to notifyAgentStateChange; updateAgentState compares its freshly
     * derived state against this value and notifies only on a change.
     */
    public ARTCAIChatAgentState agentState = ARTCAIChatAgentState.Listening;


    /**
     * Sent as sessionId in every request header; when startChat gets an empty id it becomes userId
     * + "_" + agentId, e.g. user "u1" with agent "a1" gives "u1_a1".
     */
    public String sessionId = "";

    /**
     * Posts every listener notification to the main thread, whichever SDK or recorder thread
     * raised it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The single exchange in flight, or null when idle; appendMessage, startTtsRound and
     * startPushVoiceMessage replace it and clearRound empties it. Incoming responses are applied
     * only when their msgType fits roundType and their requestId matches.
     */
    public RoundState currentRound = null;


    /**
     * Messages known to the engine; the findOrCreate helpers search it by requestId and sender,
     * and appendMessage adds both the user's message and the agent's placeholder reply.
     */
    public List<ChatMessage> messageList = new ArrayList<>();
    /**
     * Refilled by fetchVoiceList from the agent description; getVoiceIdList hands out this same
     * list object rather than a copy.
     */
    public List<String> voiceIdList = new ArrayList<>();
    /**
     * Set by startPlayMessage to the voice id it was given, before any request is built.
     */
    public String currentVoiceId = "";

    /**
     * Set by finishPushVoiceMessage and called by handleSpeechTranscription once the final
     * transcription has produced the user's message.
     */
    public MessageCallback responseCallback = null;

    public HttpClientModule.HttpClient httpClient = null;

    /**
     * Set before the describe request is sent, so fetchVoiceList asks at most once per engine
     * instance even when that request fails; endChat does not reset it.
     */
    public boolean voiceListFetched = false;

    public static final String AUI_AI_CHAT_TAG = "AUIAIChat";

    /**
     * msgType values: the Query types and the control types are written into outgoing headers,
     * while TextResponse, TTSResponse, SpeechTranscription and Error are matched on stream packets
     * in m0, and CustomMessage and Subtitle on plain messages in q0.
     */
    public static final String SPEECH_TRANSCRIPTION_TYPE = "SpeechTranscription";
    public static final String ERROR_TYPE = "Error";
    public static final String DELETE_DIALOGUE_TYPE = "DeleteAIAgentDialogue";
    public static final String LIST_DIALOGUES_TYPE = "ListAIAgentDialogues";
    public static final String DESCRIBE_AGENT_TYPE = "DescribeAIAgent";
    public static final String CUSTOM_MESSAGE_TYPE = "CustomMessage";

    public static final String SUBTITLE_TYPE = "Subtitle";

    /**
     * TEXT_QUERY_TYPE, TTS_QUERY_TYPE and SPEECH_QUERY_TYPE also serve as RoundState.roundType,
     * which decides which incoming responses a round accepts.
     */
    public static final String TEXT_QUERY_TYPE = "TextQuery";
    public static final String TEXT_RESPONSE_TYPE = "TextResponse";

    public static final String TTS_QUERY_TYPE = "TTSQuery";
    public static final String TTS_RESPONSE_TYPE = "TTSResponse";

    public static final String SPEECH_QUERY_TYPE = "SpeechQuery";

    /**
     * Serialised into each request's templateConfig, or "{}" when null; startPlayMessage creates
     * it when null and always overwrites its voiceId.
     */
    public ChatParams chatParams = null;
    /**
     * Sent unchanged as the header's userData field, with "{}" when null.
     */
    public String userData = null;

    // Holder for stream sender
    public StreamSenderHolder streamHolder = new StreamSenderHolder();


    // Audio player listener
    public ARTCAIChatStreamPlayer.ARTCAIChatStreamPlayerListener playerListener = new ARTCAIChatStreamPlayer.ARTCAIChatStreamPlayerListener() {
        @Override
        public void onStateChanged(ARTCAIChatStreamPlayer.ARTCAIChatStreamState state) {
            // Maps the player's state onto the message play state; any other player state stays
            // Init. The change is reported against the current round's ttsMessage, or against null
            // when the round has none.
            ARTCAIChatMessagePlayState playState = ARTCAIChatMessagePlayState.Init;
            if (state == ARTCAIChatStreamPlayer.ARTCAIChatStreamState.Playing) {
                playState = ARTCAIChatMessagePlayState.Playing;
            } else if (state == ARTCAIChatStreamPlayer.ARTCAIChatStreamState.Stopped) {
                playState = ARTCAIChatMessagePlayState.Stopped;
            } else if (state == ARTCAIChatStreamPlayer.ARTCAIChatStreamState.Failed) {
                playState = ARTCAIChatMessagePlayState.Failed;
            }

            if (currentRound.ttsMessage != null) {
                notifyPlayStateChange(currentRound.ttsMessage, playState);
            } else {
                notifyPlayStateChange(null, playState);
            }

            // A Stopped or Failed player ends the playback round; because the player is no longer
            // Playing at that point, stopPlayMessage sends no reject and only stops the player and
            // clears the round.
            if (playState == ARTCAIChatMessagePlayState.Failed || playState == ARTCAIChatMessagePlayState.Stopped) {
                stopPlayMessage();
            }
        }
    };

    // Audio recorder listener
    public AudioRecorder.RecorderListener recorderListener = new AudioRecorder.RecorderListener() {
        @Override
        public void onAudioData(String requestId, byte[] data, int channels, int sampleRate) {
            // Audio is forwarded only while the matching speech round is current and the stream
            // sender exists; chunks that arrive before openStream has created the sender are
            // dropped.
            if (currentRound != null && requestId.equals(currentRound.requestId)) {
                if (currentRound.roundType.equals(AIChatEngineImpl.SPEECH_QUERY_TYPE)) {
                    if (streamHolder.sender != null) {
                        JSONObject header = new JSONObject();
                        try {
                            // Each chunk carries a full header with isEnd false; the closing
                            // header with isEnd true and no audio is sent by
                            // finishPushVoiceMessage.
                            header.put("msgType", AIChatEngineImpl.SPEECH_QUERY_TYPE);
                            header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
                            header.put("requestId", requestId);
                            header.put("aiAgentId", agentInfo.agentId);
                            header.put("sessionId", sessionId);
                            header.put("isEnd", false);
                            header.put("format", "pcm");
                            header.put("sampleRate", sampleRate);
                            header.put("channels", channels);
                            // The recorder's samples are described as 16-bit PCM at the sample
                            // rate and channel count it reports, which are 16000 Hz and 1 channel
                            // for recorders made in startPushVoiceMessage.
                            header.put("bitDepth", 16);
                            header.put("templateConfig", chatParams != null ? chatParams.toJson() : "{}");
                            header.put("userData", userData != null ? userData : "{}");

                            // Send audio packet
                            AiabPacket packet = new AiabPacket(header, data);
                            // Frames the chunk as the magic bytes, a 2-byte JSON length, the JSON,
                            // a 2-byte audio length and the audio; a 640-byte chunk gets length
                            // bytes 0x02 0x80.
                            byte[] audioData = packet.toBytes();
                            // Passes false for its last argument, where the closing packet in
                            // finishPushVoiceMessage passes true.
                            streamHolder.sender.sendByteData(audioData, audioData.length, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(String requestId, int errorCode, String errorMsg) {
            Logger.error("onStreamRecorderError, requestId: " + requestId + ", errorCode: " + errorCode + ", errorMsg: " + errorMsg);
            // Reports VoiceMessageRecordFailed but leaves the round, recorder and stream as they
            // are; cancelPushVoiceMessage or a new request clears them.
            notifyError(ARTCAIChatErrorCode.VoiceMessageRecordFailed.ordinal(), errorMsg, requestId);
        }
    };

    /**
     * Sends the header JSON to the agent as a forwarded custom message and treats the reply data
     * as JSON. A reply coded "Success" or "ChatLogNotFound" goes to onSuccess, any other code to
     * onFailure with ChatInternalError and the reply's message; a reply that isn't JSON or lacks
     * those keys is only logged.
     */
    public final void sendImControllerMessage(final String requestId, JSONObject header, JsonCallback callback) {
        ImForwardMessageReq req = new ImForwardMessageReq.Builder(agentInfo.agentId, header.toString()).build();
        AliVCIMEngine.instance().getMessageManager().forwardCustomMessage(req, new ImSdkValueCallback<ImForwardMessageRsp>() {
            @Override
            public void c(ImForwardMessageRsp rsp) {
                if (callback != null) {
                    String content = rsp.getData();
                    try {
                        JSONObject json = new JSONObject(content);
                        String status = json.getString("code");
                        // Treating ChatLogNotFound like Success lets a query with no stored
                        // history reach onSuccess; queryMessageList then finds no dialogues and
                        // returns an empty list.
                        if (status != null && (status.equals("Success") || status.equals("ChatLogNotFound"))) {
                            callback.onSuccess(requestId, json);
                        } else {
                            callback.onFailure(requestId, ARTCAIChatErrorCode.ChatInternalError.ordinal(), json.getString("message"));
                        }
                    } catch (JSONException e) {
                        Logger.error("sendIMControllerMessage parase json failed");
                    }
                }
            }

            @Override
            public void a(com.aliyun.im.common.Error error) {
                if (callback != null) {
                    // SDK failures pass the SDK's own code and message through, not an
                    // ARTCAIChatErrorCode ordinal.
                    callback.onFailure(requestId, error.code, error.msg);
                }
            }
        });
    }

    /**
     * Opens a stream to the agent only when no sender is held, then sends the given JSON as a
     * header-only packet as soon as the sender arrives. The end listener reports success with the
     * requestId read from that JSON when the stream ends with code 0, and failure otherwise; with
     * code 0 and no callback it logs the failure line.
     */
    public final void createStreamAndSend(final JSONObject object, final StreamCallback callback) {
        if (streamHolder.sender == null) {
            ImCreateStreamMessageReq request = new ImCreateStreamMessageReq.Builder(agentInfo.agentId)
                    .receiverType(ImStreamReceiverType.REGISTER_URL)
                    .dataType(ImStreamDataType.FILE)
                    .listener(new ImStreamSender.OnStreamListener() {
                        @Override
                        public void a(String streamId, int endCode, int subCode, String subMsg) {
                            if (endCode == 0) {
                                if (callback != null) {
                                    try {
                                        callback.onSuccess(object.getString("requestId"), streamId);
                                        return;
                                    } catch (JSONException e) {
                                        Logger.info("onStreamEnd get requestId failed，streamId: " + streamId);
                                        return;
                                    }
                                }
                            }
                            Logger.info("onStreamEnd failed, endCode:" + endCode + ", subCode:" + subCode + ", subMsg:" + subMsg + ", streamId:" + streamId);
                            if (callback != null) {
                                try {
                                    callback.onFailure(object.getString("requestId"), endCode, "subCode:" + subCode + ", subMsg:" + subMsg);
                                } catch (JSONException e) {
                                    Logger.error("onStreamEnd get requestId failed，streamId: " + streamId);
                                }
                            }
                        }
                    }).build();

            AliVCIMEngine.instance().getMessageManager().createStreamMessage(request, new ImSdkValueCallback<ImStreamSender>() {
                @Override
                public void c(ImStreamSender sender) {
                    // The sender is stored before the packet is sent, so later code using
                    // streamHolder.sender reaches this same stream.
                    streamHolder.sender = sender;
                    AiabPacket packet = new AiabPacket(object, null);
                    try {
                        byte[] data = packet.toBytes();
                        streamHolder.sender.sendByteData(data, data.length, true);
                    } catch (IOException e) {
                        Logger.error("create stream message failed");
                    }
                }

                @Override
                public void a(com.aliyun.im.common.Error error) {
                    Logger.error("createStreamMessage failed, error: " + error.toString());
                    if (callback != null) {
                        try {
                            // Creation failures report SendMessageFailed with the SDK's code and
                            // message folded into the text.
                            callback.onFailure(object.getString("requestId"), ARTCAIChatErrorCode.SendMessageFailed.ordinal(), "code:" + error.code + ", msg:" + error.msg);
                        } catch (JSONException e) {
                            Logger.error("get requestId failed");
                        }
                    }
                }
            });
        }
    }

    /**
     * Like createStreamAndSend but sends nothing: it stores the new sender and reports its stream
     * id, and the end listener reports only nonzero end codes as failures.
     */
    public final void createStreamMessage(final String requestId, final StreamCallback callback) {
        if (streamHolder.sender == null) {
            ImCreateStreamMessageReq request = new ImCreateStreamMessageReq.Builder(agentInfo.agentId)
                    .receiverType(ImStreamReceiverType.REGISTER_URL)
                    .dataType(ImStreamDataType.FILE)
                    .listener(new ImStreamSender.OnStreamListener() {
                        @Override
                        public void a(String streamId, int endCode, int subCode, String subMsg) {
                            if (endCode != 0) {
                                if (callback != null) {
                                    callback.onFailure(requestId, endCode, "subCode:" + subCode + ", subMsg:" + subMsg);
                                }
                            }
                        }
                    }).build();

            AliVCIMEngine.instance().getMessageManager().createStreamMessage(request, new ImSdkValueCallback<ImStreamSender>() {
                @Override
                public void c(ImStreamSender sender) {
                    streamHolder.sender = sender;
                    callback.onSuccess(requestId, sender.getStreamId());
                }

                @Override
                public void a(com.aliyun.im.common.Error error) {
                    Logger.error("create message failed: errorCode=" + error.code + ", errorMsg=" + error.msg);
                    if (callback != null) {
                        callback.onFailure(requestId, ARTCAIChatErrorCode.SendMessageFailed.ordinal(), "code:" + error.code + ", msg:" + error.msg);
                    }
                }
            });
        }
    }

    /**
     * Connected also triggers the one-time voice list fetch. The old state is read from the field
     * before it is overwritten, which is why notify runs first; the listener is notified even when
     * the state does not change.
     */
    public final void updateEngineState(ARTCAIChatEngineState state) {
        if (state == ARTCAIChatEngineState.Connected) {
            fetchVoiceList();
        }
        notifyEngineStateChange(engineState, state);
        engineState = state;
    }

    /**
     * Tracks parallel agent outputs for one request that differ by nodeId. The first becomes
     * textMessage when none is set; each later one with another nodeId is added once to
     * currentRound.messages, which the text, error and interrupt handlers finish, fail or
     * interrupt alongside textMessage. Nothing is added while textMessage has an empty nodeId.
     */
    public final void addAlternativeMessage(ChatMessage alternativeMessage) {
        if (TextUtils.isEmpty(alternativeMessage.nodeId)) {
            return;
        }
        if (currentRound != null && currentRound.requestId.equals(alternativeMessage.requestId)) {
            if (currentRound.textMessage == null) {
                currentRound.textMessage = alternativeMessage;
            } else {
                if (!TextUtils.isEmpty(currentRound.textMessage.nodeId)) {
                    if (!alternativeMessage.nodeId.equals(currentRound.textMessage.nodeId)) {
                        boolean isAlternative = false;
                        for (ChatMessage message : currentRound.messages) {
                            String nodeIdTmp = message.nodeId;
                            if (nodeIdTmp != null && nodeIdTmp.equals(alternativeMessage.nodeId)) {
                                isAlternative = true;
                                break;
                            }
                        }

                        if (!isAlternative) {
                            currentRound.messages.add(alternativeMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the agent state from the current round's textMessage: no round or no textMessage, or
     * a Failed, Interrupted or Finished message, gives Listening; Printing gives Replaying; any
     * other state, such as the Transfering placeholder made in appendMessage, gives Thinking. TTS
     * and speech rounds have no textMessage and so always read as Listening.
     */
    public final void updateAgentState() {
        ARTCAIChatAgentState oldState = agentState;
        ARTCAIChatAgentState newState = ARTCAIChatAgentState.Listening;
        ChatMessage currentMessage = null;
        if (currentRound != null && currentRound.textMessage != null) {
            ChatMessage message = currentRound.textMessage;
            currentMessage = message;
            if (message.messageState == ARTCAIChatMessageState.Failed ||
                    message.messageState == ARTCAIChatMessageState.Interrupted ||
                    message.messageState == ARTCAIChatMessageState.Finished) {
                newState = ARTCAIChatAgentState.Listening;
            } else if (message.messageState == ARTCAIChatMessageState.Printing) {
                newState = ARTCAIChatAgentState.Replaying;
            } else {
                newState = ARTCAIChatAgentState.Thinking;
            }
        }

        if (oldState != newState) {
            // Notifies only on a change; notifyAgentStateChange stores the new state at once, so a
            // second call in a row with the same round does nothing.
            notifyAgentStateChange(newState, currentMessage == null ? "" : currentMessage.requestId);
        }
    }

    /**
     * Asks the agent for its description once per engine and replaces voiceIdList with
     * templateConfig.messageChat.voiceIdList from the reply. Any parse failure in the reply is
     * printed and the list is left as it was; a non-string entry stops the copy with the earlier
     * entries already added.
     */
    public final void fetchVoiceList() {
        if (agentInfo == null) {
            return;
        }
        if (voiceListFetched) {
            return;
        }
        voiceListFetched = true;
        JSONObject header = new JSONObject();
        try {
            header.put("msgType", DESCRIBE_AGENT_TYPE);
            header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
            final String requestId = UUID.randomUUID().toString();
            header.put("requestId", requestId);
            header.put("aiAgentId", agentInfo.agentId);
            sendImControllerMessage(requestId, header, new JsonCallback() {
                @Override
                public void onSuccess(String requestId1, JSONObject json) {
                    if (requestId.equals(requestId1)) {
                        try {
                            if (json.has("templateConfig")) {
                                // templateConfig arrives as a string that holds JSON, so it is
                                // read as text and parsed a second time.
                                JSONObject config = new JSONObject(json.optString("templateConfig"));
                                if (config.has("messageChat")) {
                                    JSONObject chat = config.getJSONObject("messageChat");
                                    if (chat != null && chat.has("voiceIdList")) {
                                        JSONArray voiceList = chat.getJSONArray("voiceIdList");
                                        voiceIdList.clear();
                                        for (int i = 0; i < voiceList.length(); i++) {
                                            String voiceId = (String) voiceList.get(i);
                                            voiceIdList.add(voiceId);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String requestId, int errorCode, String errorMsg) {
                    Logger.info("fetchVoiceList failed, errorCode " + errorCode + ", errorMsg " + errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In AUTO mode a region that doesn't start with "cn" selects SEA, while an empty region or one
     * like "cn-shanghai" keeps DEFAULT; CN and OVERSEA modes ignore the region. For example AUTO
     * with "ap-southeast-1" gives SEA.
     */
    public final ImAreaCode resolveAreaCode() {
        ImAreaCode areaCode = ImAreaCode.DEFAULT;
        if (ARTCAICallBase.sdkEnv == ARTCAICallBase.ARTCAICallSDKEnv.AUTO) {
            if (!TextUtils.isEmpty(agentInfo.region)) {
                if (!agentInfo.region.startsWith("cn")) {
                    areaCode = ImAreaCode.SEA;
                }
            }
        } else if (ARTCAICallBase.sdkEnv == ARTCAICallBase.ARTCAICallSDKEnv.CN) {
            areaCode = ImAreaCode.CN;
        } else if (ARTCAICallBase.sdkEnv == ARTCAICallBase.ARTCAICallSDKEnv.OVERSEA) {
            areaCode = ImAreaCode.SEA;
        }
        return areaCode;
    }

    public AIChatEngineImpl(Context context) {
        // Only stores the context; the engine stays in Init until startChat.
        this.context = context;
    }


    /**
     * Reuses the user's own message with the same requestId, overwriting its text, so resending a
     * request id updates the earlier object. A new message is not added to messageList here;
     * appendMessage adds it once the send succeeds.
     */
    public final ChatMessage findOrCreateMessageForUser(String requestId, String text) {
        for (ChatMessage message : messageList) {
            if (message.requestId.equals(requestId) && message.senderId.equals(userInfo.userId)) {
                message.text = text;
                return message;
            }
        }
        ChatMessage message = new ChatMessage(requestId, text);
        return message;
    }


    /**
     * Returns the agent's message for the request, creating an empty Printing one and adding it to
     * messageList when none exists, so each requestId gets at most one agent message through this
     * path.
     */
    public final ChatMessage findOrCreateMessage(String requestId) {
        for (ChatMessage message : messageList) {
            if (message.requestId.equals(requestId) && message.senderId.equals(agentInfo.agentId)) {
                return message;
            }
        }
        ChatMessage message = new ChatMessage(requestId, agentInfo.agentId, ARTCAIChatMessageState.Printing, "");
        messageList.add(message);
        return message;
    }


    /**
     * Matches agent messages of the request whose nodeId is empty or equal to metadata.nodeId,
     * taking the first in list order. For example a placeholder with no nodeId is returned for
     * node "n1"; once it holds "n1", a packet for "n2" skips it and creates a second message for
     * the same request.
     */
    public final ChatMessage findOrCreateMessageWithMetadata(String requestId, AliImsMetadata metadata) {
        for (ChatMessage message : messageList) {
            if (message.requestId.equals(requestId) && message.senderId.equals(agentInfo.agentId)) {
                if (!TextUtils.isEmpty(message.nodeId)) {
                    if (message.nodeId == null || !message.nodeId.equals(metadata.nodeId)) {
                        continue;
                    }
                }
                return message;
            }
        }
        ChatMessage message = new ChatMessage(requestId,
                agentInfo.agentId,
                ARTCAIChatMessageState.Printing, "");
        message.nodeId = metadata.nodeId;
        message.extend = metadata.extend;
        messageList.add(message);
        return message;
    }

    /**
     * Needs appId, appSign and token; otherwise it reports InvalidAuthInfo without touching the
     * engine state. The IM engine is uninitialised and initialised again with this login's device
     * id, keys and area code, and the listeners are attached before login so the connection events
     * reach f0, g0 and e0.
     */
    public final void loginIm(AuthToken token) {
        if (TextUtils.isEmpty(token.appId) || TextUtils.isEmpty(token.appSign) || TextUtils.isEmpty(token.token)) {
            Logger.error("invalid appId or appSign");
            notifyError(ARTCAIChatErrorCode.InvalidAuthInfo.ordinal(), "invalid appId or appSign", null);
            return;
        }

        ImSdkConfig config = new ImSdkConfig();
        config.deviceId = userInfo.deviceId;
        config.appId = token.appId;
        config.appSign = token.appSign;
        config.areaCode = resolveAreaCode();

        AliVCIMEngine.instance().unInit();
        AliVCIMEngine.instance().init(context, config);
        AliVCIMEngine.instance().addSdkListener(this);
        AliVCIMEngine.instance().getMessageManager().addMessageListener(this);

        ImLoginReq loginReq = new ImLoginReq();
        loginReq.user.userId = userInfo.userId;
        loginReq.userAuth = new ImAuth();
        loginReq.userAuth.nonce = token.nonce;
        loginReq.userAuth.role = token.role;
        loginReq.userAuth.timestamp = token.timestamp;
        loginReq.userAuth.token = token.token;
        // The login callback below only logs success; the move to Connected happens in f0. Login
        // failure reports InvalidAuthInfo but leaves the state at Connecting.
        updateEngineState(ARTCAIChatEngineState.Connecting);
        AliVCIMEngine.instance().login(loginReq, new ImSdkCallback() {
            @Override
            public void b() {
                Logger.info("IM log success");
            }

            @Override
            public void a(com.aliyun.im.common.Error error) {
                Logger.error("IM log failed:" + error.code);
                notifyError(ARTCAIChatErrorCode.InvalidAuthInfo.ordinal(), error.msg, null);
            }
        });
    }

    public void notifyAgentStateChange(final ARTCAIChatAgentState state, final String requestId) {
        Logger.info("OnAgentResponseStateChange: [agentState: " + state + ", requestId: " + requestId + "]");
        // agentState is stored synchronously, before the post, so updateAgentState sees the new
        // value straight away even though the listener hears of it later.
        agentState = state;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onAgentStateChanged(state, requestId);
                }
            }
        });
    }

    public void notifyEngineStateChange(final ARTCAIChatEngineState oldState, final ARTCAIChatEngineState newState) {
        // Only posts the event; updateEngineState stores the new state into engineState after
        // calling this.
        Logger.info("onEngineStateChange: [oldState: " + oldState + ", newState: " + newState + "]");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onEngineStateChanged(oldState, newState);
                }
            }
        });
    }

    public void notifyError(final int code, final String errMsg, final String requestId) {
        // ChatError is created on the main thread from the captured code and text; requestId may
        // be null or empty when the error belongs to no request.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onError(new ChatError(code, errMsg), requestId);
                }
            }
        });
    }

    public void notifyPlayStateChange(final ChatMessage message, final ARTCAIChatMessagePlayState playState) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onPlayStateChanged(message, playState);
                }
            }
        });
    }

    public void notifyCustomMessage(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onReceivedCustomMessage(text);
                }
            }
        });
    }


    public void notifyMessageUpdate(final ChatMessage message) {
        // The message object is captured by reference, so changes made before the runnable runs,
        // such as more streamed text, are what the listener sees.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onMessageUpdated(message);
                }
            }
        });
    }

    public void notifyUserMessageUpdate(final ChatMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (engineListener != null) {
                    engineListener.onUserMessageUpdated(message);
                }
            }
        });
    }

    // Implement IM listeners
    public void f0() {
        // Reaching Connected also starts the one-time voice list fetch through updateEngineState.
        Logger.info("IM onConnectSuccess");
        updateEngineState(ARTCAIChatEngineState.Connected);
    }

    public void g0() {
        Logger.info("IM onConnecting");
        updateEngineState(ARTCAIChatEngineState.Connecting);
    }

    public void e0(com.aliyun.im.common.Error error) {
        // A failed connection changes the state to ConnectFailed without posting an onError event.
        Logger.error("IM onConnectFailed, code: " + error.code + ", msg: " + error.msg);
        updateEngineState(ARTCAIChatEngineState.ConnectFailed);
    }


    public void p0(ArrayList<ImGroupInfo> arrayList) {
        // Reconnection only logs; the engine state is not changed here.
        Logger.info("IM onReconnectSuccess");
    }

    public void h0(String s, String s1) {
    }

    public void i0(int code) {
        Logger.error("IM onDisconnect, code: " + code);
        // Maps the disconnect code: 2 becomes KickedOutBySystem, 4 becomes KickedByUserReplace,
        // and any other code UnknownError. The error is posted before the state moves to
        // Disconnected, so with code 4 the listener gets onError(KickedByUserReplace) first.
        ARTCAIChatErrorCode errorCode = ARTCAIChatErrorCode.UnknownError;
        if (code == 2) {
            errorCode = ARTCAIChatErrorCode.KickedOutBySystem;
        } else if (code == 4) {
            errorCode = ARTCAIChatErrorCode.KickedByUserReplace;
        }

        notifyError(errorCode.ordinal(), "IM onDisconnect, code: " + code, "");
        updateEngineState(ARTCAIChatEngineState.Disconnected);
    }

    public void j0(ImLinkStateEvent event) {
        Logger.info("IM onLinkStateEvent, current: " + event.getCurrentState().getValue() + ", previous: " + event.getPreviousState().getValue());
    }

    public void v0(ImTokenCallback imTokenCallback) {
        // Renews the token through the listener and answers the SDK's callback with a new ImAuth
        // built from nonce, role, timestamp and token. Without a listener, or when the listener
        // supplies a null token, the SDK callback is never answered; the null case also reports
        // InvalidAuthInfo.
        Logger.error("IM onTokenExpired");
        if (engineListener != null) {
            engineListener.onAuthRequested(userInfo.userId, new TokenCallback() {
                @Override
                public void onAuthInfo(AuthToken token) {
                    if (token == null) {
                        Logger.error("renew token failed, token is null");
                        notifyError(ARTCAIChatErrorCode.InvalidAuthInfo.ordinal(), "renew token failed, ARTCAIChatAuthToken is null", null);
                        return;
                    }
                    ImAuth newAuth = new ImAuth();
                    newAuth.nonce = token.nonce;
                    newAuth.role = token.role;
                    newAuth.timestamp = token.timestamp;
                    newAuth.token = token.token;
                    imTokenCallback.onSuccess(() -> newAuth);
                }
            });
        }
    }

    public void r0(ImMessage message, String s) {

    }

    public void q0(ImMessage message) {
        try {
            // Plain messages must be JSON with a msgType: CustomMessage passes data.text to
            // onReceivedCustomMessage, and Subtitle builds a ChatMessage from data and reports it
            // without touching messageList or currentRound. Other types are ignored, and non-JSON
            // data is only logged.
            JSONObject dataJson = new JSONObject(message.data);
            if (dataJson.getString("msgType") != null) {
                String msgType = dataJson.getString("msgType");
                if (msgType.equals(CUSTOM_MESSAGE_TYPE)) {
                    JSONObject commandJson = dataJson.getJSONObject("data");
                    String commandText = commandJson.getString("text");
                    notifyCustomMessage(commandText);
                } else if (msgType.equals(SUBTITLE_TYPE)) {
                    JSONObject dataJson1 = dataJson.getJSONObject("data");
                    ChatMessage chatMessage = new ChatMessage(dataJson1, userInfo.userId, agentInfo.agentId);
                    notifyMessageUpdate(chatMessage);
                }
            }
        } catch (JSONException e) {
            Logger.error("onRecvC2cMessage, msg is not json" + message.data);
        }
    }

    public void m0(ImStreamMessage message) {
        // Only streams sent by the current agent are decoded; after endChat agentInfo is null and
        // every stream is ignored.
        if (agentInfo != null && message.getSender().userId.equals(agentInfo.agentId)) {
            // Decode stream data
            AiabPacket packet = new AiabPacket(message.getData().getByteData());
            if (packet.json != null) {
                try {
                    if (packet.json.getString("msgType") != null) {
                        if (packet.json.getString("msgType").equals(TEXT_RESPONSE_TYPE)) {
                            // The stream's message id is passed on as the round's streamId;
                            // interruptAgentResponse and stopPlayMessage later reject that id to
                            // stop the agent.
                            handleTextResponse(packet.json, message.getMessageId());
                        } else if (packet.json.getString("msgType").equals(ERROR_TYPE)) {
                            handleErrorMessage(packet.json);
                        } else if (packet.json.getString("msgType").equals(TTS_RESPONSE_TYPE)) {
                            handleTtsResponse(packet, message.getMessageId());
                        } else if (packet.json.getString("msgType").equals(SPEECH_TRANSCRIPTION_TYPE)) {
                            handleSpeechTranscription(packet.json, message.getMessageId());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void u0(String s, int i, int i1, String s1) {
        // Stream end is only logged here; completion of requests is handled through the isEnd
        // flags inside the packets.
        Logger.info("IM onStreamMessageEnd, messageId: " + s + ", endCode: " + i + ", subCode: " + i1 + ", subMsg: " + s1);
    }

    public final void handleErrorMessage(JSONObject json) {
        try {
            Logger.info("onReceiveErrorMessage :" + json.toString());
            // requestId is required: without it getString throws and nothing, not even the error,
            // is reported. For the current text round the failed output is picked by nodeId when
            // the metadata has one, or else the request's agent message; other round types only
            // get the error event.
            String requestId = json.getString("requestId");
            boolean hasMetadata = false;
            AliImsMetadata metadata = null;
            ChatError error = parseError(json);
            if (requestId != null) {
                if (currentRound != null && currentRound.requestId.equals(requestId)) {
                    if (currentRound.roundType.equals(TEXT_QUERY_TYPE)) {
                        if (json.has("aliImsMetadata")) {
                            JSONObject metaJson = json.getJSONObject("aliImsMetadata");
                            metadata = new AliImsMetadata(metaJson);
                            hasMetadata = true;
                        }
                        ChatMessage message;

                        if (hasMetadata && metadata != null && !TextUtils.isEmpty(metadata.nodeId)) {
                            message = findOrCreateMessageWithMetadata(requestId, metadata);
                        } else {
                            message = findOrCreateMessage(requestId);
                        }
                        message.messageState = ARTCAIChatMessageState.Failed;
                        // With metadata, a still-open textMessage belonging to another node is
                        // failed as well, so the whole round reads as failed.
                        if (hasMetadata && currentRound.textMessage != null && !currentRound.textMessage.isEnd && !(currentRound.textMessage.nodeId.equals(message.nodeId))) {
                            currentRound.textMessage.messageState = ARTCAIChatMessageState.Failed;
                            notifyMessageUpdate(currentRound.textMessage);
                        }
                        if (currentRound.messages.size() > 0) {

                            for (ChatMessage tmp : currentRound.messages) {
                                // Only alternatives that have not ended and differ from the failed
                                // message's node are changed; finished ones keep their state.
                                if (!tmp.isEnd && !tmp.nodeId.equals(message.nodeId)) {
                                    tmp.messageState = ARTCAIChatMessageState.Failed;
                                    notifyMessageUpdate(tmp);
                                }
                            }
                        }
                        // The round is cleared before updateAgentState so the agent state derives
                        // from a null round and becomes Listening.
                        clearRound();
                        updateAgentState();
                        notifyMessageUpdate(message);
                    }
                }
            }

            // The event always carries AgentError, whatever code parseError chose; only its
            // message text is used. A packet whose code is "Success" produces no event.
            if (error != null) {
                notifyError(ARTCAIChatErrorCode.AgentError.ordinal(), error.message, requestId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null input, for code "Success" and when code is missing. Any other code
     * yields AgentNotFound for "AgentNotFound" or ChatInternalError otherwise, using the message
     * field when present or the code text itself: {"code":"SomeCode"} gives ChatInternalError with
     * message "SomeCode".
     */
    public final ChatError parseError(JSONObject error) {
        if (error == null) {
            return null;
        }

        try {
            String code = error.getString("code");
            if (!code.equals("Success")) {
                String msg = code;
                if (error.has("message")) {
                    msg = error.getString("message");
                }

                if (code.equals("AgentNotFound")) {
                    return new ChatError(ARTCAIChatErrorCode.AgentNotFound.ordinal(), msg);
                }

                return new ChatError(ARTCAIChatErrorCode.ChatInternalError.ordinal(), msg);
            }
        } catch (JSONException e) {
            Logger.info("parseError exception");
        }
        return null;
    }

    public final void handleSpeechTranscription(JSONObject json, String streamId) {
        try {
            String requestId = json.getString("requestId");
            if (requestId != null) {
                // Only the current speech round with the same requestId takes transcription
                // packets; its streamId is recorded from the packet's stream.
                if (currentRound != null && currentRound.roundType.equals(SPEECH_QUERY_TYPE) && requestId.equals(currentRound.requestId)) {
                    currentRound.streamId = streamId;
                    String text = json.getString("text");
                    // Each packet's text replaces, not extends, the accumulated text, so the
                    // latest packet must carry the whole transcription so far.
                    currentRound.accumulatedText = text;
                    boolean isEnd = json.getBoolean("isEnd");
                    if (isEnd) {
                        // On the final packet the transcription becomes the user's Finished
                        // message, carrying the round's attachments when there are any.
                        ChatMessage senderMessage = new ChatMessage(requestId, userInfo.userId,
                                ARTCAIChatMessageState.Finished,
                                currentRound.accumulatedText);
                        senderMessage.isEnd = true;
                        if (currentRound.uploader != null && currentRound.uploader.getAttachments().size() > 0) {
                            senderMessage.attachments = currentRound.uploader.getAttachments();
                        }
                        // appendMessage clears the speech round, which stops the recorder and
                        // cancels the held sender, then opens a text round whose placeholder
                        // receives the agent's TextResponse packets for the same requestId.
                        appendMessage(senderMessage);

                        // Notify app
                        if (responseCallback != null) {
                            // The callback from finishPushVoiceMessage hears of the transcribed
                            // message after the text round has already been opened.
                            responseCallback.onSendSuccess(senderMessage);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error("onReceiveSpeechTranscriptionResponse exception");
        }
    }

    public final void handleTextResponse(JSONObject json, String streamId) {
        try {
            boolean hasMetadata = false;
            AliImsMetadata metadata = null;
            if (json.has("aliImsMetadata")) {
                JSONObject metadataJson = json.getJSONObject("aliImsMetadata");
                metadata = new AliImsMetadata(metadataJson);
                hasMetadata = true;
            }
            ChatMessage message;

            // With a nodeId in the metadata each node's output is kept as its own message and
            // registered as an alternative; without one the request has a single agent message.
            if (hasMetadata && metadata != null && !TextUtils.isEmpty(metadata.nodeId)) {
                message = findOrCreateMessageWithMetadata(json.getString("requestId"), metadata);
                message.nodeId = metadata.nodeId;
                message.extend = metadata.extend;

                addAlternativeMessage(message);
            } else {
                message = findOrCreateMessage(json.getString("requestId"));
            }

            // A packet for another request still finds or creates its message in messageList, but
            // beyond senderId nothing on it changes and nothing is notified.
            message.senderId = agentInfo.agentId;
            if (currentRound != null && currentRound.roundType.equals(TEXT_QUERY_TYPE)) {
                if (message.requestId.equals(currentRound.requestId)) {
                    currentRound.streamId = streamId;
                    // userDialogueId, userTime and agentDialogueId must be present; getString and
                    // getLong throw on a missing key, and the rest of the packet is skipped in the
                    // catch.
                    if (!TextUtils.isEmpty(json.getString("userDialogueId")) && currentRound.queryMessage != null) {
                        currentRound.queryMessage.dialogueId = json.getString("userDialogueId");
                    }
                    // userTime arrives in milliseconds and is stored in seconds, e.g. 5500 becomes
                    // 5.
                    long sendTime = json.getLong("userTime") / 1000L;
                    if (currentRound.queryMessage != null) {
                        currentRound.queryMessage.sendTime = sendTime;
                    }

                    // The user's message is re-reported on every packet so its dialogue id and
                    // send time reach the listener.
                    notifyUserMessageUpdate(currentRound.queryMessage);

                    if (!TextUtils.isEmpty(json.getString("agentDialogueId"))) {
                        message.dialogueId = json.getString("agentDialogueId");
                    }

                    message.messageType = ARTCAIChatMessageType.Text;

                    // Packets in the "thinking" stage grow reasoningText and keep the message
                    // Printing and open, whatever their isEnd says.
                    if (json.has("stage") && (json.getString("stage").equals("thinking"))) {
                        message.reasoningText += json.getString("text");
                        message.isReasoningEnd = false;
                        message.messageState = ARTCAIChatMessageState.Printing;
                        message.isEnd = false;
                        message.isDialogueEnd = false;
                    } else {
                        // The first non-thinking packet after some reasoning text marks the
                        // reasoning as finished.
                        if (!TextUtils.isEmpty(message.reasoningText)) {
                            if (!message.isReasoningEnd) {
                                message.isReasoningEnd = true;
                            }
                        }
                        // Text is appended; a packet without an isEnd key adds its text but leaves
                        // the state and end flags unchanged.
                        message.text += json.getString("text");
                        if (json.has("isEnd")) {
                            boolean isEnd = json.getBoolean("isEnd");
                            if (isEnd) {
                                // The final packet finishes this message and the whole dialogue,
                                // then also finishes textMessage (when metadata is present) and
                                // every alternative of another node.
                                message.messageState = ARTCAIChatMessageState.Finished;
                                message.isEnd = true;
                                message.isDialogueEnd = true;

                                if (hasMetadata && currentRound.textMessage != null && !currentRound.textMessage.isDialogueEnd) {
                                    currentRound.textMessage.isEnd = true;
                                    currentRound.textMessage.isDialogueEnd = true;
                                    currentRound.textMessage.messageState = ARTCAIChatMessageState.Finished;
                                    notifyMessageUpdate(currentRound.textMessage);
                                }
                                if (currentRound.messages.size() > 0) {
                                    for (int i = 0; i < currentRound.messages.size(); i++) {
                                        ChatMessage tmp = currentRound.messages.get(i);
                                        if (!tmp.nodeId.equals(message.nodeId)) {
                                            tmp.isEnd = true;
                                            tmp.isDialogueEnd = true;
                                            tmp.messageState = ARTCAIChatMessageState.Finished;
                                            notifyMessageUpdate(tmp);
                                        }
                                    }
                                }

                                // The round is cleared, so later packets for this requestId no
                                // longer match and are ignored.
                                clearRound();
                            } else {
                                if (hasMetadata && metadata != null) {
                                    // With metadata a single node can finish on its own: its
                                    // message becomes Finished while isDialogueEnd stays false and
                                    // the round remains open for other nodes.
                                    message.isEnd = metadata.isEnd;
                                } else {
                                    message.isEnd = false;
                                }
                                if (message.isEnd) {
                                    message.messageState = ARTCAIChatMessageState.Finished;
                                } else {
                                    message.messageState = ARTCAIChatMessageState.Printing;
                                }
                                message.isDialogueEnd = false;
                            }
                        }
                    }

                    // Printing gives Replaying here, and a cleared round gives Listening.
                    updateAgentState();
                    notifyMessageUpdate(message);

                }
            }
        } catch (JSONException e) {
            Logger.info("onReceiveTextResponse exception");
        }
    }

    /**
     * Cancels the shared stream sender and stops the recorder before dropping the round; the TTS
     * player is not stopped here, which is why stopPlayMessage stops it first.
     */
    public final void clearRound() {
        if (currentRound != null) {
            currentRound.releaseStream();
            currentRound.stopRecorder();
        }
        currentRound = null;
    }

    public final void handleTtsResponse(AiabPacket packet, String streamId) {
        try {
            // Audio is accepted only for the current TTS round and its requestId; that round
            // exists only after startTtsRound, so packets arriving earlier are dropped.
            if (currentRound != null && currentRound.roundType.equals(TTS_QUERY_TYPE)) {
                if (currentRound.requestId.equals(packet.json.getString("requestId"))) {
                    byte[] data = packet.binary;
                    currentRound.streamId = streamId;

                    // The first packet of the round must carry format, sampleRate, channels and
                    // bitDepth to create the player; later packets only need requestId, isEnd and
                    // their audio.
                    if (currentRound.player == null) {
                        String format = packet.json.getString("format");
                        int sampleRate = packet.json.getInt("sampleRate");
                        int channels = packet.json.getInt("channels");
                        int bitDepth = packet.json.getInt("bitDepth");
                        if (format == null || !format.equals("pcm")) {
                            Logger.error("unsupport format");
                            // Any format other than "pcm" cancels the stream with code -1 and ends
                            // the playback round.
                            currentRound.cancelStreamWithError(-1, "unsupport format");
                            stopPlayMessage();
                            return;
                        }
                        // A bitDepth of 16 selects Int16 samples; every other value is played as
                        // Float32.
                        ARTCAIChatStreamPlayer player = new ARTCAIChatStreamPlayer(context,
                                sampleRate, channels,
                                bitDepth == 16 ? ARTCAIChatStreamPlayer.ARTCAIChatStreamDataType.Int16 : ARTCAIChatStreamPlayer.ARTCAIChatStreamDataType.Float32);
                        player.setListener(playerListener);
                        currentRound.player = player;
                        player.start();
                    }
                    boolean isEnd = packet.json.getBoolean("isEnd");
                    // Packets without audio, such as a final header-only one, add nothing to the
                    // player.
                    if (data != null && data.length > 0) {
                        currentRound.player.appendPcm(data);
                    }

                    if (isEnd) {
                        // The end mark lets the player drain what is queued; its later Stopped
                        // state ends the round through playerListener.
                        currentRound.player.markEndOfStream();
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error("onReceiveTTSResponse exception");
        }
    }

    @Override
    public void setEngineListener(EngineListener listener) {
        engineListener = listener;
    }

    @Override
    public ARTCAIChatEngineState getEngineState() {
        return engineState;
    }


    @Override
    public ARTCAIChatAgentState getAgentState() {
        return agentState;
    }

    @Override
    public void startChat(UserInfo userInfo, AgentInfo agentInfo, String sessionId) {
        // Only an engine in the Init state may start. endChat returns it to Init, after the logout
        // succeeds when it logs out.
        if (engineState != ARTCAIChatEngineState.Init) {
            Logger.error("startChat failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "startChat failed, current engineState: " + engineState, null);
            return;
        }

        // agentId is required; userInfo is not checked and its userId is read below.
        if (TextUtils.isEmpty(agentInfo.agentId)) {
            Logger.error("startChat failed, agentInfo.agentId is null");
            notifyError(ARTCAIChatErrorCode.InvalidUserInfo.ordinal(), "startChat failed, agentInfo.agentId is null", null);
            return;
        }


        this.sessionId = TextUtils.isEmpty(sessionId) ? userInfo.userId + "_" + agentInfo.agentId : sessionId;
        this.userInfo = userInfo;
        this.agentInfo = agentInfo;
        // An IM login for the same user is reused: the listeners are attached and the state goes
        // straight to Connected without asking for a token. A login for another user is logged out
        // first.
        if (AliVCIMEngine.instance().isLogin()) {
            if (AliVCIMEngine.instance().getCurrentUserId().equals(userInfo.userId)) {
                AliVCIMEngine.instance().addSdkListener(this);
                AliVCIMEngine.instance().getMessageManager().addMessageListener(this);
                updateEngineState(ARTCAIChatEngineState.Connected);
                return;
            } else {
                AliVCIMEngine.instance().logout(null);
            }
        }

        if (!AliVCIMEngine.instance().isLogin()) {
            // Without a listener no token is requested and the state stays Init.
            if (engineListener != null) {
                engineListener.onAuthRequested(userInfo.userId, new TokenCallback() {
                    @Override
                    public void onAuthInfo(AuthToken token) {
                        if (token != null) {
                            loginIm(token);
                            // loginIm already moves to Connecting, so the listener hears
                            // Connecting twice; this line also runs after loginIm has rejected the
                            // token for missing appId, appSign or token.
                            updateEngineState(ARTCAIChatEngineState.Connecting);
                        } else {
                            Logger.error("loginIM failed, token is null");
                            updateEngineState(ARTCAIChatEngineState.ConnectFailed);
                            notifyError(ARTCAIChatErrorCode.InvalidAuthInfo.ordinal(), "startChat failed, ARTCAIChatAuthToken is null", null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setChatParams(ChatParams params) {
        chatParams = params;
    }

    @Override
    public void setUserData(String userData) {
        this.userData = userData;
    }

    @Override
    public void endChat(boolean needLogout) {
        if (engineState == ARTCAIChatEngineState.Init) {
            return;
        }
        // The reply is interrupted and playback stopped while the round still exists, then the
        // user and agent are forgotten.
        interruptAgentResponse();
        stopPlayMessage();
        agentInfo = null;
        userInfo = null;
        // The sender reference is dropped without cancel; any round that held it was already
        // cleared, and cancelled it, in the two calls above.
        if (streamHolder.sender != null) {
            streamHolder.sender = null;
        }
        // Without needLogout the IM login is kept, the listeners are detached and the state
        // returns to Init.
        if (needLogout && AliVCIMEngine.instance().isLogin()) {
            AliVCIMEngine.instance().logout(new ImSdkCallback() {
                @Override
                public void a(com.aliyun.im.common.Error error) {
                }

                @Override
                public void b() {
                    updateEngineState(ARTCAIChatEngineState.Init);
                }
            });
            AliVCIMEngine.instance().removeSdkListener(this);
            AliVCIMEngine.instance().getMessageManager().removeMessageListener(this);
        } else {
            AliVCIMEngine.instance().removeSdkListener(this);
            AliVCIMEngine.instance().getMessageManager().removeMessageListener(this);
            updateEngineState(ARTCAIChatEngineState.Init);
        }
    }


    @Override
    public String getCurrentVoiceId() {
        return currentVoiceId;
    }

    @Override
    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    @Override
    public List<String> getVoiceIdList() {
        return voiceIdList;
    }

    @Override
    public String getCurrentRoundType() {
        // Returns the round type, or an empty string when no round is in flight.
        if (currentRound != null) {
            return currentRound.roundType;
        }
        return "";
    }

    @Override
    public void generateShareAgentChat(ShareConfig shareConfig, String userId, ShareAgentCallback callback) {
        // A null or expired share config fails with InvalidParam and an empty message; expireTime
        // is compared with System.currentTimeMillis, so it is read as epoch milliseconds.
        if (shareConfig == null) {
            Logger.error("generateShareAgentChat failed, shareConfig is null");
            if (callback != null) {
                callback.onFailure(new ChatError(ARTCAIChatErrorCode.InvalidParam.ordinal(), ""));
            }
            return;
        }
        if (System.currentTimeMillis() > shareConfig.expireTime) {
            Logger.error("generateShareAgentChat failed, shareConfig is expired");
            if (callback != null) {
                callback.onFailure(new ChatError(ARTCAIChatErrorCode.InvalidParam.ordinal(), ""));
            }
            return;
        }
        if (httpClient == null) {
            httpClient = new HttpClientModule.HttpClient("https://appserver.example");
        }
        if (httpClient != null) {
            try {
                JSONObject body = new JSONObject();
                // Asks the app server for a chat token valid for 3600, for the shared agent and
                // the given user, with "cn-shanghai" when the share config has no region.
                body.put("ai_agent_id", shareConfig.agentId);
                body.put("user_id", userId);
                body.put("expire", 3600);
                body.put("region", TextUtils.isEmpty(shareConfig.region) ? "cn-shanghai" : shareConfig.region);
                httpClient.request("https://appserver.example",
                        "/api/v1/aiagent/generateMessageChatToken", null, body, new HttpRequest.Callback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                // The reply is turned into an AuthToken, and the caller gets an
                                // AgentInfo carrying the same region rule as the request.
                                AuthToken token = new AuthToken(json);
                                if (callback != null) {
                                    AgentInfo info = new AgentInfo(shareConfig.agentId);
                                    info.region = TextUtils.isEmpty(shareConfig.region) ? "cn-shanghai" : shareConfig.region;
                                    callback.onSuccess(info, token);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Logger.error("onRequestAuthToken failed: " + msg);
                                if (callback != null) {
                                    callback.onFailure(new ChatError(code, msg));
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ShareConfig parseShareAgentChat(String shareInfo) {
        return decodeShareConfig(shareInfo);
    }

    /**
     * Decodes Base64 text into bytes, reads them with the default charset (UTF-8 on Android) as
     * JSON and builds a ShareConfig; any failure is logged and returns null.
     */
    public final ShareConfig decodeShareConfig(String shareInfo) {
        try {
            byte[] bytes = Base64.decode(shareInfo, Base64.DEFAULT);
            String jsonStr = new String(bytes);
            JSONObject json = new JSONObject(jsonStr);
            return new ShareConfig(json);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("parseShareConfigChat : " + e.getMessage());
            return null;
        }
    }


    @Override
    public void queryMessageList(ListQuery listQuery, HistoryListener callback) {
        // Requires Connected; otherwise only an InvalidEngineState event is posted and the
        // callback is not called.
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("queryMessageList failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "queryMessageList failed, current engineState: " + engineState, "");
            return;
        }
        try {
            JSONObject header = new JSONObject();
            header.put("msgType", LIST_DIALOGUES_TYPE);
            final String requestId = UUID.randomUUID().toString();
            header.put("requestId", requestId);
            header.put("sessionId", sessionId);
            header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
            // Query times are given in seconds and sent in milliseconds, e.g. startTime 1000 is
            // sent as 1000000.
            header.put("startTime", listQuery.startTime * 1000L);
            header.put("endTime", listQuery.endTime * 1000L);
            header.put("pageNumber", listQuery.pageNumber);
            header.put("pageSize", listQuery.pageSize);
            header.put("order", listQuery.descending ? "desc" : "asc");
            sendImControllerMessage(requestId, header, new JsonCallback() {
                @Override
                public void onSuccess(String requestId1, JSONObject json) {
                    if (requestId.equals(requestId1)) {
                        try {
                            // The dialogues are turned into ChatMessages for the callback only and
                            // are not added to messageList; a reply without dialogues, such as one
                            // coded ChatLogNotFound, yields an empty list.
                            if (json.has("dialogues")) {
                                List<ChatMessage> messages = new ArrayList<>();
                                JSONArray array = json.getJSONArray("dialogues");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject dialogue = array.getJSONObject(i);
                                    if (dialogue != null) {
                                        messages.add(new ChatMessage(dialogue, userInfo.userId, agentInfo.agentId));
                                    }
                                }
                                if (callback != null) {
                                    callback.onHistory(messages);
                                }
                            } else {
                                ArrayList<ChatMessage> list = new ArrayList<>();
                                if (callback != null) {
                                    callback.onHistory(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(new ChatError(ARTCAIChatErrorCode.ChatInternalError.ordinal(), ""));

                        }
                    }
                }

                @Override
                public void onFailure(String requestId1, int errorCode, String errorMsg) {
                    Logger.error("queryMessageList failed, errorCode " + errorCode + ", errorMsg " + errorMsg);
                    if (callback != null) {
                        if (requestId.equals(requestId1)) {
                            callback.onFailed(new ChatError(errorCode, errorMsg));
                        }
                    }
                }
            });
        } catch (JSONException e) {
            Logger.info("queryMessageList JSONObject failed");
        }
    }

    @Override
    public void deleteMessage(ChatMessage message, MessageCallback callback) {
        // Requires Connected, as queryMessageList does.
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("deleteMessage failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "deleteMessage failed, current engineState: " + engineState, "");
            return;
        }
        // A message with no dialogueId was never stored remotely, so it is only removed locally
        // and reported as sent successfully.
        if (TextUtils.isEmpty(message.dialogueId)) {
            messageList.remove(message);
            if (callback != null) {
                callback.onSendSuccess(message);
            }
            return;
        }
        try {
            JSONObject header = new JSONObject();
            header.put("msgType", DELETE_DIALOGUE_TYPE);
            final String requestId = UUID.randomUUID().toString();
            header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
            header.put("requestId", requestId);
            header.put("sessionId", sessionId);
            header.put("dialogueId", message.dialogueId);
            // nodeId is sent only when set, which targets one node's output within the dialogue.
            if (!TextUtils.isEmpty(message.nodeId)) {
                header.put("nodeId", message.nodeId);
            }

            sendImControllerMessage(requestId, header, new JsonCallback() {
                @Override
                public void onSuccess(String requestId1, JSONObject json) {
                    // The local copy is removed only after the remote delete succeeds; on failure
                    // it stays and the callback gets DeleteMessageFailed with the remote message.
                    messageList.remove(message);
                    if (callback != null) {
                        callback.onSendSuccess(message);
                    }
                }

                @Override
                public void onFailure(String requestId, int errorCode, String errorMsg) {
                    Logger.error("deleteMessage failed, errorCode " + errorCode + ", errorMsg " + errorMsg);
                    if (callback != null) {
                        callback.onSendFailed(message, new ChatError(ARTCAIChatErrorCode.DeleteMessageFailed.ordinal(), errorMsg));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void appendMessage(ChatMessage message) {
        messageList.add(message);

        // The message's attachments list must not be null, since its size is read directly.
        boolean hasAttachments = message.attachments.size() > 0;

        // Only a message with text or attachments opens a round; one with neither is stored and
        // nothing else happens.
        if (!TextUtils.isEmpty(message.text) || hasAttachments) {
            // The agent's reply starts as a Transfering placeholder under the same requestId,
            // which updateAgentState reports as Thinking and which findOrCreateMessage later finds
            // for the streamed text.
            ChatMessage receiver = new ChatMessage(message.requestId, "");
            receiver.messageType = ARTCAIChatMessageType.Text;
            receiver.senderId = agentInfo.agentId;
            receiver.messageState = ARTCAIChatMessageState.Transfering;

            clearRound();    // Reset current round when sending message
            currentRound = new RoundState(TEXT_QUERY_TYPE, message, receiver,
                    receiver.requestId);
            updateAgentState();
            notifyMessageUpdate(receiver);
            messageList.add(receiver);
        }
    }

    @Override
    public void startPlayMessage(ChatMessage message, String voiceId, MessageCallback callback) {
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("queryMessageList failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "queryMessageList failed, current engineState: " + engineState, "");
            return;
        }
        // Only Text messages with non-empty text are played; other message types are ignored
        // without an error.
        if (message != null && message.messageType == ARTCAIChatMessageType.Text) {
            if (TextUtils.isEmpty(message.text)) {
                Logger.error("startPlayMessage failed, message text is empty");
                notifyError(ARTCAIChatErrorCode.InvalidParam.ordinal(), "startPlayMessage failed, message text is empty", "");
                return;
            }

            // Playback, any unfinished reply and any voice push are ended first, so this request
            // has the stream and round to itself.
            this.currentVoiceId = voiceId;
            stopPlayMessage();
            interruptAgentResponse();
            cancelPushVoiceMessage();

            if (chatParams == null) {
                chatParams = new ChatParams("", voiceId);
            }
            chatParams.voiceId = voiceId;

            JSONObject header = new JSONObject();
            try {
                header.put("msgType", TTS_QUERY_TYPE);
                header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
                final String requestId = UUID.randomUUID().toString();
                header.put("requestId", requestId);
                header.put("aiAgentId", agentInfo.agentId);
                header.put("sessionId", sessionId);
                header.put("text", message.text);
                header.put("templateConfig", chatParams != null ? chatParams.toJson() : "{}");
                header.put("userData", userData != null ? userData : "{}");

                // requestId and both callbacks must be set before openStream: streamCallback runs
                // when the stream is created and sendCallback when it ends.
                streamHolder.requestId = requestId;
                streamHolder.sendCallback = new StreamCallback() {
                    @Override
                    public void onSuccess(String requestId1, String streamId) {
                        if (requestId1.equals(requestId)) {
                            if (callback != null) {
                                callback.onSendSuccess(message);
                            }

                            // The TTS round is created only when the request stream ends
                            // successfully; handleTtsResponse ignores audio until then.
                            startTtsRound(message, requestId);
                        }
                    }

                    @Override
                    public void onFailure(String requestId1, int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onSendFailed(message,
                                    new ChatError(ARTCAIChatErrorCode.StartPlayMessageFailed.ordinal(), errorMsg));
                        }
                    }
                };


                streamHolder.streamCallback = new StreamCallback() {
                    @Override
                    public void onSuccess(String requestId1, String streamId) {
                        // Once the stream exists the whole TTS request goes as one header-only
                        // packet, passing true for the last argument.
                        AiabPacket packet = new AiabPacket(header, null);
                        try {
                            byte[] data = packet.toBytes();
                            streamHolder.sender.sendByteData(data, data.length, true);
                        } catch (IOException e) {
                            Logger.error("create stream message failed");
                        }
                    }

                    @Override
                    public void onFailure(String requestId1, int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onSendFailed(message,
                                    new ChatError(ARTCAIChatErrorCode.StartPlayMessageFailed.ordinal(), errorMsg));
                        }
                    }
                };

                // Creates the stream only when no sender is held; if one is still held nothing is
                // sent and no callback runs.
                streamHolder.openStream();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void startTtsRound(ChatMessage message, String requestId) {
        // Runs inside the stream-end handler before that handler checks its sender, so clearRound
        // here already cancels and drops the sender. The played message becomes ttsMessage, and
        // queryMessage stays null.
        clearRound();
        currentRound = new RoundState(TTS_QUERY_TYPE, null, message, requestId);
    }

    @Override
    public boolean startPushVoiceMessage(SendRequest request) {
        // Returns false both for a wrong engine state and for a non-Voice request; only the former
        // posts an error.
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("startPushVoiceMessage failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "startPushVoiceMessage failed, current engineState: " + engineState, request.requestId);
            return false;
        }

        if (request.messageType == ARTCAIChatMessageType.Voice) {
            // Any voice push, playback, reply and round are ended, and a leftover sender is
            // cancelled, so openStream below creates a fresh stream.
            cancelPushVoiceMessage();
            stopPlayMessage();
            interruptAgentResponse();
            clearRound();

            if (streamHolder.sender != null) {
                streamHolder.sender.cancel();
                streamHolder.sender = null;
            }
            Logger.info("startPushVoiceMessage requestId: " + request.requestId);
            currentRound = new RoundState(request.requestId, SPEECH_QUERY_TYPE);
            // Records 16 kHz mono; finishPushVoiceMessage falls back to the same values when the
            // recorder is gone.
            currentRound.recorder = new AudioRecorder(context, 16000, 1, request.requestId);
            currentRound.recorder.setListener(recorderListener);
            // Store uploader for later use
            currentRound.uploader = request.uploader;
            streamHolder.requestId = request.requestId;

            streamHolder.streamCallback = new StreamCallback() {
                @Override
                public void onSuccess(String requestId, String streamId) {
                    // Recording starts only once the stream exists, so onAudioData always has a
                    // sender for this round's chunks.
                    currentRound.recorder.start();
                }

                @Override
                public void onFailure(String requestId, int errorCode, String errorMsg) {
                    Logger.error("startPushVoiceMessage failed, code:" + errorCode + ",errorMsg:" + errorMsg);
                    clearRound();
                    notifyError(ARTCAIChatErrorCode.VoiceMessageSendFailed.ordinal(), errorMsg, request.requestId);
                }
            };

            // At stream end only failures matter for a voice push; the transcription packets drive
            // the rest of the exchange.
            streamHolder.sendCallback = new StreamCallback() {
                @Override
                public void onSuccess(String requestId, String streamId) {
                }

                @Override
                public void onFailure(String requestId, int errorCode, String errorMsg) {
                    Logger.error("startPushVoiceMessage failed, code:" + errorCode + ",errorMsg:" + errorMsg);
                    clearRound();
                    notifyError(ARTCAIChatErrorCode.VoiceMessageSendFailed.ordinal(), errorMsg, request.requestId);
                }
            };

            streamHolder.openStream();

            // true means the stream was requested, not that it was created; creation failures
            // arrive later as a VoiceMessageSendFailed error.
            return true;
        }
        return false;
    }

    @Override
    public void finishPushVoiceMessage(MessageCallback callback) {
        // Does nothing without a current round; the state check comes before the type check, and
        // the callback is stored even when the round turns out not to be a speech round.
        if (currentRound != null && currentRound.requestId != null) {
            if (engineState != ARTCAIChatEngineState.Connected) {
                Logger.error("finishPushVoiceMessage failed, current engineState: " + engineState);
                notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "finishPushVoiceMessage failed, current engineState: " + engineState, currentRound.requestId);
                return;
            }
            responseCallback = callback;
            if (currentRound.roundType.equals(SPEECH_QUERY_TYPE)) {
                if (currentRound.recorder != null) {
                    // Stopping the recorder first ends the audio chunks before the closing header
                    // is sent.
                    currentRound.recorder.stop();
                }
                if (streamHolder.sender != null) {
                    JSONObject header = new JSONObject();
                    try {
                        header.put("msgType", SPEECH_QUERY_TYPE);
                        header.put("requestId", currentRound.requestId);
                        header.put("aiAgentId", agentInfo.agentId);
                        header.put("sessionId", sessionId);
                        header.put("isEnd", true);
                        header.put("format", "pcm");
                        header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
                        header.put("sampleRate", currentRound.recorder != null ? currentRound.recorder.getSampleRate() : 16000);
                        header.put("channels", currentRound.recorder != null ? currentRound.recorder.getChannels() : 1);
                        header.put("bitDepth", 16);
                        header.put("templateConfig", chatParams != null ? chatParams.toJson() : "{}");
                        header.put("userData", userData != null ? userData : "{}");
                        JSONArray outputModalities = new JSONArray();
                        outputModalities.put("text");
                        header.put("outputModalities", outputModalities);
                        // Attachments are described in inputModalities and sent alongside the
                        // closing packet; the uploader must be the one from
                        // createAttachmentUploader, since it is cast to AttachmentUploaderImpl.
                        if (currentRound.uploader != null && currentRound.uploader.getAttachments().size() > 0) {
                            header.put("inputModalities", ((AttachmentUploaderImpl) currentRound.uploader).buildInputModalities());
                        }
                        byte[] data = new AiabPacket(header, null).toBytes();
                        if (currentRound.uploader != null && currentRound.uploader.getAttachments().size() > 0) {
                            streamHolder.sender.sendByteDataWithAttachments(data, data.length, ((AttachmentUploaderImpl) currentRound.uploader).getImAttachments(), true);
                        } else {
                            streamHolder.sender.sendByteData(data, data.length, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.error("finishPushVoiceMessage failed, current roundType: " + currentRound.roundType);
            }
        }
    }

    @Override
    public void sendMessage(SendRequest request, MessageCallback callback) {
        // A send needs Connected and, when an uploader is given, every attachment must report
        // Success.
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("sendMessage failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "sendMessage failed, current engineState: " + engineState, request.requestId);
            return;
        }
        if (request.uploader != null && !request.uploader.isAllUploadSuccess()) {
            Logger.error("sendMessage failed, attachmentUploader is not all upload sussess");
            notifyError(ARTCAIChatErrorCode.AttachmentNotAllUploadSuccess.ordinal(), "sendMessage failed, attachmentUploader is not all upload sussess", request.requestId);
            return;
        }
        if (request.messageType == ARTCAIChatMessageType.Text) {
            // Playback, voice push and any unfinished reply are ended so the new question owns the
            // stream and round.
            stopPlayMessage();
            cancelPushVoiceMessage();
            interruptAgentResponse();

            ChatMessage message = findOrCreateMessageForUser(request.requestId, request.text);
            message.senderId = userInfo.userId;
            // The message stays Init until the request stream ends, and becomes Finished or Failed
            // in the callbacks below.
            message.messageState = ARTCAIChatMessageState.Init;
            JSONObject header = new JSONObject();
            try {
                header.put("msgType", TEXT_QUERY_TYPE);
                header.put("requestId", request.requestId);
                header.put("aiAgentId", agentInfo.agentId);
                header.put("region", TextUtils.isEmpty(agentInfo.region) ? "" : agentInfo.region);
                header.put("sessionId", sessionId);
                header.put("text", request.text);

                header.put("templateConfig", chatParams != null ? chatParams.toJson() : "{}");
                header.put("userData", userData != null ? userData : "{}");

                JSONArray outputModalities = new JSONArray();
                outputModalities.put("text");

                header.put("outputModalities", outputModalities);

                if (request.uploader != null && request.uploader.getAttachments().size() > 0) {
                    JSONArray inputModalities = ((AttachmentUploaderImpl) request.uploader).buildInputModalities();
                    header.put("inputModalities", inputModalities);
                    // The user's message takes the uploader's attachment list and is reported
                    // before the send, so the listener can show the attachments at once.
                    message.attachments = request.uploader.getAttachments();
                    notifyUserMessageUpdate(message);
                }

                streamHolder.requestId = request.requestId;

                streamHolder.sendCallback = new StreamCallback() {
                    @Override
                    public void onSuccess(String requestId, String streamId) {
                        // On success the message is marked Finished and handed to appendMessage,
                        // which opens the text round for the agent's reply; TextResponse packets
                        // are applied only after this.
                        if (requestId.equals(message.requestId)) {
                            message.messageState = ARTCAIChatMessageState.Finished;
                            if (callback != null) {
                                callback.onSendSuccess(message);
                            }
                            appendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String requestId, int errorCode, String errorMsg) {
                        Logger.error("send Message failed, code:" + errorCode + ",errorMsg:" + errorMsg);
                        message.messageState = ARTCAIChatMessageState.Failed;
                        if (callback != null) {
                            callback.onSendFailed(message, new ChatError(errorCode, errorMsg));
                        }
                    }
                };


                // A leftover sender is cancelled so openStream creates a fresh stream for this
                // request.
                if (streamHolder.sender != null) {
                    streamHolder.sender.cancel();
                    streamHolder.sender = null;
                }

                streamHolder.streamCallback = new StreamCallback() {
                    @Override
                    public void onSuccess(String requestId1, String streamId) {
                        // The question goes as one header-only packet, with the uploaded IM
                        // attachments alongside when the uploader has any.
                        AiabPacket packet = new AiabPacket(header, null);
                        try {
                            byte[] data = packet.toBytes();
                            if (request.uploader != null && request.uploader.getAttachments().size() > 0) {
                                streamHolder.sender.sendByteDataWithAttachments(data, data.length, ((AttachmentUploaderImpl) (request.uploader)).getImAttachments(), true);
                            } else {
                                streamHolder.sender.sendByteData(data, data.length, true);
                            }
                        } catch (IOException e) {
                            Logger.error("create stream message failed");
                        }
                    }

                    @Override
                    public void onFailure(String requestId1, int errorCode, String errorMsg) {
                        Logger.error("send Message failed, code:" + errorCode + ",errorMsg:" + errorMsg);
                        message.messageState = ARTCAIChatMessageState.Failed;
                        if (callback != null) {
                            callback.onSendFailed(message, new ChatError(errorCode, errorMsg));
                        }
                    }
                };

                streamHolder.openStream();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            notifyError(ARTCAIChatErrorCode.InvalidParam.ordinal(), "sendMessage failed, messageType is not ARTCAIChatMessageType.Text", request.requestId);
        }
    }

    @Override
    public void cancelPushVoiceMessage() {
        // Does nothing without a round or request id; the engine state is checked before the round
        // type.
        if (currentRound != null) {
            if (currentRound.requestId != null) {
                if (engineState != ARTCAIChatEngineState.Connected) {
                    Logger.error("cancelPushVoiceMessage failed, current engineState: " + engineState);
                    notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "cancelPushVoiceMessage failed, current engineState: " + engineState, currentRound.requestId);
                    return;
                }
                // Only a speech round is cancelled, by stopping the recorder and clearing the
                // round, which cancels the stream without a closing packet; text and TTS rounds
                // are left in place and an error line is logged.
                if (currentRound.roundType.equals(SPEECH_QUERY_TYPE)) {
                    if (currentRound.recorder != null) {
                        currentRound.recorder.stop();
                    }
                    clearRound();
                } else {
                    Logger.error("cancelPushVoiceMessage failed, current roundType: " + currentRound.roundType);
                }
            }
        }
    }

    @Override
    public void disconnect() {
        // Only uninitialises the IM engine; engineState, the listeners and the current round are
        // left as they are.
        AliVCIMEngine.instance().unInit();
    }

    @Override
    public ARTCAIChatAttachmentUploader createAttachmentUploader() {
        // Returns null, after posting InvalidEngineState, unless the engine is Connected.
        if (engineState != ARTCAIChatEngineState.Connected) {
            Logger.error("createAttachmentUploader failed, current engineState: " + engineState);
            notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "createAttachmentUploader failed, current engineState: " + engineState, "");
            return null;
        }
        return new AttachmentUploaderImpl();
    }

    @Override
    public void interruptAgentResponse() {
        // Only a text round whose reply is unfinished is interrupted; TTS and speech rounds are
        // left to stopPlayMessage and cancelPushVoiceMessage.
        if (currentRound != null && currentRound.textMessage != null &&
                currentRound.textMessage.messageState != ARTCAIChatMessageState.Finished) {
            // Before any response packet has arrived there is no stream to reject, so the round is
            // just dropped.
            if (TextUtils.isEmpty(currentRound.streamId)) {
                clearRound();
                updateAgentState();
                return;
            }
            // The reject is sent without waiting: the local state is updated at once below, and a
            // failed reject only posts InterruptAgentFailed afterwards.
            rejectStreamMessage(currentRound.streamId, 0, "interruption by user", new StreamCallback() {
                @Override
                public void onSuccess(String requestId, String streamId) {
                    Logger.info("interruptAgentResponse success, requestId: " + requestId + ", streamId " + streamId);
                }

                @Override
                public void onFailure(String requestId, int errorCode, String errorMsg) {
                    Logger.error("interruptAgentResponse failed, error: " + errorCode);
                    notifyError(ARTCAIChatErrorCode.InterruptAgentFailed.ordinal(), "code:" + errorCode + ", msg:" + errorMsg, "");
                }
            });
            if (currentRound != null && currentRound.textMessage != null) {
                currentRound.textMessage.messageState = ARTCAIChatMessageState.Interrupted;
                if (currentRound.messages.size() > 0) {
                    for (ChatMessage message : currentRound.messages) {
                        // Alternatives that already ended keep their state; every open one is
                        // marked Interrupted.
                        if (!message.isEnd) {
                            message.messageState = ARTCAIChatMessageState.Interrupted;
                            notifyMessageUpdate(message);
                        }
                    }
                }
                notifyMessageUpdate(currentRound.textMessage);
            }
            clearRound();
            // With the round cleared the agent state becomes Listening.
            updateAgentState();
        }
    }

    @Override
    public boolean isMessagePlaying(String messageId) {
        // messageId is not compared: true means any playback round's player is currently Playing.
        if (currentRound != null) {
            if (currentRound.player != null && currentRound.roundType.equals(TTS_QUERY_TYPE) &&
                    currentRound.player.state == ARTCAIChatStreamPlayer.ARTCAIChatStreamState.Playing) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopPlayMessage() {
        Logger.error("stopPlayMessage");
        // Acts only on a playback round; other rounds are left untouched.
        if (currentRound != null && currentRound.roundType.equals(TTS_QUERY_TYPE)) {
            if (currentRound.player != null) {
                if (currentRound.player.state == ARTCAIChatStreamPlayer.ARTCAIChatStreamState.Playing) {
                    String streamId = currentRound != null ? currentRound.streamId : null;
                    // Only while audio is playing and the round knows its stream is the agent
                    // asked to stop sending; the player is stopped in every case.
                    if (!TextUtils.isEmpty(streamId)) {
                        rejectStreamMessage(streamId, 0, "stop play by user", new StreamCallback() {
                            @Override
                            public void onSuccess(String requestId, String streamId) {
                            }

                            @Override
                            public void onFailure(String requestId, int errorCode, String errorMsg) {
                                Logger.error("stopPlayMessage failed, error: " + errorCode);
                                notifyError(ARTCAIChatErrorCode.StopPlayMessageFailed.ordinal(), "code:" + errorCode + ", msg:" + errorMsg, "");
                            }
                        });
                    }
                }
                currentRound.player.stop();
            }
            // The round is cleared even when it had no player yet, e.g. when the request stream
            // ended but no audio has arrived.
            clearRound();
            updateAgentState();
        }
    }


    /**
     * Frames one stream packet as four magic bytes, a 2-byte big-endian JSON length, UTF-8 JSON,
     * then a 2-byte big-endian binary length and the binary bytes; both constructors and toBytes
     * keep to this layout.
     */
    public class AiabPacket {
        public static final String MAGIC = "AIAB";
        public JSONObject json;
        public byte[] binary;

        // Create data packet for sending
        public AiabPacket(JSONObject h, byte[] b) {
            json = h;
            binary = b;
        }

        /**
         * Writes the layout described above. For JSON "{}" with no binary the result is 10 bytes:
         * the magic, 0x00 0x02, '{' '}', 0x00 0x00.
         */
        public byte[] toBytes() throws IOException {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(MAGIC.getBytes(StandardCharsets.US_ASCII));

            String jsonStr = json.toString();
            byte[] jsonBytes = jsonStr.getBytes(StandardCharsets.UTF_8);
            int jsonLen = jsonBytes.length;

            ByteBuffer lenBuffer = ByteBuffer.allocate(2);
            lenBuffer.order(ByteOrder.BIG_ENDIAN);
            // Only the low 16 bits of the length are written, so the field holds values 0..65535;
            // a 70000-byte JSON would be written with length 4464.
            lenBuffer.putShort((short) (jsonLen & 0xFFFF));
            lenBuffer.flip();
            output.write(lenBuffer.array());
            output.write(jsonBytes);

            int binLen = 0;
            if (binary != null) {
                // An empty binary part is written without a length field
                if (binary.length > 0) {
                    binLen = binary.length;
                    // The same 2-byte buffer is reused: clear resets its position so the binary
                    // length overwrites the JSON length bytes.
                    lenBuffer.clear();
                    lenBuffer.order(ByteOrder.BIG_ENDIAN);
                    lenBuffer.putShort((short) (binLen & 0xFFFF));
                    lenBuffer.flip();
                    output.write(lenBuffer.array());
                    output.write(binary);
                }
            } else {
                // A null binary still gets a zero length field, which the parser reads as "no
                // binary".
                lenBuffer.clear();
                lenBuffer.order(ByteOrder.BIG_ENDIAN);
                lenBuffer.putShort((short) 0);
                lenBuffer.flip();
                output.write(lenBuffer.array());
            }
            return output.toByteArray();
        }

        // Parse received packet
        public AiabPacket(byte[] packetData) {
            // Parses the layout from the start of the array; json and binary stay null for
            // whatever part cannot be read.
            int sizeLen = 2;
            boolean readBinary = false;
            int idx = 4;
            int len;
            boolean parseOk;

            // Check magic header
            if (packetData.length > 4 && MAGIC.equals(new String(packetData, 0, 4))) {
                // With the magic present the next field to read is the 2-byte JSON length at
                // offset 4.
                len = 2;
                parseOk = true;
            } else {
                // Without the magic nothing is parsed, and json and binary both remain null.
                parseOk = false;
                len = 4;
                idx = 0;
            }

            // Parse JSON length
            if (parseOk) {
                int next = idx + len;
                if (packetData.length > next) {
                    // The JSON length is read big-endian from bytes 4 and 5, e.g. 0x00 0x02 gives
                    // 2, and the JSON then starts at offset 6.
                    int jsonLen = ((packetData[idx] & 0xFF) << 8) | (packetData[idx + 1] & 0xFF);
                    if (jsonLen >= 0) {
                        len = jsonLen;
                        idx = next;
                    } else {
                        parseOk = false;
                    }
                }
            }

            // Parse JSON data
            if (parseOk) {
                int next = idx + len;
                // There must be bytes after the JSON, at least the binary length field; a packet
                // that ends right after its JSON leaves json null.
                if (packetData.length > next) {
                    try {
                        String jsonStr = new String(packetData, idx, len, "UTF-8");
                        json = new JSONObject(jsonStr);
                        readBinary = true;
                        idx = next;
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // Unparseable JSON leaves json null and skips the binary.
                        sizeLen = len;
                    }
                } else {
                    sizeLen = len;
                    readBinary = true;
                }
            } else {
                sizeLen = len;
            }

            // Parse binary data
            if (readBinary) {
                // The binary length sits right after the JSON and the data two bytes later. For a
                // 330-byte packet with 2-byte JSON and 320 bytes of audio: the length at offsets
                // 8-9 reads 320, and bytes 10..329 are copied.
                int dataStart = idx + sizeLen;
                if (packetData.length >= dataStart && packetData.length >= idx + 2) {
                    int binLen = ((packetData[idx] & 0xFF) << 8) | (packetData[idx + 1] & 0xFF);
                    if (binLen > 0) {
                        // The copy is clipped at the end of the array, so a length larger than the
                        // data present yields the bytes that are there.
                        int dataEnd = Math.min(dataStart + binLen, packetData.length);
                        binary = Arrays.copyOfRange(packetData, dataStart, dataEnd);
                    }
                }
            }
        }
    }

    /**
     * Holds the one stream sender shared by all request types, together with the requestId and
     * callbacks for the next openStream; clearRound, sendMessage and startPushVoiceMessage cancel
     * and drop the sender through this holder.
     */
    public class StreamSenderHolder {
        public ImStreamSender sender;
        public StreamCallback sendCallback;
        public StreamCallback streamCallback;
        public String requestId;

        public StreamSenderHolder() {
        }

        /**
         * A stream is created only when no sender is held, so a caller that needs a fresh stream
         * must cancel and null the sender first, as sendMessage and startPushVoiceMessage do.
         * streamCallback is read when the stream is created. sendCallback and requestId are taken
         * when the stream is opened, so an older stream's end keeps its own handlers.
         */
        public final void openStream() {
            if (sender == null) {
                final StreamCallback endCallback = sendCallback;
                final String endRequestId = requestId;
                ImCreateStreamMessageReq request = new ImCreateStreamMessageReq.Builder(agentInfo.agentId)
                        .receiverType(ImStreamReceiverType.REGISTER_URL)
                        .dataType(ImStreamDataType.FILE)
                        .listener(new ImStreamSender.OnStreamListener() {
                            @Override
                            public void a(String streamId, int endCode, int subCode, String subMsg) {
                                // An end code of 0 counts as success only when a callback is set;
                                // with no callback the end is logged as a failure.
                                if (endCode == 0 && endCallback != null) {
                                    endCallback.onSuccess(endRequestId, streamId);
                                } else {
                                    Logger.info("onStreamEnd failed, endCode:" + endCode + ", subCode:" + subCode + ", subMsg:" + subMsg + ", streamId:" + streamId);
                                    if (endCallback != null) {
                                        endCallback.onFailure(endRequestId, endCode, "subCode:" + subCode + ", subMsg:" + subMsg);
                                    }
                                }
                                // The sender is cancelled and released after its own stream ends,
                                // so the next request opens a new stream.
                                if (sender != null && TextUtils.equals(streamId, sender.getStreamId())) {
                                    closeStream();
                                }
                            }
                        }).build();

                AliVCIMEngine.instance().getMessageManager().createStreamMessage(request, new ImSdkValueCallback<ImStreamSender>() {
                    @Override
                    public void c(ImStreamSender sender) {
                        // The sender is stored before streamCallback runs, because the callbacks
                        // send through streamHolder.sender.
                        StreamSenderHolder.this.sender = sender;
                        if (streamCallback != null) {
                            // requestId is read here, not captured, so it is the holder's value
                            // when creation completes.
                            streamCallback.onSuccess(StreamSenderHolder.this.requestId, sender.getStreamId());
                        }
                    }

                    @Override
                    public void a(com.aliyun.im.common.Error error) {
                        Logger.error("createStreamMessage failed, error: " + error.toString());
                        if (streamCallback != null) {
                            streamCallback.onFailure(StreamSenderHolder.this.requestId, ARTCAIChatErrorCode.SendMessageFailed.ordinal(), "code:" + error.code + ", msg:" + error.msg);
                        }
                        closeStream();
                    }
                });
            }
        }

        /**
         * Cancels and forgets the held sender; does nothing when none is held.
         */
        public final void closeStream() {
            if (sender != null) {
                sender.cancel();
                sender = null;
            }
        }
    }

    public final void rejectStreamMessage(final String streamId, int errorCode, String errorMsg, StreamCallback callback) {
        // An empty stream id fails at once with code 0, without contacting the SDK.
        if (TextUtils.isEmpty(streamId)) {
            if (callback != null) {
                callback.onFailure("", 0, "streamId is null");
            }
            return;
        }

        ImRejectStreamMessageReq req = new ImRejectStreamMessageReq.Builder(streamId, ImStreamReceiverType.REGISTER_URL)
                .rejectCode((byte) errorCode)
                .rejectMsg(errorMsg)
                .build();

        AliVCIMEngine.instance().getMessageManager().rejectStreamMessage(req, new ImSdkCallback() {
            @Override
            public void b() {
                if (callback != null) {
                    // Both outcomes report an empty requestId, since only the stream id is known
                    // here.
                    callback.onSuccess("", streamId);
                }
            }

            @Override
            public void a(com.aliyun.im.common.Error error) {
                Logger.error("rejectStreamMessage failed , streamId: " + streamId + ", errorCode: " + error.code + ", errorMsg: " + error.msg);
                if (callback != null) {
                    callback.onFailure("", error.code, error.msg);
                }
            }
        });
    }

    /**
     * Pairs an attachment id with the ImAttachment that its finished upload returned, so
     * removeAttachment can find it and getImAttachments can send it.
     */
    public class UploadedAttachment {
        public ImAttachment attachment;
        public String attachmentId;

        public UploadedAttachment(String attachmentId, ImAttachment attachment) {
            this.attachment = attachment;
            this.attachmentId = attachmentId;
        }
    }

    /**
     * Tracks every added attachment in items and, separately, the ones whose upload has completed
     * in uploadedAttachments; sends use the latter for the IM attachments and the former for
     * inputModalities.
     */
    public class AttachmentUploaderImpl extends ARTCAIChatAttachmentUploader {
        public AttachmentCallback uploadCallback;
        public List<AttachmentItem> items;
        public List<UploadedAttachment> uploadedAttachments;

        public AttachmentUploaderImpl() {
            items = new ArrayList<>();
            uploadedAttachments = new ArrayList<>();
        }

        @Override
        public boolean isAllUploadSuccess() {
            // An uploader with no attachments counts as fully uploaded.
            for (AttachmentItem item : items) {
                if (item.state != ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentState.Success) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public List<AttachmentItem> getAttachments() {
            return items;
        }

        @Override
        public void addAttachment(AttachmentItem attachment) {
            // Requires Connected; otherwise the item is not added at all.
            if (engineState != ARTCAIChatEngineState.Connected) {
                Logger.error("addAttachment failed, current engineState: " + engineState);
                notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "addAttachment failed, current engineState: " + engineState, "");
                return;
            }
            ImAttachmentReq req = null;
            // Each attachment type maps to its own upload request; the item's id doubles as the
            // upload request id used for cancelling.
            if (attachment.type == ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentType.Image) {
                req = ImAttachmentReq.CreateImageAttachment(attachment.attachmentId, attachment.name, attachment.path);
            } else if (attachment.type == ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentType.Audio) {
                req = ImAttachmentReq.CreateAudioAttachment(attachment.attachmentId, attachment.name, attachment.path);
            } else if (attachment.type == ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentType.Video) {
                req = ImAttachmentReq.CreateVideoAttachment(attachment.attachmentId, attachment.name, attachment.path);
            } else if (attachment.type == ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentType.Other) {
                req = ImAttachmentReq.CreateFileAttachment(attachment.attachmentId, attachment.name, attachment.path);
            }

            if (!TextUtils.isEmpty(attachment.extra)) {
                req.setExtra(attachment.extra);
            }

            AliVCIMEngine.instance().GetAttachmentManager().uploadAttachment(new ImRequestId(attachment.attachmentId), req, new ImSdkValueCallback<ImAttachment>() {
                @Override
                public void c(ImAttachment imAttachment) {
                    // Item state and progress change only while an upload listener is set, so
                    // without one the item never reaches Success and isAllUploadSuccess stays
                    // false.
                    if (uploadCallback != null) {
                        if (imAttachment.getId().equals(attachment.attachmentId)) {
                            attachment.state = ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentState.Success;
                            uploadCallback.onUploadSuccess(attachment);
                        }
                    }
                    // The uploaded ImAttachment is recorded whether or not a listener is set or
                    // the returned id matches.
                    uploadedAttachments.add(new UploadedAttachment(attachment.attachmentId, imAttachment));
                }

                @Override
                public void a(com.aliyun.im.common.Error error) {
                    if (uploadCallback != null) {
                        attachment.state = ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentState.Failed;
                        uploadCallback.onUploadError(attachment, new ChatError(error.getCode(), error.getMsg()));
                    }
                }
            }, new ImAttachmentProgressCallback() {
                @Override
                public void a(ImAttachmentProgress imAttachmentProgress) {
                    if (uploadCallback != null) {
                        attachment.progress = imAttachmentProgress.progress;
                        attachment.state = ARTCAIChatAttachmentUploader.ARTCAIChatAttachmentState.Uploading;
                        uploadCallback.onUploadProgress(attachment, imAttachmentProgress.progress);
                    }
                }
            });
            // The item is listed as soon as the upload starts, before any result.
            items.add(attachment);
        }

        @Override
        public void setUploadListener(AttachmentCallback callback) {
            uploadCallback = callback;
        }

        @Override
        public void deleteAttachment(String attachmentId) {
            if (engineState != ARTCAIChatEngineState.Connected) {
                Logger.error("deleteAttachment failed, current engineState: " + engineState);
                notifyError(ARTCAIChatErrorCode.InvalidEngineState.ordinal(), "deleteAttachment failed, current engineState: " + engineState, "");
                return;
            }
            // Removes only the first item with the id, then deletes its finished upload remotely
            // or cancels its running one.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).attachmentId.equals(attachmentId)) {
                    items.remove(i);
                    removeAttachment(attachmentId, true);
                    break;
                }
            }

        }

        /**
         * Lists each attachment kind once in the fixed order images, audios, videos, docs; two
         * images and a file of type Other give ["images","docs"], and no items give an empty
         * array.
         */
        public JSONArray buildInputModalities() {
            boolean hasImages = false;
            boolean hasAudios = false;
            boolean hasVideos = false;
            boolean hasDocs = false;

            for (AttachmentItem item : items) {
                switch (item.type) {
                    case Image:
                        hasImages = true;
                        break;
                    case Audio:
                        hasAudios = true;
                        break;
                    case Video:
                        hasVideos = true;
                        break;
                    case Other:
                        hasDocs = true;
                        break;
                    default:
                        break;
                }
            }

            JSONArray jsonArray = new JSONArray();
            if (hasImages) {
                jsonArray.put("images");
            }
            if (hasAudios) {
                jsonArray.put("audios");
            }
            if (hasVideos) {
                jsonArray.put("videos");
            }
            if (hasDocs) {
                jsonArray.put("docs");
            }
            return jsonArray;
        }

        /**
         * Returns the uploaded attachments in the order their uploads finished, not the order they
         * were added.
         */
        public ArrayList<ImAttachment> getImAttachments() {
            ArrayList<ImAttachment> attachments = new ArrayList<>();
            for (int i = 0; i < uploadedAttachments.size(); i++) {
                attachments.add(uploadedAttachments.get(i).attachment);
            }
            return attachments;
        }

        public void removeAttachment(String attachmentId, boolean isUploaded) {
            int index = -1;

            // Keeps the last matching index, since the loop does not stop at the first match.
            for (int i = 0; i < uploadedAttachments.size(); i++) {
                if (attachmentId.equals(uploadedAttachments.get(i).attachmentId)) {
                    index = i;
                }
            }


            if (index != -1) {
                ImAttachment attachment = uploadedAttachments.get(index).attachment;
                // With isUploaded the finished upload is also deleted on the server; either way
                // the local record is dropped, and both SDK results are only logged.
                if (isUploaded) {
                    AliVCIMEngine.instance().GetAttachmentManager().deleteAttachment(attachment, new ImSdkCallback() {
                        @Override
                        public void b() {
                            Logger.info("deleteAttachment onSuccess");
                        }

                        @Override
                        public void a(com.aliyun.im.common.Error error) {
                            Logger.error("deleteAttachment onFailure " + error.toString());
                        }
                    });
                }
                uploadedAttachments.remove(index);
            } else {
                // No finished upload for this id means it may still be running, so the upload is
                // cancelled by its request id.
                AliVCIMEngine.instance().GetAttachmentManager().cancelAttachmentUpload(new ImRequestId(attachmentId), new ImSdkCallback() {
                    @Override
                    public void b() {
                        Logger.info("cancelAttachmentUpload onSuccess");
                    }

                    @Override
                    public void a(com.aliyun.im.common.Error error) {
                        Logger.error("cancelAttachmentUpload onFailure " + error.toString());
                    }
                });
            }
        }
    }

    /**
     * Base callbacks with empty bodies; callers override only the methods they need, and unhandled
     * outcomes are silently ignored.
     */
    public static class JsonCallback {
        public void onSuccess(String requestId, JSONObject json) {
        }

        public void onFailure(String requestId, int errorCode, String errorMsg) {
        }
    }

    public static class StreamCallback {
        public void onSuccess(String requestId, String streamId) {
        }

        public void onFailure(String requestId, int errorCode, String errorMsg) {
        }
    }

    /**
     * State of one exchange: the round type decides which incoming packets apply, requestId ties
     * them to the request, and streamId, set from the first response, is what interrupt and stop
     * reject. recorder, player and uploader belong to speech or playback rounds only.
     */
    public class RoundState {
        public String roundType;
        public String requestId;
        public AudioRecorder recorder;

        public String streamId;
        public ChatMessage textMessage;
        public ChatMessage ttsMessage;
        public ChatMessage queryMessage;
        public List<ChatMessage> messages;
        public String accumulatedText = ""; // For accumulating text in speech round

        // Player for audio output
        public ARTCAIChatStreamPlayer player;

        // Uploader for attachments
        public ARTCAIChatAttachmentUploader uploader = null;

        /**
         * For a TTS round the received message becomes ttsMessage and for a text round
         * textMessage; any other type stores neither.
         */
        public RoundState(String type, ChatMessage sendMessage, ChatMessage recvMessage, String requestId) {
            messages = new ArrayList<>();
            roundType = type;
            queryMessage = sendMessage;

            if (roundType.equals(AIChatEngineImpl.TTS_QUERY_TYPE)) {
                ttsMessage = recvMessage;
            } else if (roundType.equals(AIChatEngineImpl.TEXT_QUERY_TYPE)) {
                textMessage = recvMessage;
            }

            this.requestId = requestId;
        }

        /**
         * Used for speech rounds, which start with no messages and fill in recorder and uploader
         * afterwards.
         */
        public RoundState(String requestId, String type) {
            messages = new ArrayList<>();
            this.requestId = requestId;
            this.roundType = type;
        }

        public void stopRecorder() {
            // Nulls the recorder after stopping it, so a second call does nothing.
            if (recorder != null) {
                recorder.stop();
                recorder = null;
            }
        }

        public void releaseStream() {
            // Releases the holder's shared sender, not one owned by this round, so clearing any
            // round ends whatever stream is open.
            if (streamHolder.sender != null) {
                streamHolder.sender.cancel();
                streamHolder.sender = null;
            }
        }

        public void cancelStreamWithError(int errorCode, String errorMsg) {
            // Cancels with a code and reason but leaves streamHolder.sender set; the
            // stopPlayMessage that follows in handleTtsResponse clears the round and drops it.
            if (streamHolder.sender != null) {
                streamHolder.sender.cancel((byte) errorCode, errorMsg);
            }
        }
    }

    /**
     * Every field is optional: a missing nodeId stays null, isEnd false and extend empty. A field
     * of the wrong type stops parsing, leaving that field and the later ones at their defaults.
     */
    public static class AliImsMetadata {
        public String nodeId;
        public boolean isEnd = false;
        public String extend = "";


        public AliImsMetadata(JSONObject json) {
            try {
                if (json.has("nodeId")) {
                    nodeId = json.getString("nodeId");
                }
                if (json.has("isEnd")) {
                    isEnd = json.getBoolean("isEnd");
                }
                if (json.has("extend")) {
                    extend = json.getString("extend");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
