// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) answer to an expired token: the renewed credentials.
package com.aliyun.im.interaction;

import java.util.function.Supplier;

public interface ImTokenCallback {
    void onSuccess(Supplier<ImAuth> auth);
}
