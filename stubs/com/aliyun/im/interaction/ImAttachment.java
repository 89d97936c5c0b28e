// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) uploaded attachment (none is uploaded here).
package com.aliyun.im.interaction;

public class ImAttachment {
    private String id;

    public String getId() {
        return id;
    }
}
