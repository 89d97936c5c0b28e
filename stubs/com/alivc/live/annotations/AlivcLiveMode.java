// Stands in for the Aliyun live SDK's (com.alivc.live, not served) push modes.
package com.alivc.live.annotations;

public enum AlivcLiveMode { AlivcLiveBasicMode, AlivcLiveInteractiveMode }
