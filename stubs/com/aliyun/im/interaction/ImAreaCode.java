// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) IM service region.
package com.aliyun.im.interaction;

public enum ImAreaCode {
    DEFAULT, CN, SEA
}
