// Stands in for the Aliyun RTC SDK's (com.alivc.rtc, not served) engine types that the live
// pusher's event interface names. No RTC engine is here, so these only name the values.
package com.alivc.rtc;

public abstract class AliRtcEngine {
    public static class AliRtcStats {
    }

    public static class AliRtcLocalAudioStats {
    }

    public static class AliRtcLocalVideoStats {
    }

    public static class AlirtcNetworkQualityProbeResult {
    }

    public enum AliRtcNetworkQuality { }

    public enum AliRtcConnectionStatusChangeReason { }
}
