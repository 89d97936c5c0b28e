/*
 * Renders a row of gift tabs whose selection lives in each GiftListItem's isSelected flag rather
 * than in the adapter. setGifts marks the first item selected. A tap or selectTab() clears every
 * flag, sets one and rebinds all rows. Binding a selected row writes it into selectedItem, so that
 * property follows the latest bind, not the latest tap.
 */
package gift.select

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import app.analytics.ViewUtils
import com.talvetra.biz.giftlib.R
import com.talvetra.biz.giftlib.bean.GiftListResponse

class GiftTabAdapter(ctx: Context):
    RecyclerView.Adapter<GiftTabViewHolder>() {
    var context: Context = ctx
    /**
     * Held by reference, so the isSelected writes below change the caller's list items.
     */
    private var gifts: ArrayList<GiftListResponse.GiftListItem>? = null
    var selectedItem: GiftListResponse.GiftListItem? = null//选中的tab
        private set
    private var tabSelectListener:((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: GiftTabViewHolder, position: Int) {
        val gift = gifts?.get(position)
        gift?.let{ tab ->
            holder.apply {
                binding.iconPacksack.visibility = View.GONE
                val param: FrameLayout.LayoutParams = binding.tvTabOne.layoutParams as FrameLayout.LayoutParams
                param.leftMargin = ViewUtils.dpToPx(10f)
                if (tab.isSelected) {
                    selectedItem = tab
                    binding.tvTabOne.setTextColor(Color.parseColor("#ffffff"))
                    binding.tabOneEd.visibility = View.VISIBLE
                } else {
                    binding.tvTabOne.setTextColor(Color.parseColor("#7c7c7c"))
                    binding.tabOneEd.visibility = View.GONE
                }
                binding.tvTabOne.text = tab.tab_name
                binding.root.setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    // position is the one captured at bind time; it stays current because
                    // notifyDataSetChanged rebinds every row after each change.
                    gifts!!.forEach {
                        it.isSelected = false
                    }
                    tab.isSelected = true
                    notifyDataSetChanged()
                    tabSelectListener?.invoke(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftTabViewHolder {
        return GiftTabViewHolder(
            LayoutInflater.from(context).inflate(R.layout.view_gift_panel_tab_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    fun setGifts(gifts: ArrayList<GiftListResponse.GiftListItem>?) {
        // Only the first item is set; flags already true on other items are left alone, so two
        // tabs can bind as selected.
        gifts?.firstOrNull()?.isSelected = true
        this.gifts = gifts
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        tabSelectListener = onItemClick
    }

    /**
     * Moves the highlight without calling tabSelectListener; positions at or beyond the list size
     * are ignored.
     */
    fun selectTab(pos:Int) {
        gifts?.let {
            if (it.size >= pos + 1) {
                it.forEach {
                    it.isSelected = false
                }
                gifts!!.get(pos)?.isSelected = true
                notifyDataSetChanged()
            }
        }

    }
}
