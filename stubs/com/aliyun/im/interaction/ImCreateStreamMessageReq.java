// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) request to open a data stream to a user (no stream opens here, so nothing is kept).
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamDataType;
import com.aliyun.im.interaction.stream.ImStreamReceiverType;
import com.aliyun.im.interaction.stream.ImStreamSender;

public class ImCreateStreamMessageReq {
    public static class Builder {
        public Builder(String receiverId) {
        }

        public Builder receiverType(ImStreamReceiverType receiverType) {
            return this;
        }

        public Builder dataType(ImStreamDataType dataType) {
            return this;
        }

        public Builder listener(ImStreamSender.OnStreamListener listener) {
            return this;
        }

        public ImCreateStreamMessageReq build() {
            return new ImCreateStreamMessageReq();
        }
    }
}
