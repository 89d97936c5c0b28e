/*
 * Drives ItemAdapter in a Robolectric RecyclerView with a minimal one-text row model. setModels,
 * removeModel and addModel must show up in the laid-out rows. A ClickHook bound to each row's item
 * view must receive the model of the row that was tapped.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventhook.ClickHook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {
    /**
     * Binds its text into the TextView of android's simple_list_item_1, so the rows can be read
     * back as strings.
     */
    private class TextRow(val text: String) : CementModel<TextRow.Holder>() {
        class Holder(view: View) : ItemViewHolder(view)

        override fun getLayoutId() = android.R.layout.simple_list_item_1

        override fun getViewHolderCreator() = object : ViewHolderCreator<Holder> {
            override fun create(view: View) = Holder(view)
        }

        override fun bindHolder(holder: Holder) {
            (holder.itemView as TextView).text = text
        }
    }

    /**
     * Measuring and laying out at 600 by 600 px attaches the rows as children in adapter order, so
     * they can be read without a window.
     */
    private fun RecyclerView.texts(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 600)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun rowsBindTheirDataFollowChangesAndHandClicksToTheirModel() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = ItemAdapter()
        val clicked = mutableListOf<CementModel<*>>()
        adapter.addEventHook(object : ClickHook<TextRow.Holder>(TextRow.Holder::class.java) {
            override fun onBind(viewHolder: TextRow.Holder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: TextRow.Holder, position: Int, rawModel: CementModel<*>) {
                clicked.add(rawModel)
            }
        })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Without an item animator, removed rows leave at once rather than lingering as
            // disappearing children.
            itemAnimator = null
        }
        val first = TextRow("first")
        val second = TextRow("second")
        adapter.setModels(listOf(first, second))
        assertEquals(listOf("first", "second"), list.texts())

        list.getChildAt(1).performClick()
        assertEquals(listOf<CementModel<*>>(second), clicked)

        // After first is removed, child 0 is second's row. The tap then adds second again, showing
        // that the hook follows the rebinding rather than the old position.
        adapter.removeModel(first)
        adapter.addModel(TextRow("third"))
        assertEquals(listOf("second", "third"), list.texts())
        list.getChildAt(0).performClick()
        assertEquals(listOf<CementModel<*>>(second, second), clicked)
    }
}
