// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) custom message forwarded to a user (nothing is sent here, so nothing is kept).
package com.aliyun.im.interaction;

public class ImForwardMessageReq {
    public static class Builder {
        public Builder(String receiverId, String data) {
        }

        public ImForwardMessageReq build() {
            return new ImForwardMessageReq();
        }
    }
}
