/*
 * Checks that a bound RankingFooterModel row opens a dialog showing the ranking rules string when
 * its item view is tapped.
 */
package app.ranking

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RankingFooterModelTest {
    @Test
    fun tappingTheFooterOpensTheRankingRules() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when it
        // is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val model = RankingFooterModel()
        // The holder is built the way an adapter would build it: inflate the model's layout, wrap
        // it with the model's view-holder creator, then bind.
        val holder = model.getViewHolderCreator()
            .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), null))
        model.bindHolder(holder)

        holder.itemView.performClick()

        // getLatestDialog returns the last dialog shown. Its android.R.id.message view must hold
        // exactly the rule text.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.isShowing)
        assertEquals(activity.getString(R.string.ranking_rule_content),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
