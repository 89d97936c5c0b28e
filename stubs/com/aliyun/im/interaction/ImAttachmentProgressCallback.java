// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) upload progress callback.
package com.aliyun.im.interaction;

public interface ImAttachmentProgressCallback {
    void a(ImAttachmentProgress progress);
}
