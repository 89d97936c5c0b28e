/*
 * Wraps a map of named nullable parameters; @Keep protects it from shrinking.
 */
package com.dd.base

import androidx.annotation.Keep

@Keep
data class CommonParam(var param: Map<String, Any?>)
