// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) received message.
package com.aliyun.im.interaction;

public class ImMessage {
    public String data;
}
