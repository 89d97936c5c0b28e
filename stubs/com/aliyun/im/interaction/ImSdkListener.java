// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) connection listener. Nothing connects here, so the stand-in calls none of its implementer's methods.
package com.aliyun.im.interaction;

public interface ImSdkListener {
}
