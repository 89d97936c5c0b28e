// Stands in for the Aliyun live SDK's (com.alivc.live, not served) marker of members that its native
// code reaches.
package com.alivc.live.pusher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledByNative {
}
