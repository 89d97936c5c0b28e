// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) received stream message: its sender, data and id.
package com.aliyun.im.interaction.stream;

import com.aliyun.im.interaction.ImUser;

public class ImStreamMessage {
    private ImUser sender;
    private Data data;
    private String messageId;

    public ImUser getSender() {
        return sender;
    }

    public Data getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public static class Data {
        private byte[] byteData;

        public byte[] getByteData() {
            return byteData;
        }
    }
}
