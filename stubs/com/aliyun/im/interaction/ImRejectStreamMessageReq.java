// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) request to reject a stream (nothing is sent here, so nothing is kept).
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamReceiverType;

public class ImRejectStreamMessageReq {
    public static class Builder {
        public Builder(String streamId, ImStreamReceiverType receiverType) {
        }

        public Builder rejectCode(byte rejectCode) {
            return this;
        }

        public Builder rejectMsg(String rejectMsg) {
            return this;
        }

        public ImRejectStreamMessageReq build() {
            return new ImRejectStreamMessageReq();
        }
    }
}
