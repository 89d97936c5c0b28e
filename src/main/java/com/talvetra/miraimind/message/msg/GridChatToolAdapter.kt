/*
 * Builds grid cells for a fixed list of ChatToolBean items, each showing a title and an icon. The
 * two tools whose title matches the retalk or advance string also get a coin badge. Cells are
 * recycled through a ViewHolder kept in the view's tag, so getView first resets badge visibility
 * and padding and then applies this item's state. Taps are throttled and passed to the listener
 * set by setOnItemClickListener.
 */
package com.talvetra.miraimind.message.msg

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.bean.ChatToolBean
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.context.AppContext

class GridChatToolAdapter(
    context: Context?,
    private val mDatas: List<ChatToolBean>
) :
    BaseAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until setOnItemClickListener is called, and until then taps do nothing.
     */
    private var itemClickListener: ((ChatToolBean) -> Unit)? = null

    fun setOnItemClickListener(listener: ((ChatToolBean) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun getItem(position: Int): ChatToolBean {
        return mDatas[position]
    }

    /**
     * The position doubles as the id, so ids follow list order rather than identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val convertViews: View
        // A new cell is inflated and its holder cached in the tag, while a recycled cell reuses
        // the cached holder.
        if (convertView == null) {
            convertViews = layoutInflater.inflate(R.layout.item_chat_tool_gridview, parent, false)
            holder = ViewHolder(convertViews)
            convertViews.tag = holder
        } else {
            convertViews = convertView
            holder = convertView.tag as ViewHolder
        }
        val data = mDatas[position]
        // 初始化显示状态
        holder.goldLayout.visibility = View.GONE
        holder.goldIcon.visibility = View.GONE
        // 初始化数据
        holder.title.text = data.title
        holder.pic.setImageResource(data.resId)
        //重置其内边距
        holder.goldLayout.setPadding(
            UiUtils.dpToPx(AppContext.getContext(), 4f), 0,
            UiUtils.dpToPx(AppContext.getContext(), 4f), 0
        )
        val strReTalk = UiUtils.getString(R.string.chat_tool_retalk)
        val strAdvance = UiUtils.getString(R.string.chat_tool_advance)
        // Tools are told apart by comparing the shown title with localized strings, so any other
        // title gets no badge.
        when (data.title) {
            strReTalk -> {
                holder.goldLayout.visibility = View.VISIBLE
                // A free count wins over the price. Count 2 with price 10 shows "2" and no coin.
                // Count 0 with price 10 shows "10" with the coin icon and 2dp end padding.
                if (data.reTalkCount > 0) {
                    holder.goldNum.text = data.reTalkCount.toString()
                } else if (data.reTalkPrice > 0) {
                    holder.goldIcon.visibility = View.VISIBLE
                    holder.goldLayout.setPadding(
                        UiUtils.dpToPx(
                            AppContext.getContext(),
                            4f
                        ),
                        0,
                        UiUtils.dpToPx(AppContext.getContext(), 2f),
                        0
                    )
                    holder.goldNum.text = data.reTalkPrice.toString()
                }
            }

            // Follows the same count-before-price rule, using the fast-forward fields.
            strAdvance -> {
                holder.goldLayout.visibility = View.VISIBLE
                if (data.fastForwardCount > 0) {
                    holder.goldNum.text = data.fastForwardCount.toString()
                } else if (data.fastForwardPrice > 0) {
                    holder.goldNum.text = data.fastForwardPrice.toString()
                    holder.goldIcon.visibility = View.VISIBLE
                    holder.goldLayout.setPadding(
                        UiUtils.dpToPx(
                            AppContext.getContext(),
                            4f
                        ),
                        0,
                        UiUtils.dpToPx(AppContext.getContext(), 2f),
                        0
                    )
                }
            }

            else -> {
            }
        }//其他的不需要体现

        // The listener is set again on every bind so that the closure holds this position's item,
        // not the item the recycled view last showed.
        convertViews.setOnClickListener { v: View? ->
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            itemClickListener?.invoke(data)
        }
        return convertViews
    }

    /**
     * Looks up the five child views once per inflated cell, and !! makes a missing id throw right
     * there.
     */
    private inner class ViewHolder(itemView: View) {
        val title: TextView = itemView.findViewById(R.id.tv_title)!!   // 标题
        val pic: ImageView = itemView.findViewById(R.id.iv_pic)!!     // 图片
        val goldLayout: View = itemView.findViewById(R.id.llChatGold)!!     //金币布局
        val goldIcon: ImageView = itemView.findViewById(R.id.ivGold)!!     //金币图片
        val goldNum: TextView = itemView.findViewById(R.id.tvGoldNum)!!     //金币数量
    }
}
