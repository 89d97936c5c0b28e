// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) result callback with a value: c on success, a on failure.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkValueCallback<T> {
    void c(T value);

    void a(Error error);
}
