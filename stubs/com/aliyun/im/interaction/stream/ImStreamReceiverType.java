// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) how a stream's receiver is reached.
package com.aliyun.im.interaction.stream;

public enum ImStreamReceiverType {
    REGISTER_URL
}
