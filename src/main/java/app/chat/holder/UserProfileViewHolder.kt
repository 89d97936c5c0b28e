/*
 * Fills a profile card row from a MessageChatBean that may be null. Each bind creates a new
 * horizontal layout manager and `UserProfileItemAdapter` and feeds it the bean's pictures. It then
 * builds a hashtag line from up to five topics and a pipe-separated line of age, height and
 * career. Finally it sets the name, match text, avatar, sex icon and verified badge. The views are
 * looked up once in init.
 */
package app.chat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import app.analytics.ImageLoader2
import app.util3.StringUtils
import message.adapter.UserProfileItemAdapter

class UserProfileViewHolder(itemView: View, var context: Context) : RecyclerView.ViewHolder(itemView) {

    var view: View = itemView

    private var userProfileRecycler: RecyclerView? = null
    private var name: TextView? = null
    private var avatar: ImageView? = null
    private var baseInfo: TextView? = null
    private var sex: ImageView? = null
    private var match: TextView? = null
    private var tagsText: TextView? = null
    private var real: ImageView? = null
    private var tags: ImageView? = null
    private var tagsTitle: TextView? = null

    fun bind(bean: MessageChatBean?) {
        userProfileRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val userProfileItemAdapter = UserProfileItemAdapter(context)
        userProfileRecycler?.adapter = userProfileItemAdapter

        // A missing or empty picture list hides the horizontal strip; otherwise the pictures are
        // handed to the new adapter.
        if (bean?.pics != null && bean.pics?.size!! > 0) {
            bean.pics?.let { userProfileItemAdapter.replacePics(it) }
        } else {
            userProfileRecycler?.visibility = View.GONE
        }

        var tagBuilder = StringBuffer()
        var tagList = bean?.topics
        // The tag icon and title appear only when the bean has at least one topic.
        if (tagList != null && tagList.size > 0) {
            tags?.visibility = View.VISIBLE
            tagsTitle?.visibility = View.VISIBLE
        } else {
            tags?.visibility = View.GONE
            tagsTitle?.visibility = View.GONE
        }

        var handleList: ArrayList<String> = arrayListOf()
        if (tagList.isNullOrEmpty().not()) {
            // at most the first five topics are shown
            if (tagList!!.size > 5) {
                // The range 0..4 is inclusive, so exactly five entries are copied when the list is
                // longer.
                for (i in 0..4) {
                    handleList.add(tagList!![i])
                }
            } else {
                for (i in tagList!!) {
                    handleList.add(i)
                }
            }

            // Each topic becomes "#topic " with a trailing space; for example, topics [a, b] give
            // "#a #b ".
            for (index in handleList.toList().indices) {
                val it = handleList.toList()[index]
                tagBuilder.append("#").append(it).append(" ")
            }
        }

        if (tagBuilder.isNotEmpty()) {
            tagsText?.text = tagBuilder
            tagsText?.visibility = View.VISIBLE
        } else {
            tagsText?.visibility = View.GONE
        }

        match?.text = bean?.match
        ImageLoader2.loadContextUrl(context, bean?.avatar, avatar)
        // With a null bean the sex icon keeps its previous image.
        if (bean != null) {
            if (bean.isMan) {
                sex?.setImageResource(R.mipmap.ic_male)
            } else {
                sex?.setImageResource(R.mipmap.ic_female)
            }
        }
        name?.text = bean?.name
        // A separator goes before height and career but not before age. Age 25, height 170 and an
        // empty career give "25 | 170", while an empty age makes the line start with " | ".
        val baseInfoStr = StringBuffer()
        if (StringUtils.isNotEmpty(bean?.age)) {
            baseInfoStr.append(bean?.age)
        }
        if (StringUtils.isNotEmpty(bean?.height)) {
            baseInfoStr.append(" | ")
            baseInfoStr.append(bean?.height)
        }
        if (StringUtils.isNotEmpty(bean?.career)) {
            baseInfoStr.append(" | ")
            baseInfoStr.append(bean?.career)
        }
        baseInfo?.text = baseInfoStr
        // The badge is shown for a verified profile and hidden otherwise.
        if (bean?.isReal == true) {
            real?.visibility = View.VISIBLE
        } else {
            real?.visibility = View.GONE
        }
    }

    init {
        userProfileRecycler = itemView.findViewById(R.id.message_chat_item_userprofile_recy)
        name = itemView.findViewById(R.id.message_item_up_name)
        avatar = itemView.findViewById(R.id.message_item_up_avatar)
        baseInfo = itemView.findViewById(R.id.message_item_up_baseinfo)
        sex = itemView.findViewById(R.id.message_item_up_sex)
        match = itemView.findViewById(R.id.message_item_up_match)
        tagsText = itemView.findViewById(R.id.message_item_up_tags)
        real = itemView.findViewById(R.id.user_item_real)
        tags = itemView.findViewById(R.id.message_item_up_tags_img)
        tagsTitle = itemView.findViewById(R.id.message_item_up_tags_title)
    }
}
