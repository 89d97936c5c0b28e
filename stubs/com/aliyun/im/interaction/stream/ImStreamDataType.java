// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) kind of data a stream carries.
package com.aliyun.im.interaction.stream;

public enum ImStreamDataType {
    FILE
}
