/*
 * Caches a device OAID in memory and in KV storage, and asks MdidSdkHelper for it once, on a
 * background coroutine, when neither cache has a value. getOaid returns at once, possibly empty,
 * and starts that request. waitForOaid blocks for up to one second on the latch, which the
 * listener releases after saving any supported value. initStarted limits SDK init to one call per
 * process, and isSdkTooOld skips both the request and the wait on the devices it matches.
 */
package app.common3

import android.os.Build
import app.context.AppContext
import app.coroutine.AppDispatchers
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.galravan.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.DeviceUtils
import org.json.JSONObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object OaidHelper {
    /**
     * Released by OaidIdentifierListener or by a failed await; with a count of 1, every later wait
     * returns immediately.
     */
    private val latch = CountDownLatch(1)
    /**
     * Only the first requestOaid that gets past the earlier checks flips this from false to true,
     * so InitSdk runs at most once even with concurrent callers.
     */
    private val initStarted = AtomicBoolean()

    /**
     * An empty value means the OAID is not known yet.
     */
    private var oaid: String = ""

    fun getOaid(): String = loadOaid(true)

    /**
     * Reads memory first, then KV; only when both are empty and request is true does it start the
     * asynchronous request, so the result can still be empty.
     */
    private fun loadOaid(request: Boolean): String {
        if (oaid.isEmpty()) {
            oaid = KV.getSysStr(OAID_KEY, "")
            if (request && oaid.isEmpty()) {
                requestOaid()
            }
        }
        return oaid
    }

    /**
     * Does not start the request itself, so without an earlier getOaid call it waits the full 1000
     * ms and returns whatever oaid holds.
     */
    fun waitForOaid(): String {
        if (loadOaid(false).isNotEmpty()) return oaid
        if (isSdkTooOld()) return oaid
        try {
            latch.await(1000L, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            // Releases the latch so later callers do not block again.
            latch.countDown()
            MDLog.printErrStackTrace("oaid", e)
        }
        return oaid
    }

    private fun requestOaid() {
        if (isSdkTooOld()) return
        // 开启一次后，后面无需重复开启
        if (oaid.isNotEmpty() || initStarted.compareAndSet(false, true).not()) return
        GlobalScope.async(AppDispatchers.instance.dispatcher()) {
            try {
                val result: Int =
                    MdidSdkHelper.InitSdk(AppContext.context, true, OaidIdentifierListener)
                MDLog.i("oaid", "err_code:$result")
                // Non-zero init codes are reported through the listener from
                // VersionInfo.codeListenerProvider.
                if (result != 0) {
                    val params: JSONObject = JSONObject().put("err_code", result)
                    VersionInfo.codeListenerProvider().invoke().onValueChanged(result)
                }
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("oaid", e)
            }
        }
    }

    private fun isSdkTooOld(): Boolean =
        DeviceUtils.isXiaomi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    private const val OAID_KEY = "oaid"
    private object OaidIdentifierListener : IIdentifierListener {
        override fun onSupport(supported: Boolean, idSupplier: IdSupplier?) {
            if (supported && idSupplier?.oaid != null) {
                try {
                    saveOaid(idSupplier.oaid)
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace("oaid", e)
                }
            }
            // Counted down whether or not an id arrived, so waiters also wake when the device
            // reports no support.
            latch.countDown()
        }
    }

    private fun saveOaid(oaid: String) {
        this.oaid = oaid
        KV.putSystemValue(OAID_KEY, oaid)
    }
}
