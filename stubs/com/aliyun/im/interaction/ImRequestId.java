// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) id of an attachment request.
package com.aliyun.im.interaction;

public class ImRequestId {
    public ImRequestId(String id) {
    }
}
