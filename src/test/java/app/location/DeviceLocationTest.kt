/*
 * Checks that DeviceInfo2.reportLocation reads the device's last fix from LocationManager, and
 * that getLocation2 then returns those coordinates.
 */
package app.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.common2.DeviceInfo2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceLocationTest {
    @Test
    fun aLocationReportTakesTheDevicesLastFixForTheLoginParams() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted and the GPS provider is enabled before the fix is simulated,
        // so the shadow manager has an enabled provider with a last known location to hand out.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.5
            longitude = 139.75
        })

        DeviceInfo2.instance.reportLocation(app)

        val fix = DeviceInfo2.instance.getLocation2()!!
        // A delta of 0.0 demands exact values: 35.5 and 139.75 must pass through unchanged.
        assertEquals(35.5, fix.latitude, 0.0)
        assertEquals(139.75, fix.longitude, 0.0)
    }
}
