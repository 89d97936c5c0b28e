package multiimage.albumcard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.miraimind.multiimage.MultiImagePreviewActivity
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumCardModelTest {
    @Test
    fun anotherUsersLockedAlbumShowsItsPriceAndATapOpensItsPreview() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val album = MultiImageAlbumInfo(
            "1", "album7", "", "konpeito", "", "", "", emptyList(), unlocked = 0, price = 30,
            auditStatus = "pass", generateId = null, botId = "bot1", status = null, userMsg = null,
            botMsg = null, dateTimeString = null
        )
        val model = AlbumCardModel(activity, album, owner = "someone-else", botId = "bot1", type = "chatAlbum")
        val holder = model.getViewHolderCreator()
            .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), FrameLayout(activity), false))
        model.bindHolder(holder)

        assertEquals(View.VISIBLE, holder.binding.paidLayout.visibility)
        assertEquals("30", holder.binding.paidText.text.toString())

        holder.binding.root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MultiImagePreviewActivity::class.java.name, started.component?.className)
        assertEquals("album7", started.getStringExtra(MultiImagePreviewActivity.keyAlbumId))
        assertEquals("bot1", started.getStringExtra(MultiImagePreviewActivity.keyBotId))
    }
}
