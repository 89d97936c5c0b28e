/*
 * A minimal path router. init stores the application context, route wraps a path in a Postcard,
 * and navigation looks the path up in the fixed table and starts the activity by its class name.
 */
package router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

/**
 * Opens the app's screens by the paths their @Route annotations give (the table an annotation
 * processor would generate is written out here).
 */
object RouterHelper {
    private val routes = mapOf(
        "/app/main" to "com.talvetra.miraimind.main.MainActivity",
    )
    /**
     * Holds the Application that init receives; navigation uses it when called without an explicit
     * context.
     */
    private var context: Context? = null

    @JvmStatic
    fun init(app: Application) {
        context = app
    }

    @JvmStatic
    fun router() = this

    fun route(path: String) = Postcard(path)

    class Postcard(private val path: String) {
        private var flags = 0

        fun withFlags(flags: Int) = apply { this.flags = flags }

        /** Starts the screen; an unknown path or a router not yet initialised starts nothing. */
        fun navigation(from: Context? = context): Boolean {
            val target = routes[path] ?: return false
            val ctx = from ?: return false
            // The class is given as a string, so a wrong name surfaces only when startActivity
            // throws ActivityNotFoundException.
            val intent = Intent().setClassName(ctx, target).addFlags(flags)
            // Starting an activity from a non-activity context, such as the stored Application,
            // requires FLAG_ACTIVITY_NEW_TASK. The flags set through withFlags are kept alongside
            // it.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
            return true
        }
    }
}
