/*
 * Pins two StringUtils width rules: truncateToWidth keeps characters only while they still fit,
 * and getDisplayWidth counts the character after a wide one.
 */
package app.util3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {
    @Test
    fun truncateToWidthStopsBeforeTheCharacterThatOverflows() {
        // "éa" measures 3 (see below), so with width 2 only the 1-wide "a" fits and the next
        // character would overflow.
        assertEquals("a", StringUtils.truncateToWidth("aé", 2))
        assertEquals("a", StringUtils.truncateToWidth("a\uD83D\uDE00", 2))
        assertEquals("a", StringUtils.truncateToWidth("a\uD83E\uDD70", 3))
        // é takes 2 and a takes 1, filling width 3; adding b would make 4, so it is cut.
        assertEquals("éa", StringUtils.truncateToWidth("éab", 3))
    }

    @Test
    fun displayWidthCountsTheCharacterAfterAWideOne() {
        assertEquals(3, StringUtils.getDisplayWidth("éa"))
        assertEquals(3, StringUtils.getDisplayWidth("\uD83D\uDE00a"))
    }
}
