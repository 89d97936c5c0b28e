// Stands in for the Aliyun live SDK's (com.alivc.live, not served) publish state. No pusher is here, so the
// type only names the value that its event interface passes.
package com.alivc.live.pusher;

public enum AlivcLivePublishState { }
