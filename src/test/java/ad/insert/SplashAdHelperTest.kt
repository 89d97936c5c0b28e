/*
 * Robolectric tests of SplashAdHelper behind a SignedInServer rule. An ad is offered only while
 * its config is stored under the user's key and its image file exists, and it stops once shown
 * maxDayShow times. An image request answered with 404 leaves no file, so no ad is offered.
 */
package ad.insert

import app.storage.KvDelegate
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.talvetra.miraimind.ad.StartAppAdConfigResponse
import com.talvetra.miraimind.ad.StartAppAdItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.SignedInServer
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SplashAdHelperTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun theSplashAdIsPickedUntilItHasBeenShownItsTimesForTheDay() {
        val app = RuntimeEnvironment.getApplication()
        val ad = StartAppAdItem(id = 7, imageUrl = "http://127.0.0.1/ad.png", maxDayShow = 1)
        // The first argument, 3, is the value getShowTime2 reads back below.
        KvDelegate.getInstance().saveValue(SplashAdHelper.getConfigKey("u1"), Gson().toJson(StartAppAdConfigResponse(3, listOf(ad))))
        // Writing the image file where getImageFile points makes the ad count as cached.
        SplashAdHelper.getImageFile(app, "u1", 7).apply { parentFile!!.mkdirs(); writeText("image") }

        assertEquals(7L, SplashAdHelper.getAvailableAd(app)?.id)
        assertEquals(3, SplashAdHelper.getShowTime2())

        // With maxDayShow 1, one recorded show uses up the day.
        SplashAdHelper.recordShow("u1", 7)
        assertNull(SplashAdHelper.getAvailableAd(app))
    }

    @Test
    fun anImageTheServerAnswersWithAnErrorIsNotCachedAsTheAd() {
        val app = RuntimeEnvironment.getApplication()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 404 with a short text body.
        http.createContext("/") { ex -> "Not Found".toByteArray().let { ex.sendResponseHeaders(404, it.size.toLong()); ex.responseBody.use { out -> out.write(it) } } }
        http.start()
        try {
            // Port 0 let the system pick a free port, which is read back here.
            val ad = StartAppAdItem(id = 8, imageUrl = "http://127.0.0.1:${http.address.port}/ad.png", maxDayShow = 1)
            KvDelegate.getInstance().saveValue(SplashAdHelper.getConfigKey("u1"), Gson().toJson(StartAppAdConfigResponse(3, listOf(ad))))

            SplashAdHelper.cacheImages(app, "u1")

            assertFalse(SplashAdHelper.getImageFile(app, "u1", 8).exists())
            assertNull(SplashAdHelper.getAvailableAd(app))
        } finally {
            http.stop(0)
        }
    }
}
