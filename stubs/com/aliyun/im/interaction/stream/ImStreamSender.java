// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) sending end of an open stream. No stream opens here, so none is handed out.
package com.aliyun.im.interaction.stream;

import com.aliyun.im.interaction.ImAttachment;

import java.util.ArrayList;

public abstract class ImStreamSender {
    public abstract String getStreamId();

    public abstract void sendByteData(byte[] data, int length, boolean isEnd);

    public abstract void sendByteDataWithAttachments(byte[] data, int length, ArrayList<ImAttachment> attachments, boolean isEnd);

    public abstract void cancel();

    public abstract void cancel(byte code, String msg);

    public interface OnStreamListener {
        void a(String streamId, int endCode, int subCode, String subMsg);
    }
}
