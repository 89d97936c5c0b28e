// Stands in for the Aliyun live SDK's (com.alivc.live, not served) native library loader. No native
// pusher libraries are here, so there is nothing to load.
package com.alivc.live.pusher;

public final class AlivcLivePushInstance {
    private AlivcLivePushInstance() {
    }

    public static void loadLibrariesOnce() {
    }
}
