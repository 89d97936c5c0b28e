// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) attachment upload request (no upload is made here, so nothing is kept).
package com.aliyun.im.interaction;

public class ImAttachmentReq {
    public static ImAttachmentReq CreateImageAttachment(String id, String name, String path) {
        return new ImAttachmentReq();
    }

    public static ImAttachmentReq CreateAudioAttachment(String id, String name, String path) {
        return new ImAttachmentReq();
    }

    public static ImAttachmentReq CreateVideoAttachment(String id, String name, String path) {
        return new ImAttachmentReq();
    }

    public static ImAttachmentReq CreateFileAttachment(String id, String name, String path) {
        return new ImAttachmentReq();
    }

    public void setExtra(String extra) {
    }
}
