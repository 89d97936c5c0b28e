// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) result callback: b on success, a on failure.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkCallback {
    void b();

    void a(Error error);
}
