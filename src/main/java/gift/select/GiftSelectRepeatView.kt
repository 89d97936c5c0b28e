/*
 * Shows a full-screen overlay that lists repeat counts in a vertical RecyclerView and reports
 * which one the user taps. show() sizes the list container from the item count, hands the items to
 * RepeatAdapter and adds the view to a parent, but only if it has none yet. Tapping a row calls
 * the item callback and then dismiss(). Tapping the overlay itself calls only dismiss(). dismiss()
 * detaches the view and fires the dismiss callback, so the same instance can be shown again, and
 * both tap paths do nothing while ClickThrottle.isFastClick() is true.
 */
package gift.select

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import app.analytics.ViewUtils
import app.gift.binding.GiftSelectRepeatItemBinding
import app.gift.binding.GiftSelectRepeatViewBinding
import com.talvetra.biz.giftlib.R
import com.talvetra.biz.giftlib.bean.GiftRepeatResponse
import com.talvetra.biz.giftlib.bean.RepeatItem

class GiftSelectRepeatView(var activity: Activity) :
    ConstraintLayout(activity) {
    /**
     * Default rows used by show(); every label is empty, so each row displays only its number.
     */
    private val repeatItems = mutableListOf(
        RepeatItem(1, ""),
        RepeatItem(10, ""), RepeatItem(50, ""), RepeatItem(100, ""), RepeatItem(500, "")
    )
    private val responseCache = hashMapOf<Int, GiftRepeatResponse>()
    private val adapter: RepeatAdapter = RepeatAdapter()
    private val binding: GiftSelectRepeatViewBinding

    private val itemSpacing:Int = ViewUtils.dpToPx(12f)

    private var dismissCallback: (() -> Unit)? = null
    private var attached: Boolean = false //view是否挂载到父布局
    private var itemClickCallback: ((RepeatItem) -> Unit)? = null

    /**
     * If the drawable resolves to null, setDrawable is skipped and the DividerItemDecoration keeps
     * its default divider.
     */
    private fun getDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = DividerItemDecoration(activity,
            DividerItemDecoration.VERTICAL)
        val drawable = ResourcesCompat.getDrawable(activity.resources,
            com.example.baselibrary.R.drawable.ic_shape_recycle_divider_dfe0e2, null)
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        return itemDecoration
    }


    init {
        // Because the inflater is given this view as root, it returns this view, so the tag and
        // binding apply to GiftSelectRepeatView itself; the binding val must be assigned here
        // since it has no initializer.
        LayoutInflater.from(activity).inflate(R.layout.view_gift_select_repeat_view, this).run {
            tag = "layout/view_gift_select_repeat_view_0"
            binding = GiftSelectRepeatViewBinding.bind(this)
            binding.rvRepeat.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.rvRepeat.addItemDecoration(getDecoration())
            binding.rvRepeat.adapter = adapter
        }
        // Clicks that reach the overlay rather than a row close it without choosing a count.
        setOnClickListener{
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }

    /**
     * With no ViewGroup parent the removal is skipped, yet attached is still cleared and the
     * dismiss callback still fires, so two calls invoke it twice.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.let {
            (parent as ViewGroup).removeView(this)
        }
        attached = false
        dismissCallback?.invoke()
    }


    fun show(parent: ViewGroup, uid: String, giftCount: Int, usableCount: Int) {
        // The view keeps its parent while added, even when hidden, so a second show() cannot add
        // the view twice.
        if (this.parent != null) return
        showItems(repeatItems, parent)
    }


    fun addToParent(parent: ViewGroup) {
        parent.addView(
            this,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        attached = true
    }

    private fun showItems(items: List<RepeatItem>, it: ViewGroup) {
        binding.vgRepeat.apply {
            layoutParams.apply {
                //一个连续赠送item高度36dp,6个及以上时高度固定
                var height:Int
                // Below six rows dp is converted before multiplying, so the five defaults give 5 ×
                // dpToPx(36f); at six or more the height stays at five rows plus 19dp whatever the
                // count, and itemSpacing is then added in both cases.
                if(items.size >= 6) {
                    height =  ViewUtils.dpToPx(36f * 5 + 19f)
                } else {
                    height = ViewUtils.dpToPx(36f) * items.size

                }
                height += itemSpacing
                this.height = height
            }
        }
        // Items are submitted before the view is added, so its first layout already has the new
        // height and rows.
        adapter.submitItems(items)
        addToParent(it)
    }

    fun setOnDismissCallBack(onDismissCallBack: () -> Unit) {
        dismissCallback = onDismissCallBack
    }

    fun setOnItemClick(onItemClick: (RepeatItem) -> Unit) {
        itemClickCallback = onItemClick
    }

    /**
     * Inner so rows can reach itemClickCallback and dismiss(); inside holder.apply, binding is the
     * row's GiftSelectRepeatItemBinding, while in submitItems it is the overlay's own binding.
     */
    inner class RepeatAdapter : RecyclerView.Adapter<RepeatViewHolder>() {

        var items: List<RepeatItem>? = null

        override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
            val item = items?.get(position)
            item?.let { repeatItem ->
                holder.apply {
                    binding.tvRepeatNum.text = repeatItem.num.toString()
                    binding.tvRepeatLabel.text = repeatItem.text
                    // Rebound on every bind with that row's item; the item callback runs before
                    // dismiss(), so it fires ahead of the dismiss callback.
                    binding.root.setOnClickListener {
                        if (ClickThrottle.isFastClick()) return@setOnClickListener
                        itemClickCallback?.invoke(repeatItem)
                        dismiss()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
            return RepeatViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.view_gift_select_repeat_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun submitItems(items: List<RepeatItem>) {
            this.items = items
            notifyDataSetChanged()
            // Scrolls to the last row, e.g. position 4 for the five defaults.
            binding.rvRepeat.layoutManager?.let { lm -> lm.scrollToPosition(items.size - 1) }
        }
    }

    inner class RepeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: GiftSelectRepeatItemBinding = GiftSelectRepeatItemBinding.bind(itemView)
    }
}
