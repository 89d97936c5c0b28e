// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) answer to a forwarded message.
package com.aliyun.im.interaction;

public class ImForwardMessageRsp {
    private String data;

    public String getData() {
        return data;
    }
}
