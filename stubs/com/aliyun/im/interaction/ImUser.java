// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) user of a login or a message.
package com.aliyun.im.interaction;

public class ImUser {
    public String userId;
}
