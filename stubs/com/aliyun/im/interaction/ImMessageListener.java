// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) message listener. No message arrives here, so the stand-in calls none of its implementer's methods.
package com.aliyun.im.interaction;

public interface ImMessageListener {
}
