/*
 * Declares the public model and contract of a text and voice chat engine that talks to an AI
 * agent: region, auth and agent records, chat messages, outgoing messages with an optional
 * attachment uploader, and callback classes. A concrete subclass implements the abstract methods,
 * and results reach callers through listener classes whose methods are empty by default. Several
 * records build themselves from a JSONObject and absorb failures by printing the stack trace and
 * keeping whatever fields were already set. Messages and attachments write enum values as
 * ordinals, so the declared order of those enums is part of their JSON format.
 */
package com.aliyun.auikits.aiagent;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ARTCAIChatEngine {

    /// 错误码
    public enum ARTCAIChatErrorCode {
        /**
         * ChatError carries a plain int code rather than this enum, so nothing in these types ties
         * a ChatError to one of these constants.
         */
        None,
        UnknownError,   /// 未知错误
        InvalidEngineState, /// 无效的引擎状态
        InvalidParam,   /// 无效的参数
        InvalidUserInfo,    /// 无效的用户信息
        InvalidAuthInfo,    /// 无效的认证信息
        SendMessageFailed,  /// 发送消息失败
        InterruptAgentFailed,   /// 中断智能体失败
        DeleteMessageFailed,    /// 删除消息失败
        AgentNotFound,  /// 未找到智能体
        ChatInternalError,  /// 聊天内部错误
        StartPlayMessageFailed, /// 开始播放消息失败
        StopPlayMessageFailed,  /// 停止播放消息失败
        VoiceMessageRecordFailed, /// 语音消息录制失败
        VoiceMessageSendFailed,   /// 语音消息发送失败
        KickedOutBySystem,  /// 被系统踢出
        KickedByUserReplace,    /// 被其他用户替换
        AgentError, /// 智能体错误
        AttachmentNotAllUploadSuccess,  /// 附件未全部上传成功
    }

    /// 聊天引擎状态
    public enum ARTCAIChatEngineState {
        Init,   // 初始化
        Connecting, /// 连接中
        Connected,  /// 已连接
        Disconnected,   /// 已断开
        ConnectFailed,  /// 连接失败
    }

    /// 聊天智能体状态
    public enum ARTCAIChatAgentState {
        Listening,  /// 聆听中
        Thinking,   /// 思考中
        Replaying,  /// 回复中
    }

    /// 消息播放状态
    public enum ARTCAIChatMessagePlayState {
        Init,   // 初始化
        Playing,    /// 播放中
        Stopped,    /// 已停止
        Failed,     /// 播放失败
    }

    /// 消息类型
    public enum ARTCAIChatMessageType {
        Text,   // 文本消息
        Voice,     /// 语音消息
    }

    /// 消息状态机
    public enum ARTCAIChatMessageState {
        /**
         * The ordinals of this enum and of ARTCAIChatMessageType are written by ChatMessage.toJson
         * as messageState and messageType, for example Finished as 4 and Voice as 1.
         */
        Init,       /// 初始化状态
        Transfering,        /// 传输中
        Printing,   /// 生成中
        Interrupted,   /// 已中断
        Finished,   /// 已完成
        Failed,     /// 失败
    }

    /// 连接配置
    public static class RegionConfig {
        public String appId;  /// 必填，RTC AppId
        public String region = "cn-shanghai"; /// 可选，默认为cn-shanghai
        /**
         * The one-argument form keeps region at its default cn-shanghai.
         */
        public RegionConfig(String appId) {
            this.appId = appId;
        }

        public RegionConfig(String appId, String _region) {
            this.appId = appId;
            // A null or empty region also keeps the default, so RegionConfig(id, "") gives region
            // cn-shanghai.
            if (!TextUtils.isEmpty(_region)) {
                region = _region;
            }
        }
    }

    public static class ChatParams {
        public String bailianAppParams; /// 必填，百炼应用参数, 动态参数
        public String voiceId;          /// 可选，音色ID,可为空开通接口中下发的默认音色

        public ChatParams(String _bailianAppParams, String _voiceId) {
            this.bailianAppParams = _bailianAppParams;
            this.voiceId = _voiceId;
        }

        /**
         * Nests only the non-empty values under a MessageChat object and returns it as text; for
         * example an empty bailianAppParams with voiceId v1 gives
         * {"MessageChat":{"VoiceId":"v1"}}.
         */
        public String toJson() {
            try {
                JSONObject messageChat = new JSONObject();
                if (!TextUtils.isEmpty(bailianAppParams)) {
                    messageChat.put("BailianAppParams", bailianAppParams);
                }
                if (!TextUtils.isEmpty(voiceId)) {
                    messageChat.put("VoiceId", voiceId);
                }
                // When both values are empty, or put throws a JSONException, the result is the
                // literal {} instead of an empty MessageChat object.
                if (messageChat.length()>0) {
                    JSONObject contentConfig = new JSONObject();
                    contentConfig.put("MessageChat", messageChat);
                    return contentConfig.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "{}";
        }
    }

    /**
     * Pairs a numeric code with readable text and is the error type handed to the engine, message,
     * history and agent listeners.
     */
    public static class ChatError {
        public int code;   // 错误码
        public String message; // 描述

        public ChatError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class AuthInfo {
        public String appId;  /// 必填，RTC AppId
        public String appSign;  /// 必填，RTC AppSign
        public String token;      /// 可选，鉴权Toke
        public long timestamp;    /// 可选，Token过期时间
        public String role;       /// 可选，用户角色
        public String nonce;    /// 可选，随机数

        /// 构造函数
        /// - Parameters:
        ///   - appId: RTC AppId
        ///   - appSign: RTC AppSign
        ///   - nonce: 随机数
        ///   - timestamp: Token过期时间
        ///   - token: 鉴权Toke
        ///   - role: 用户角色
        public AuthInfo(String _appId, String _appSign, String _token, long _timestamp, String _role, String _nonce) {
            appId = _appId;
            appSign = _appSign;
            token = _token;
            timestamp = _timestamp;
            role = _role;
            nonce = _nonce;
        }

        /**
         * Reads snake_case keys; optString yields an empty string and optLong yields 0 for a
         * missing key, so an incomplete object gives blank fields instead of an error. A null json
         * throws inside the try and leaves every field at its default.
         */
        public AuthInfo(JSONObject json) {
            try {
                appId = json.optString("app_id");
                appSign = json.optString("app_sign");
                token = json.optString("token");
                timestamp = json.optLong("timestamp");
                role = json.optString("role");
                nonce = json.optString("nonce");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public static class TemporaryAgent {
        public String agentId;  /// 必填，智能体ID
        public long expireTime; /// 可选，智能体有效期
        public String region; /// 可选，智能体所在区域

        public TemporaryAgent(String _agentId, long _expire_time, String _region) {
            agentId = _agentId;
            expireTime = _expire_time;
            region = _region;
        }

        /**
         * Parses text in the pattern yyyy-MM-dd HH:mm:ss and returns milliseconds since the epoch.
         * Any failure, including a null, empty or differently formatted string, is printed and
         * returns 0. A new formatter is made on each call, so concurrent callers share no
         * SimpleDateFormat state.
         */
        public static long parseExpireTime(String expireTimeString) {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long expireTime = 0;
            try {
                // Setting UTC before parsing makes the result the same whatever the device time
                // zone is.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = formatter.parse(expireTimeString);
                expireTime = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return expireTime;
        }

        /**
         * Reads TemporaryAIAgentId, ExpireTime and Region; a missing ExpireTime becomes an empty
         * string, which parseExpireTime turns into an expireTime of 0.
         */
        public TemporaryAgent(JSONObject json) {
            try {
                agentId = json.optString("TemporaryAIAgentId");
                String expireTimeString = json.optString("ExpireTime");
                expireTime = parseExpireTime(expireTimeString);
                region = json.optString("Region");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class AgentSession {
        public String agentId;   /// 必填，智能体ID
        public String userId;    /// 可选，RTC 用户ID

        public AgentSession(String _agent_id, String _user_id) {
            agentId = _agent_id;
            userId = _user_id;
        }
    }

    /**
     * One chat entry, built locally through the constructors below or parsed from a JSONObject;
     * attachments starts as a fresh empty list in every case, and only the JSON constructor fills
     * it.
     */
    public static class ChatMessage {
        public String dialogueId;   /// 必填，会话ID
        public String requestId;    /// 可选，消息ID
        public ARTCAIChatMessageState messageState;   /// 消息传输状态
        public ARTCAIChatMessageType messageType;    /// 消息类型
        public long sendTime;   /// 发送时间，以s为单位，如秒级时间戳
        public String text; /// 消息文本
        public String senderId; /// 消息发送者ID，可选，当为空时，认为是自己
        public boolean isEnd;    /// 消息是否结束
        public boolean isDialogueEnd = false;   /// 对话是否结束
        public String reasoningText=""; /// 推理文本
        public boolean isReasoningEnd = false;  /// 推理是否结束

        public String source = ""; /// 消息来源
        public String sourceType = ""; /// 消息来源类型
        public String nodeId = ""; /// 节点ID
        public String extend = "";  /// 扩展字段

        public List<ARTCAIChatAttachmentUploader.ChatAttachment> attachments = new ArrayList<>();   /// 附件列表

        /**
         * Sets every scalar field, including nodeId and extend.
         */
        public ChatMessage(String dialogueId, String requestId, ARTCAIChatMessageState messageState, ARTCAIChatMessageType messageType, long sendTime, String text, String senderId, boolean isDialogueEnd, boolean isEnd, String reasoningText, boolean isReasoningEnd, String source, String sourceType, String nodeId, String extend) {
            this.dialogueId = dialogueId;
            this.requestId = requestId;
            this.messageState = messageState;
            this.messageType = messageType;
            this.sendTime = sendTime;
            this.text = text;
            this.senderId = senderId;
            this.isDialogueEnd = isDialogueEnd;
            this.isEnd = isEnd;
            this.reasoningText = reasoningText;
            this.isReasoningEnd = isReasoningEnd;
            this.source = source;
            this.sourceType = sourceType;
            this.nodeId = nodeId;
            this.extend = extend;
        }

        /**
         * Same as the full form but leaves nodeId and extend at their empty-string defaults.
         */
        public ChatMessage(String dialogueId, String requestId, ARTCAIChatMessageState messageState, ARTCAIChatMessageType messageType, long sendTime, String text, String senderId, boolean isDialogueEnd, boolean isEnd, String reasoningText, boolean isReasoningEnd, String source, String sourceType) {
            this.dialogueId = dialogueId;
            this.requestId = requestId;
            this.messageState = messageState;
            this.messageType = messageType;
            this.sendTime = sendTime;
            this.text = text;
            this.senderId = senderId;
            this.isDialogueEnd = isDialogueEnd;
            this.isEnd = isEnd;
            this.reasoningText = reasoningText;
            this.isReasoningEnd = isReasoningEnd;
            this.source = source;
            this.sourceType = sourceType;
        }

        /**
         * Takes only isDialogueEnd and copies it into isEnd, so both flags match for messages
         * built this way.
         */
        public ChatMessage(String dialogueId, String requestId, ARTCAIChatMessageState messageState, ARTCAIChatMessageType messageType, long sendTime, String text, String senderId, boolean isDialogueEnd, String reasoningText, boolean isReasoningEnd, String source, String sourceType) {
            this.dialogueId = dialogueId;
            this.requestId = requestId;
            this.messageState = messageState;
            this.messageType = messageType;
            this.sendTime = sendTime;
            this.text = text;
            this.senderId = senderId;
            this.isDialogueEnd = isDialogueEnd;
            this.isEnd = isDialogueEnd;
            this.reasoningText = reasoningText;
            this.isReasoningEnd = isReasoningEnd;
            this.source = source;
            this.sourceType = sourceType;
        }

        /**
         * Takes only isEnd and copies it into isDialogueEnd; source and sourceType are fixed to
         * chat and normal.
         */
        public ChatMessage(String dialogueId, String requestId, ARTCAIChatMessageState messageState, ARTCAIChatMessageType messageType, long sendTime, String text, String senderId, boolean isEnd, String reasoningText, boolean isReasoningEnd) {
            this.dialogueId = dialogueId;
            this.requestId = requestId;
            this.messageState = messageState;
            this.messageType = messageType;
            this.sendTime = sendTime;
            this.text = text;
            this.senderId = senderId;
            this.isEnd = isEnd;
            this.isDialogueEnd = isEnd;
            this.reasoningText = reasoningText;
            this.isReasoningEnd = isReasoningEnd;
            this.source = "chat";
            this.sourceType = "normal";
        }

        /**
         * Like the previous form without reasoning arguments, so reasoningText stays empty and
         * isReasoningEnd false.
         */
        public ChatMessage(String dialogueId, String requestId, ARTCAIChatMessageState messageState, ARTCAIChatMessageType messageType, long sendTime, String text, String senderId, boolean isEnd) {
            this.dialogueId = dialogueId;
            this.requestId = requestId;
            this.messageState = messageState;
            this.messageType = messageType;
            this.sendTime = sendTime;
            this.text = text;
            this.senderId = senderId;
            this.isEnd = isEnd;
            this.isDialogueEnd = isEnd;
            this.source = "chat";
            this.sourceType = "normal";
        }

        /**
         * Minimal local text message: state Init, sendTime 0, an empty dialogueId and an empty
         * senderId, which per the senderId field means the current user.
         */
        public ChatMessage(String requestId, String text) {
            this.requestId = requestId;
            this.dialogueId = "";
            this.messageState = ARTCAIChatMessageState.Init;
            this.messageType = ARTCAIChatMessageType.Text;
            this.sendTime = 0;
            this.text = text;
            this.senderId = "";
            this.isEnd = false;
            this.isDialogueEnd = false;
            this.source = "chat";
            this.sourceType = "normal";
        }

        /**
         * Same defaults as the two-argument form, but with a caller-chosen state and sender.
         */
        public ChatMessage(String requestId, String userId, ARTCAIChatMessageState state, String text) {
            this.requestId = requestId;
            this.dialogueId = "";
            this.messageState = state;
            this.messageType = ARTCAIChatMessageType.Text;
            this.sendTime = 0;
            this.text = text;
            this.senderId = userId;
            this.isEnd = false;
            this.isDialogueEnd = false;
            this.source = "chat";
            this.sourceType = "normal";
        }

        /**
         * Writes every field plus attachments under attachmentList, each through
         * ChatAttachment.toJson. If anything throws, such as ordinal() on a null state or type,
         * the whole method returns null instead of a partial object.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("dialogueId", dialogueId);
                json.put("requestId", requestId);
                json.put("messageState", messageState.ordinal());
                json.put("messageType", messageType.ordinal());
                json.put("sendTime", sendTime);
                json.put("text", text);
                json.put("senderId", senderId);
                json.put("isEnd", isEnd);
                json.put("reasoningText", reasoningText);
                json.put("isReasoningEnd", isReasoningEnd);
                json.put("source", source);
                json.put("sourceType", sourceType);

                json.put("isDialogueEnd", isDialogueEnd);
                json.put("nodeId", nodeId);
                json.put("extend", extend);

                JSONArray attachmentList = new JSONArray();
                for (ARTCAIChatAttachmentUploader.ChatAttachment attachment : attachments) {
                    JSONObject attachmentJson = attachment.toJson();
                    attachmentList.put(attachmentJson);
                }
                json.put("attachmentList", attachmentList);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }

        /**
         * Log-oriented summary; reasoning text, source fields, extend and attachments are left
         * out.
         */
        @Override
        public String toString() {
            return "ARTCAIChatMessage{" +
                    "dialogueId: " + dialogueId +
                    ", requestId:" + requestId +
                    ", messageState: " + messageState +
                    ", messageType:" + messageType +
                    ",sendTime:" + sendTime +
                    ", text:" + text +
                    ", senderId:" + senderId +
                    ", isEnd:" + isEnd +
                    ", isDialogueEnd:" + isDialogueEnd +
                    ", nodeId:" + nodeId +
                    "}";
        }

        /**
         * Builds a finished text message from a JSONObject: roundId becomes requestId, all three
         * end flags are set true, and the state is Finished regardless of the input.
         */
        public ChatMessage(JSONObject json, String userId, String agentId) {
            try {
                dialogueId = json.optString("dialogueId");
                requestId = json.optString("roundId");
                text = json.optString("text");
                String producer = json.optString("producer");
                // Only a producer equal to agent marks the agent as sender; any other or missing
                // producer is attributed to userId.
                if (!TextUtils.isEmpty(producer) && producer.equals("agent")) {
                    senderId = agentId;
                } else {
                    senderId = userId;
                }
                // The JSON time is divided by 1000 to match sendTime's seconds unit, so 123456
                // becomes 123; a missing time gives 0.
                sendTime = json.optLong("time") / 1000;
                isEnd = true;
                isDialogueEnd = true;
                isReasoningEnd = true;
                // reasoningText is overwritten only when the key exists, otherwise it keeps its
                // empty-string default.
                if (json.has("reasoningText")) {
                    reasoningText = json.optString("reasoningText");
                }
                messageType = ARTCAIChatMessageType.Text;
                messageState = ARTCAIChatMessageState.Finished;
                source = json.optString("source");
                sourceType = json.optString("type");

                // Each entry goes through ChatAttachment(JSONObject), which accepts the id, type,
                // name, url and format keys and treats entries without progress or state as fully
                // uploaded. If the value is not an array, optJSONArray returns null, the loop
                // throws inside the try, and nodeId and extend keep their empty defaults.
                if (json.has("attachedFileList")) {
                    JSONArray attachedFileList = json.optJSONArray("attachedFileList");
                    for (int i = 0; i < attachedFileList.length(); i++) {
                        JSONObject attachedFile = attachedFileList.optJSONObject(i);
                        ARTCAIChatAttachmentUploader.ChatAttachment attachment = new ARTCAIChatAttachmentUploader.ChatAttachment(attachedFile);
                        attachments.add(attachment);
                    }
                }

                if (json.has("nodeId")) {
                    nodeId = json.getString("nodeId");
                }

                if (json.has("extend")) {
                    extend = json.getString("extend");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    // 待发送消息，可携带附件上传器
    public static class OutgoingMessage {
        public String text; /// 消息文本
        public ARTCAIChatMessageType messageType;    /// 消息类型
        public String senderId; /// 消息发送者ID，可选，当为空时，认为是自己
        /**
         * Stays null with the three-argument constructor, so such a message carries no attachment
         * uploader.
         */
        public ARTCAIChatAttachmentUploader uploader = null;

        public OutgoingMessage(String _text, ARTCAIChatMessageType _messageType, String _senderId) {
            text = _text;
            messageType = _messageType;
            senderId = _senderId;
        }

        public OutgoingMessage(String text, ARTCAIChatMessageType messageType, String senderId, ARTCAIChatAttachmentUploader uploader) {
            this.text = text;
            this.messageType = messageType;
            this.senderId = senderId;
            this.uploader = uploader;
        }
    }


    /**
     * Plain holder for the retry settings that fetchHistory receives; it checks nothing, so any
     * relation between minDelay and maxDelay or between retryCount and maxRetries is left to the
     * implementation.
     */
    public static class RetryPolicy {
        public long minDelay;
        public long maxDelay;
        public int maxRetries;
        public int retryCount;
        public boolean enabled;

        public RetryPolicy(long _minDelay, long _maxDelay, int _maxRetries, int _retryCount, boolean _enabled) {
            minDelay = _minDelay;
            maxDelay = _maxDelay;
            maxRetries = _maxRetries;
            retryCount = _retryCount;
            enabled = _enabled;
        }
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs and the
     * rest are ignored.
     */
    public static class EngineListener {
        public void onEngineStateChanged(ARTCAIChatEngineState oldState, ARTCAIChatEngineState newState) {
        }

        public void onAgentStateChanged(ARTCAIChatAgentState state, String userId) {
        }

        public void onError(ChatError error, String requestId) {
        }

        public void onMessageStart(ChatMessage message) {
        }

        public void onMessageEnd(ChatMessage message) {
        }

        public void onInterrupted(String requestId) {
        }

        public void onPlayStateChanged(ChatMessage message, ARTCAIChatMessagePlayState state) {
        }

        // 鉴权回调，获取鉴权信息后通过AuthListener回传
        // Auth callback, the obtained authentication information is passed back through the AuthListener
        public void onAuthRequested(String token, AuthListener listener) {
        }
    }

    public static class AuthListener {
        public void onAuthInfo(AuthInfo authInfo) {
        }
    }

    /**
     * Passed to connectAgent; onAgentReady carries the region and credentials, onFailed a
     * ChatError.
     */
    public static class AgentListener {
        public void onAgentReady(RegionConfig config, AuthInfo authInfo) {
        }

        public void onFailed(ARTCAIChatEngine.ChatError error) {
        }
    }

    /**
     * Passed to fetchHistory, which reports either the message list or a ChatError.
     */
    public static class HistoryListener {
        public void onHistory(List<ChatMessage> messages) {
        }

        public void onFailed(ChatError error) {
        }
    }

    public static class MessageListener {
        public void onSendSuccess(ChatMessage message) {
        }

        public void onSendFailed(ChatMessage message, ChatError error) {
        }
    }

    /**
     * Unlike the other listeners, its error callback takes a raw int code and text instead of a
     * ChatError.
     */
    public static class UploaderListener {
        public void onUploaderCreated(ARTCAIChatAttachmentUploader uploader){

        }

        public void onError(int errorCode, String errorMsg){

        }
    }

    public abstract void setEngineListener(EngineListener listener);

    public abstract void setMessageListener(MessageListener listener);

    public abstract void setVoiceEnabled(boolean enable);

    public abstract void fetchHistory(RetryPolicy policy, HistoryListener listener);

    public abstract String getSessionId();

    public abstract String getChatId();

    public abstract RegionConfig getRegionConfig();

    public abstract ARTCAIChatEngineState getEngineState();

    public abstract ARTCAIChatAgentState getAgentState();

    public abstract List<String> getMessageIds();

    /**
     * Unlike connectAgent, returns the agent directly instead of through a listener.
     */
    public abstract TemporaryAgent requestTemporaryAgent(String token);

    /**
     * Takes the token together with the TemporaryAgent and reports through AgentListener instead
     * of a return value.
     */
    public abstract void connectAgent(TemporaryAgent agent, String token, AgentListener listener);

    /**
     * Takes the same RegionConfig type that AgentListener.onAgentReady delivers, plus an
     * AgentSession naming the agent and optional user.
     */
    public abstract void startChat(AgentSession session, RegionConfig config, String token);

    public abstract void setChatParams(ChatParams params);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void release();

    public abstract ARTCAIChatAttachmentUploader getAttachmentUploader();

    /**
     * Checks an OutgoingMessage, which may carry an attachment uploader, ahead of
     * sendOutgoingMessage.
     */
    public abstract boolean canSendMessage(OutgoingMessage message);

    /**
     * sendMessage takes a fully built ChatMessage, while sendOutgoingMessage takes the lighter
     * OutgoingMessage; both report through MessageListener.
     */
    public abstract void sendMessage(ChatMessage message, MessageListener listener);

    public abstract void sendOutgoingMessage(OutgoingMessage message, MessageListener listener);

    public abstract void clearMessages();

    /**
     * Returns a boolean instead of reporting through a listener.
     */
    public abstract boolean deleteMessage(String id);

    /**
     * Pairs a message with an audio file path and reports the outcome through MessageListener.
     */
    public abstract void updateMessage(ChatMessage message, String audioPath, MessageListener listener);

    /**
     * Keyed by requestId, the same value ChatMessage stores and EngineListener.onInterrupted
     * reports.
     */
    public abstract void interruptPlayback(String requestId);
}
