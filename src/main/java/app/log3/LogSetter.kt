/*
 * setup stores the session that later reads get through session, which stays null until then; a
 * second setup replaces it.
 */
package app.log3

import android.app.Application

/** Holds the app's logging session, set once at start. */
object LogSetter {
    @JvmStatic
    var session: LogSession? = null
        private set

    @JvmStatic
    fun setup(app: Application, session: LogSession) {
        this.session = session
    }
}
