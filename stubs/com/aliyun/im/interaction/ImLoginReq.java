// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) login request: the user and its credentials.
package com.aliyun.im.interaction;

public class ImLoginReq {
    public ImUser user = new ImUser();
    public ImAuth userAuth;
}
