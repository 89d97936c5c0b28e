/*
 * Checks that the fragment opens the advanced image detail page once its view model reports a
 * generated image. Both tests first set up the app's router and monitor. Each hosts the fragment
 * made with bot1, g0, jumpFrom 3, award level 5 and source level, and sets generatedImage to g1
 * directly. The second test recreates the activity before that, so the values have to reach the
 * rebuilt fragment and not only the first instance.
 */
package com.talvetra.miraimind.multiimage.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.advancedimage.detail.AdvancedImageDetailActivity
import multiimage.viewmodel.MultiImageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IPRetentionFragmentTest {
    @Test
    fun aStartedGenerationOpensItsResultPageAsTheLevelReward() {
        // The router as the app sets it up once the privacy terms are agreed.
        (RuntimeEnvironment.getApplication() as MyApplication).run { initRouter(); initMonitor() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = IPRetentionFragment.newInstance("bot1", "g0", 3, 5, "level")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // Setting generatedImage to g1 should make the fragment navigate; idling the main looper
        // lets that run.
        ViewModelProvider(page)[MultiImageViewModel::class.java].generatedImage.value = GenerateImageBean("g1")
        ShadowLooper.idleMainLooper()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdvancedImageDetailActivity::class.java.name, next.component?.className)
        assertEquals("g1", next.getStringExtra("JUMP_GENERATE_ID"))
        // The default 0 differs from the 3 passed in, so a missing extra fails the check.
        assertEquals(3, next.getIntExtra("JUMP_FROM", 0))
        // The default -1 keeps a missing AWARD_LEVEL apart from the 5 passed in.
        assertEquals(5, next.getIntExtra("AWARD_LEVEL", -1))
    }

    @Test
    fun aPageBuiltAgainAfterRotationStillOpensTheResultForItsCharacter() {
        (RuntimeEnvironment.getApplication() as MyApplication).run { initRouter(); initMonitor() }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IPRetentionFragment.newInstance("bot1", "g0", 3, 5, "level"), "ai").commitNow()
        val activity = controller.recreate().get()
        val page = activity.supportFragmentManager.findFragmentByTag("ai")!!

        ViewModelProvider(page)[MultiImageViewModel::class.java].generatedImage.value = GenerateImageBean("g1")
        ShadowLooper.idleMainLooper()

        val next = shadowOf(activity).nextStartedActivity
        // JUMP_BOT_ID bot1 shows the character id reached the rebuilt fragment.
        assertEquals("bot1", next.getStringExtra("JUMP_BOT_ID"))
        assertEquals(3, next.getIntExtra("JUMP_FROM", 0))
    }
}
