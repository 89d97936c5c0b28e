// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) upload progress, 0 to 100.
package com.aliyun.im.interaction;

public class ImAttachmentProgress {
    public int progress;
}
