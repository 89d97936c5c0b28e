/*
 * Supplies a device identifier to callers that may ask before it is known, using a one-shot latch
 * as the handoff. refresh fills duid in the background. It either reads the KV cache or
 * initialises the SDK with a key produced by Codec.decode from encodedAppKey and then queries the
 * SDK. fetchValue waits at most one second on the latch and then returns whatever duid holds at
 * that moment.
 */
package task.async

import android.text.TextUtils
import app.context.AppContext
import app.threads.IsolatedDispatchers
import channel.ChannelProvider
import cn.shuzilm.core.Listener
import cn.shuzilm.core.Main
import com.galravan.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.util.jni.Codec
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred

class ShuMengConfig : ThreadedStringSource {

    private val dnaLatch = CountDownLatch(1)

    /**
     * Once the latch reaches zero, calls return at once. If the SDK never answers, each call waits
     * the full second and returns the value left by the cache read.
     */
    override fun fetchValue(): String? {
        MDLog.i("shumeng_dna", "getDNA start:${duid}")
        try {
            dnaLatch.await(1, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            dnaLatch.countDown()
            MDLog.printErrStackTrace("shumeng_dna", e)
        }
        MDLog.i("shumeng_dna", "end:${duid}")
        return duid
    }

    override fun refresh() {
        GlobalScope.async(IsolatedDispatchers.rightNowDispatcher) {
            try {
                duid =
                    KV.getSystemString(DUID_KEY, "")
                MDLog.i("shumeng_dna", "from kv:${duid}")

                // A non-empty cached id ends refresh early and skips the SDK entirely.
                if (!TextUtils.isEmpty(duid)) {
                    dnaLatch.countDown()
                    return@async
                }

                appKey = Codec.decode(encodedAppKey)

                // Awaiting the init makes the query below start only after Main.init has returned.
                initSmAsync().await()
                val smChannel = ChannelProvider.getChannel()

                Main.getQueryID(
                    AppContext.getContext(), smChannel,
                    null, 1,
                    object : Listener {
                        // Storing the id in KV lets the next refresh take the cached path; the
                        // countdown then releases any waiting fetchValue calls.
                        override fun handler(deviceID: String?) {
                            duid = deviceID
                            KV.putSystemValue(DUID_KEY, duid)
                            MDLog.i("shumeng_dna", duid)
                            dnaLatch.countDown()
                        }
                    }
                )
                MDLog.i("shumeng_dna", "init end")
            } catch (e: Throwable) {
                // Releasing the latch on failure keeps fetchValue from waiting out its full
                // timeout.
                dnaLatch.countDown()
                MDLog.printErrStackTrace("shumeng_dna", e)
            }
        }
    }

    private fun initSmAsync(): Deferred<Unit> =
        GlobalScope.async(IsolatedDispatchers.mainDispatcher) {
            try {
                val context = AppContext.getContext()

                MDLog.i("shumeng_dna", appKey)
                Main.init(context, appKey)

                MDLog.i("shumeng_dna", "initsm end")
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("shumeng_dna", e)
            }
        }

    companion object {
        const val DUID_KEY = "duid_key"
    }

    private var duid: String? = null
    private var appKey: String? = null
    private var encodedAppKey =
        "110000001271548F7DB6DC0DB6AD3AA7B6CBF3DE80C45CFD75A208B11BBB8DD7BBBE3CCC05DA217E94F4EB466CF398E9173EE17FF40F3228857D82C5F22FE4C70F136F20C5E54E5EE3C0CC1D8E2DCE08248439DDE77175ED3AD7514FD00E8BBC360D8D2ECD7BC084F12C0E0D369626008EF7E7593D7D95145F2F4041CE0F8056E7D27C5A790FE84E9BBB583AC098ADFF"
}
