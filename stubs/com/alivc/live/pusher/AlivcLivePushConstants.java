// Stands in for the Aliyun live SDK's (com.alivc.live, not served) constants: crash kinds and
// licence check results.
package com.alivc.live.pusher;

public final class AlivcLivePushConstants {
    private AlivcLivePushConstants() {
    }

    public enum AlivcLiveCrashType { JAVA, NATIVE, ANR }

    public enum AlivcLiveLicenseCheckResultCode {
        SUCCESS, INVALID, UNKNOWN;

        /** Native code 0 is success; any other code is a refusal. */
        public static AlivcLiveLicenseCheckResultCode fromNativeIndex(int index) {
            return index == 0 ? SUCCESS : index > 0 ? INVALID : UNKNOWN;
        }
    }
}
