// Stands in for the Aliyun live SDK's (com.alivc.live, not served) log levels.
package com.alivc.live.pusher;

public enum AlivcLivePushLogLevel {
    AlivcLivePushLogLevelAll, AlivcLivePushLogLevelDebug, AlivcLivePushLogLevelInfo,
    AlivcLivePushLogLevelWarn, AlivcLivePushLogLevelError, AlivcLivePushLogLevelNone
}
