/*
 * Sealed base for call outcomes, extended by Success and Failure; covariant in T.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
sealed class Result<out T>
