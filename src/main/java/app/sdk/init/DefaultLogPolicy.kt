package app.sdk.init

import app.log3.LogSession
import app.log3.LogSource

/** Keeps the records of every source that reports itself enabled. */
class DefaultLogPolicy : LogSession.Policy {
    override fun accept(source: LogSource): Boolean = source.isEnabled
}
