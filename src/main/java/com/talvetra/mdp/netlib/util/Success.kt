/*
 * Result variant that holds the successful value of type T.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class Success<T>(val value: T) : Result<T>() {
}
