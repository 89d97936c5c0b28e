/*
 * Declares the callbacks through which push-side events are reported. These cover preview and push
 * lifecycle, RTC statistics, remote users' streams, errors and authentication expiry, and network
 * probing and quality. They also cover publish-state transitions, mix transcoding, connection loss
 * and recovery, local recording, microphone volume, performance warnings and background music
 * playback. The interface has no default methods, so an implementer must supply every callback.
 */
package com.alivc.live.pusher.rtc;

import com.alivc.live.annotations.AlivcLiveConnectionStatus;
import com.alivc.live.annotations.AlivcLiveConnectionStatusChangeReason;
import com.alivc.live.annotations.AlivcLiveNetworkQuality;
import com.alivc.live.annotations.AlivcLiveRecordMediaEvent;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcLivePublishState;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.rtc.AliRtcEngine;

/**
 * Package-private, so only code in this package can implement or reference it.
 */
interface PushEventListener {

    void onPreviewStarted();

    void onFirstFramePreviewed();

    void onPushStarted();

    void onPushPaused();

    void onPushResumed();

    void onPushStopped();

    /**
     * Session-wide, local audio and local video statistics arrive together in one call.
     */
    void onPushStatistics(AliRtcEngine.AliRtcStats stats,
                          AliRtcEngine.AliRtcLocalAudioStats localAudioStats,
                          AliRtcEngine.AliRtcLocalVideoStats localVideoStats);

    /**
     * The boolean separates the two cases the remote-user event reports, rather than using two
     * separate methods.
     */
    void onRemoteUserEnterRoom(String userId, boolean onJoined);

    void onRemoteUserAudioStreamState(String userId, boolean isAvailable);

    /**
     * Video availability is reported per stream type, while audio availability carries only the
     * user and a flag.
     */
    void onRemoteUserVideoStreamState(String userId, AlivcLivePlayVideoStreamType videoStreamType,
                                      boolean isAvailable);

    void onBye(int result);

    void onError(int errorCode, String errorMsg);

    void onAuthInfoWillExpire();

    void onAuthInfoExpired();

    void onNetworkPoor();

    void onFirstAudioPacketSent(int trackId);

    void onFirstVideoPacketSent(int trackId);

    void onLastMileDetectResultWithQuality(AliRtcEngine.AliRtcNetworkQuality quality);

    /**
     * A recommended bitrate is delivered alongside the engine's probe result object.
     */
    void onLastMileDetectResultWithBandWidth(int recommendBitrate, AliRtcEngine.AlirtcNetworkQualityProbeResult proveResult);

    /**
     * Each publish-state callback carries both old and new states, so an implementer can react to
     * the transition without storing prior state.
     */
    void onVideoPublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onAudioPublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onScreenSharePublishStateChanged(AlivcLivePublishState oldState, AlivcLivePublishState newState);

    void onDualAudioFramePushState(boolean isOpen);

    void onUpdateLiveMixTranscodingConfig(boolean result, String taskId);

    void onLiveMixTranscodingStateChanged(String taskId, int state, int errCode);

    /**
     * Network quality also arrives as an old and new pair.
     */
    void onNetworkQualityChange(AlivcLiveNetworkQuality oldNetworkStatus, AlivcLiveNetworkQuality newNetworkStatus);

    void onReconnectStart();

    void onConnectFail(int errorCode, String connectId);

    void onReconnectSuccess();

    void onConnectRecovery();

    void onConnectionStatusChange(AlivcLiveConnectionStatus status, AlivcLiveConnectionStatusChangeReason reason);

    /**
     * Takes the engine's own reason type, whereas onConnectionStatusChange uses the live-layer
     * status and reason types.
     */
    void onRtcConnectionStatusFailed(AliRtcEngine.AliRtcConnectionStatusChangeReason reason);

    /**
     * The recording event comes with the related file path.
     */
    void onLocalRecordEvent(AlivcLiveRecordMediaEvent event, String filePath);

    void onMicrophoneVolumeUpdate(int volume);

    void onLowPerformance();

    void onSystemError(AlivcLivePushError error);


    void onBGMStarted();

    void onBGMPaused();

    void onBGMResumed();

    void onBGMStopped();

    void onBGMCompleted();

    void onBGMOpenFailed();

    /**
     * Position and length are passed as longs; the interface does not fix their unit.
     */
    void onBGMProgress(long current, long total);
}
