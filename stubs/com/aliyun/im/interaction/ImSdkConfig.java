// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) engine configuration.
package com.aliyun.im.interaction;

public class ImSdkConfig {
    public String deviceId;
    public String appId;
    public String appSign;
    public ImAreaCode areaCode;
}
