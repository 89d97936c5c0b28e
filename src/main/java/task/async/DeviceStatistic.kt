package task.async

import androidx.annotation.WorkerThread
import app.threads.IsolatedDispatchers
import com.galravan.mdlog.MDLog
import java.util.concurrent.atomic.AtomicBoolean
import p60.b2_2
import p60.i_2
import p60.x0_2

object DeviceStatistic {

    const val FLAG_ENABLED = 1
    const val FLAG_DISABLED = 2

    const val FLAG_PERSISTENT = 3

    private var configs = mutableMapOf<Int, ThreadedStringSource>()
    private var initialized = AtomicBoolean()

    /**
     * Any exception yields 0, which matches neither enabled value, so init ends with no configs.
     */
    private fun loadFlagAsync(): x0_2<Int> =
        i_2.b(b2_2.a, IsolatedDispatchers.getRightNowDispatcher()) {
            try {
                return@b IntSupplierTask().getValue()
            } catch (e: Exception) {
                MDLog.printErrStackTrace("dna_config", e)
                return@b 0
            }
        }

    @WorkerThread
    fun getConfig(type: Int): String? {
        // This may block, since ShuMengConfig waits up to one second. It returns null until init
        // has stored a source for type.
        return configs[type]?.fetchValue()
    }

    fun init() {
        // compareAndSet lets only the first caller proceed, even when several call at once; later
        // calls only log.
        if (!initialized.compareAndSet(false, true)) {
            MDLog.i("dna_config", "has init")
            return
        }
        MDLog.i("dna_config", "init start")
        i_2.b(b2_2.a, IsolatedDispatchers.getMainDispatcher()) {
            val flag = loadFlagAsync().await()
            MDLog.i("dna_config", "flag = $flag")
            // Both flags store under FLAG_PERSISTENT, so that is the only key getConfig can
            // resolve.
            if (flag == FLAG_ENABLED || flag == FLAG_PERSISTENT) {
                configs[FLAG_PERSISTENT] = ShuMengConfig()
            } else {
                configs.clear()
            }

            configs.entries.forEach {entry ->
                entry.value.refresh()
            }
        }
    }

    const val SMEI_FLAG_KEY = "smei_smeng_flag"
    const val SM_UID_KEY = "sm_uid_shumeng"
}
