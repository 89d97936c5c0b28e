/*
 * Checks two parts of Rifle. The first initialises Rifle and checks that an android id is made
 * when null is passed and stays the same when another id is set later. The second swaps the
 * uncaught-exception callback on ThreadUtils and turns Global.debuggable off. It then runs a task
 * that throws after 300 ms and checks that the same exception reaches the callback no earlier than
 * the delay. The old callback and flag are put back in finally.
 */
package com.mm.rifle

import app.diagnostics.AppContextHolder
import com.mm.radar.VersionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RifleTest {
    @Test
    fun androidIdIsGeneratedOnceAndThenKept() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        Rifle.init(app, "test-app", VersionType.Release)
        Rifle.setAndroidId(null)
        val first = Rifle.getAndroidId()
        assertFalse(first.isNullOrEmpty())
        // With the default reset flag the saved id wins over the one passed in.
        Rifle.setAndroidId("another-id")
        assertEquals(first, Rifle.getAndroidId())
    }

    @Test
    fun releaseBuildTaskWaitsItsDelayAndItsCrashReachesTheCallback() {
        // Read through reflection on the static field so the previous callback can be put back in
        // finally and other tests keep it.
        val field = ThreadUtils::class.java.getDeclaredField("unCatchExceptionCallback").apply { isAccessible = true }
        val oldCallback = field.get(null)
        val oldDebuggable = Global.debuggable
        Global.debuggable = false
        val caught = LinkedBlockingQueue<Pair<Throwable, Long>>()
        // Records each throwable with the time it arrived, for the delay check below.
        ThreadUtils.setUnCatchExceptionCallback { caught += it to System.nanoTime(); true }
        try {
            val boom = IllegalStateException("boom")
            val start = System.nanoTime()
            ThreadUtils.execute({ throw boom }, 300, TimeUnit.MILLISECONDS)

            // poll waits up to five seconds, so a task that never runs fails on assertNotNull
            // instead of blocking.
            val got = caught.poll(5, TimeUnit.SECONDS)
            assertNotNull(got)
            assertSame(boom, got!!.first)
            // The clock starts just before execute, so the 300 ms delay must show as at least 300
            // ms.
            assertTrue(TimeUnit.NANOSECONDS.toMillis(got.second - start) >= 300)
        } finally {
            field.set(null, oldCallback)
            Global.debuggable = oldDebuggable
        }
    }
}
