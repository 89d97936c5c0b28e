// Stands in for the Aliyun AI call kit's (com.aliyun.auikits.aiagent, not served) voice call engine:
// its settings, states and callback. The RTC and AI agent service is absent here; see
// ARTCAICallEngineImpl.
package com.aliyun.auikits.aiagent;

public abstract class ARTCAICallEngine {
    public enum ARTCAICallAgentType { VoiceAgent }

    public enum ARTCAICallNetworkQuality { Excellent, Good, Poor, Bad, VeryBad, Disconnect, Unknown }

    public enum AICallErrorCode { StartFailed, ConnectionFailed }

    public enum VoicePrintStatusCode { Disable, Enable, SpeakerRecognized, SpeakerNotRecognized, Unknown }

    /** Settings of one call; the stand-in keeps them. */
    public static class ARTCAICallConfig {
        public final AgentConfig agentConfig = new AgentConfig();
        public boolean preEnvironment;
    }

    public static class AgentConfig {
        public boolean voicePrintEnabled;
        public String userDeviceId;
    }

    /** Events of a call; every method does nothing unless overridden. */
    public interface IARTCAICallEngineCallback {
        default void onErrorOccurs(AICallErrorCode errorCode) {
        }

        default void onCallBegin() {
        }

        default void onCallEnd() {
        }

        default void onNetworkStatusChanged(String uid, ARTCAICallNetworkQuality quality) {
        }

        default void onUserSubtitleNotify(String text, boolean isSentenceEnd, int sentenceId, VoicePrintStatusCode code) {
        }

        default void onAIAgentSubtitleNotify(String text, boolean end, int userAsrSentenceId) {
        }

        default void onAgentInterrupted() {
        }

        default void onUserOnline(String uid) {
        }

        default void onVoiceIdChanged(String voiceId) {
        }

        default void onMicrophoneMuted(boolean isMuted) {
        }

        default void onVoiceInterruptChanged(boolean enabled) {
        }

        default void onSpeakerStateChanged(String uid, int speakerOn) {
        }

        default void onPushToTalkChanged(boolean state) {
        }
    }

    public abstract void init(ARTCAICallConfig config);

    public abstract void setAgentType(ARTCAICallAgentType type);

    public abstract void setEngineCallback(IARTCAICallEngineCallback callback);

    public abstract void call(String rtcAuthToken, String agentInstanceId, String agentUserId, String channelId);

    public abstract void hangup();

    public abstract boolean isMicrophoneOn();

    public abstract void switchMicrophone(boolean on);

    public abstract boolean isSpeakerOn();

    public abstract void enableSpeaker(boolean on);
}
