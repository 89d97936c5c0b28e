/*
 * Holds device configuration sources keyed by an integer type and fills them once from a flag
 * computed in the background. init is guarded by an atomic flag. It reads the flag from
 * IntSupplierTask, registers a ShuMengConfig under FLAG_PERSISTENT when the flag is FLAG_ENABLED
 * or FLAG_PERSISTENT, and then refreshes every registered source. getConfig blocks inside the
 * source's fetchValue.
 */
package task.async

import androidx.annotation.WorkerThread
import app.threads.IsolatedDispatchers
import com.galravan.mdlog.MDLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred

object DeviceStatistic {

    const val FLAG_ENABLED = 1
    const val FLAG_DISABLED = 2

    const val FLAG_PERSISTENT = 3

    private var configs = mutableMapOf<Int, ThreadedStringSource>()
    private var initialized = AtomicBoolean()

    private fun loadFlagAsync(): Deferred<Int> =
        GlobalScope.async(IsolatedDispatchers.rightNowDispatcher) {
            try {
                // Any exception maps to 0, which init treats like a disabled flag and so clears
                // all sources.
                return@async IntSupplierTask().getValue()
            } catch (e: Exception) {
                MDLog.printErrStackTrace("dna_config", e)
                return@async 0
            }
        }

    @WorkerThread
    fun getConfig(type: Int): String? {
        return configs[type]?.fetchValue()
    }

    fun init() {
        if (!initialized.compareAndSet(false, true)) {
            MDLog.i("dna_config", "has init")
            return
        }
        MDLog.i("dna_config", "init start")
        GlobalScope.async(IsolatedDispatchers.mainDispatcher) {
            val flag = loadFlagAsync().await()
            MDLog.i("dna_config", "flag = $flag")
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
