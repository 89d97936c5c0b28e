/*
 * Holds one jumpAction string, empty by default; @Keep retains it through code shrinking.
 */
package com.dd.base.user

import androidx.annotation.Keep

@Keep
class JumpActionInfo {
    var jumpAction = ""
}
