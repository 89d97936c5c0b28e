// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) login credentials.
package com.aliyun.im.interaction;

public class ImAuth {
    public String nonce;
    public String role;
    public long timestamp;
    public String token;
}
