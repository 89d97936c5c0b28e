package app.adapter2

import android.os.Handler
import java.util.concurrent.Executor

/**
 * executor that posts each runnable to the given handler
 */
class HandlerExecutor(val handler: Handler) : Executor {
    /**
     * A null runnable is ignored instead of being posted.
     */
    override fun execute(runnable: Runnable?) {
        runnable?.let { handler.post(runnable) }
    }
}
