package spinner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import eventhook.ClickHook

/**
 * The spinner's drop-down: one row per option, the selected one in the config's selected colour;
 * picking a row reports it and closes the window.
 */
class SpinnerPopupWindow(
    context: Context,
    items: List<String>,
    selected: String,
    config: SpinnerConfig,
    onSelect: (String) -> Unit
) : PopupWindow(context) {

    init {
        val adapter = ItemAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setPadding(config.popPaddingHorizontal, config.popPaddingVertical, config.popPaddingHorizontal, config.popPaddingVertical)
            this.adapter = adapter
        }
        adapter.addEventHook(object : ClickHook<SpinnerItem.SpinnerViewHolder>(SpinnerItem.SpinnerViewHolder::class.java) {
            override fun onBind(viewHolder: SpinnerItem.SpinnerViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: SpinnerItem.SpinnerViewHolder, position: Int, rawModel: CementModel<*>) {
                onSelect((rawModel as SpinnerItem).text)
                dismiss()
            }
        })
        adapter.setModels(items.map { SpinnerItem(it == selected, it, config) })
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = config.popItemSpacing.toFloat()
        })
    }
}
