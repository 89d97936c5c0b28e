// Stands in for the Aliyun live SDK's (com.alivc.live, not served) licence result callback.
package com.alivc.live.pusher;

public abstract class AlivcLiveBaseListener {
    public void onLicenceCheck(AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode result, String reason) {
    }
}
