package app.util4

import android.os.Looper
import app.analytics.MainHandler

inline fun runOnUiThread(runnable: Runnable) {
    // On the main thread the runnable runs at once, synchronously, instead of being posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        MainHandler.handler.post(runnable)
    }
}

inline fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
    // On the main thread with no positive delay this runs immediately; otherwise it is posted
    // with delayMillis.
    if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        MainHandler.handler.postDelayed(runnable, delayMillis)
    }
}
