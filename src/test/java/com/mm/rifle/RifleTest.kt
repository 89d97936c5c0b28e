/*
 * Checks Rifle's android id: after init, setting null still yields a non-empty id, and a later,
 * different id does not replace it.
 */
package com.mm.rifle

import app.diagnostics.AppContextHolder
import com.mm.radar.VersionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RifleTest {
    @Test
    fun androidIdIsGeneratedOnceAndThenKept() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        Rifle.init(app, "test-app", VersionType.Release)
        // After null is set, getAndroidId must still return a non-empty id.
        Rifle.setAndroidId(null)
        val first = Rifle.getAndroidId()
        assertFalse(first.isNullOrEmpty())
        // With the default reset flag the saved id wins over the one passed in.
        Rifle.setAndroidId("another-id")
        assertEquals(first, Rifle.getAndroidId())
    }
}
