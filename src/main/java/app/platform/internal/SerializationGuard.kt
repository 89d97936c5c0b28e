package app.platform.internal

import java.io.InvalidObjectException

import app.platform.internal.f

/**
 * Helpers for objects that may only be deserialized through a serialization proxy.
 */
internal object SerializationGuard {

    @f
    fun rejectDirectDeserialization(): Nothing {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    @f
    fun runUnchecked(action: () -> Unit) {
        try {
            action()
        } catch (e: Throwable) {
            // InvalidObjectException takes only a message, so the cause is attached through
            // initCause.
            throw InvalidObjectException(e.message).also { it.initCause(e) }
        }
    }
}
