// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) group information.
package com.aliyun.im.interaction;

public class ImGroupInfo {
}
