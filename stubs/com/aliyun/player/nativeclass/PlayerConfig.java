// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) player settings.
package com.aliyun.player.nativeclass;

public final class PlayerConfig {
    public int mMaxBufferDuration = 50000;
    public int mNetworkTimeout = 15000;
}
