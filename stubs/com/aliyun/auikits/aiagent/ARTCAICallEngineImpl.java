// Stands in for the Aliyun AI call kit's (com.aliyun.auikits.aiagent, not served) engine. There is
// no RTC or AI agent service here: a call with an auth token and a channel joins it (onCallBegin) and
// no remote audio or subtitle ever comes; one without them fails at once through onErrorOccurs. The
// microphone and speaker switches keep their state.
package com.aliyun.auikits.aiagent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ARTCAICallEngineImpl extends ARTCAICallEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IARTCAICallEngineCallback callback;
    private boolean microphoneOn = true;
    private boolean speakerOn = true;

    public ARTCAICallEngineImpl(Context context, String userId) {
    }

    @Override
    public void init(ARTCAICallConfig config) {
    }

    @Override
    public void setAgentType(ARTCAICallAgentType type) {
    }

    @Override
    public void setEngineCallback(IARTCAICallEngineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(String rtcAuthToken, String agentInstanceId, String agentUserId, String channelId) {
        boolean joins = rtcAuthToken != null && !rtcAuthToken.isEmpty() && channelId != null && !channelId.isEmpty();
        main.post(() -> {
            if (callback == null) return;
            if (joins) callback.onCallBegin();
            else callback.onErrorOccurs(AICallErrorCode.StartFailed);
        });
    }

    @Override
    public void hangup() {
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isMicrophoneOn() {
        return microphoneOn;
    }

    @Override
    public void switchMicrophone(boolean on) {
        microphoneOn = on;
    }

    @Override
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    @Override
    public void enableSpeaker(boolean on) {
        speakerOn = on;
    }
}
