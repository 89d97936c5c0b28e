/*
 * Shows a user's photos, loading each URL into its row's image through ImageLoader2. replacePics
 * swaps in the whole set and redraws everything. A tap on a photo is filtered through
 * ClickThrottle.isFastClick before the itemClick lambda gets the row position.
 */
package message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.bean.user.UserInfoBean
import com.talvetra.miraimind.R
import app.analytics.ClickThrottle
import app.analytics.ImageLoader2

class UserProfileItemAdapter(
    var context: Context
) : RecyclerView.Adapter<UserProfileItemAdapter.PicViewHolder>() {

    var pics = ArrayList<UserInfoBean.Pics>()


    /**
     * Stays null until assignItemClickListener is called; taps before that do nothing.
     */
    var itemClick: ((position: Int) -> Unit)? = null

    fun assignItemClickListener(itemClick: (position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    fun replacePics(data: List<UserInfoBean.Pics>) {
        pics.clear()
        pics.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pics.size
    }

    /**
     * The listener is reset on every bind and captures the position at bind time. That stays
     * correct because the list only changes by full replacement, which rebinds every row.
     */
    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val pic = pics[position]
        ImageLoader2.loadContextUrl(context, pic.photoUrl, holder.picView)
        holder.picView?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            itemClick?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.user_profile_item, parent, false)
        return PicViewHolder(view)
    }

    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
        /**
         * Nullable because findViewById returns null when the layout lacks this id; no click
         * listener is attached in that case.
         */
        var picView: ImageView? = itemView.findViewById(R.id.mesage_chat_item_up_pic)
    }
}
