/*
 * withLock runs a block under this object's monitor and returns its result.
 */
package app.internal.util

import app.internal.InternalApi

@InternalApi
inline fun <T> Any.withLock(block: () -> T): T = synchronized(this) { block() }

@InternalApi
inline fun prepare() = Unit
