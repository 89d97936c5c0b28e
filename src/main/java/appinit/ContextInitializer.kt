/*
 * Stores the application context rather than the context passed in, so a passed Activity is not
 * the one kept.
 */
package appinit

import android.content.Context
import app.context.AppContext

/** Hands the application to the web kit's context holder, which its helpers read the context from. */
object ContextInitializer {

    @JvmStatic
    fun init(context: Context) {
        AppContext.setContext(context.applicationContext)
    }
}
