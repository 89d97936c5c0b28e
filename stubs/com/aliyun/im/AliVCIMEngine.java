// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) engine. There is no IM service
// here: nothing logs in, every request (login, forwarded message, stream, attachment) fails at once
// through its callback, and a logout of the absent session succeeds.
package com.aliyun.im;

import android.content.Context;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImAttachment;
import com.aliyun.im.interaction.ImAttachmentProgressCallback;
import com.aliyun.im.interaction.ImAttachmentReq;
import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImRequestId;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.stream.ImStreamSender;

public final class AliVCIMEngine {
    private static final AliVCIMEngine INSTANCE = new AliVCIMEngine();
    private final MessageManager messageManager = new MessageManager();
    private final AttachmentManager attachmentManager = new AttachmentManager();

    public static AliVCIMEngine instance() {
        return INSTANCE;
    }

    static Error notAvailable() {
        return new Error(-1, "IM service not available");
    }

    public void init(Context context, ImSdkConfig config) {
    }

    public void unInit() {
    }

    public void addSdkListener(ImSdkListener listener) {
    }

    public void removeSdkListener(ImSdkListener listener) {
    }

    public void login(ImLoginReq req, ImSdkCallback callback) {
        callback.a(notAvailable());
    }

    public void logout(ImSdkCallback callback) {
        if (callback != null) {
            callback.b();
        }
    }

    /**
     * Always false in this stub, since no login ever succeeds; the IM SDK reports true once a
     * login has succeeded.
     */
    public boolean isLogin() {
        return false;
    }

    /**
     * Always an empty string in this stub, whereas the IM SDK gives the id of the user who is
     * logged in.
     */
    public String getCurrentUserId() {
        return "";
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public AttachmentManager GetAttachmentManager() {
        return attachmentManager;
    }

    public static final class MessageManager {
        public void addMessageListener(ImMessageListener listener) {
        }

        public void removeMessageListener(ImMessageListener listener) {
        }

        public void forwardCustomMessage(ImForwardMessageReq req, ImSdkValueCallback<ImForwardMessageRsp> callback) {
            callback.a(notAvailable());
        }

        public void createStreamMessage(ImCreateStreamMessageReq req, ImSdkValueCallback<ImStreamSender> callback) {
            callback.a(notAvailable());
        }

        public void rejectStreamMessage(ImRejectStreamMessageReq req, ImSdkCallback callback) {
            callback.a(notAvailable());
        }
    }

    public static final class AttachmentManager {
        public void uploadAttachment(ImRequestId id, ImAttachmentReq req, ImSdkValueCallback<ImAttachment> callback,
                ImAttachmentProgressCallback progressCallback) {
            callback.a(notAvailable());
        }

        public void deleteAttachment(ImAttachment attachment, ImSdkCallback callback) {
            callback.a(notAvailable());
        }

        public void cancelAttachmentUpload(ImRequestId id, ImSdkCallback callback) {
            callback.a(notAvailable());
        }
    }
}
