/*
 * Builds the whole popup in init. It sizes itself to its content, fills an ItemAdapter with one
 * SpinnerItem per text, and uses a RecyclerView as the content view. A ClickHook on each item's
 * root view reports the tapped item's text and then dismisses the popup.
 */
package spinner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.common2.dp
import eventhook.ClickHook

/**
 * The drop-down list of PopupTitleView: one SpinnerItem a text, the selected one in the selected
 * colour. Picking an item calls back with its text and closes the popup.
 */
class SpinnerPopupWindow(
    context: Context,
    textList: List<String>,
    selectedText: String,
    config: SpinnerConfig,
    onSelect: (String) -> Unit
) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with isFocusable, this lets a touch outside the popup close it, and the focus
        // lets the popup take back presses first.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val adapter = ItemAdapter()
        // Selection matches by text, so every item equal to selectedText is marked, and none is
        // marked when no item matches.
        adapter.setModels(textList.map { SpinnerItem(it == selectedText, it, config) })
        adapter.addEventHook(object : ClickHook<SpinnerItem.SpinnerViewHolder>(SpinnerItem.SpinnerViewHolder::class.java) {
            override fun onBind(viewHolder: SpinnerItem.SpinnerViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: SpinnerItem.SpinnerViewHolder, position: Int, rawModel: CementModel<*>) {
                // The text comes from the clicked model, not from its position.
                onSelect((rawModel as SpinnerItem).text)
                dismiss()
            }
        })
        contentView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setPadding(config.popPaddingHorizontal.dp, config.popPaddingVertical.dp, config.popPaddingHorizontal.dp, config.popPaddingVertical.dp)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Spacing goes above every item except the first, so the first row sits
                    // directly at the top padding. Example: a popItemSpacing of 8 gives 8 dp gaps
                    // between rows only.
                    if (parent.getChildAdapterPosition(view) > 0) outRect.top = config.popItemSpacing.dp
                }
            })
            this.adapter = adapter
        }
    }
}
