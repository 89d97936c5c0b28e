/*
 * Binds a feed section for a set of chat groups: a header with the section's title, subtitle and
 * avatar, plus a horizontally scrolling list that holds one FeedGroupChatCardCementModel card per
 * entry in chatGroupList. The section keeps one ItemAdapter for its whole life. Each bindHolder
 * attaches that adapter to the holder's RecyclerView, empties it and refills it from
 * createChildModels. A rebind therefore replaces the cards instead of appending to them. A tap on
 * the header opens groupDetailGoto.
 */
package feed.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.FeedGroupChatSource
import app.binding2.ItemFeedGroupChatBinding
import app.common2.orDefault
import app.analytics.ClickThrottle
import app.analytics.PageRouter

class FeedGroupChatCementModel(
    val context: Context,
    private val feedBean: FeedGroupChatSource
) : CementModel<FeedGroupChatCementModel.FeedGroupChatViewHolder>() {

    inner class FeedGroupChatViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemFeedGroupChatBinding = ItemFeedGroupChatBinding.bind(itemView)
    }

    override fun getLayoutId() = R.layout.item_feed_group_chat

    private val viewHolderCreator =
        object : ViewHolderCreator<FeedGroupChatViewHolder> {
            override fun create(view: View): FeedGroupChatViewHolder {
                return FeedGroupChatViewHolder(view)
            }
        }

    override fun getViewHolderCreator(): ViewHolderCreator<FeedGroupChatViewHolder> =
        viewHolderCreator

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: FeedGroupChatViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = feedBean.groupName
        binding.tvContent.text = feedBean.groupSubTitle
        Glide.with(context)
            .load(feedBean.groupAvatar)
            .into(binding.icPic)
        // The list scrolls horizontally, starting from the left, because reverseLayout is false.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.let {
            it.layoutManager = layoutManager
            // With no item animator, the cards appear at once when the list is cleared and
            // refilled, without change animations.
            it.itemAnimator = null
            it.adapter = adapter
        }
        // The list is cleared before the add. Without this step, each rebind of the same model
        // would add a second set of cards.
        adapter.clearModels()
        val children = createChildModels()
        adapter.addModels(children)
        binding.llHeader.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                // 点击太快
                return@setOnClickListener
            }
            PageRouter.navigateTo(context, feedBean.groupDetailGoto.orDefault())
        }
    }

    /**
     * This field is declared after bindHolder, but Kotlin sets it up during construction, so it
     * exists before any bind.
     */
    private val adapter = ItemAdapter() // 添加一个内容adapter，实现横向滚动效果

    /**
     * A null chatGroupList gives an empty list. Otherwise the cards come out in the same order as
     * the source list, and every call creates new card models.
     */
    fun createChildModels(): ArrayList<FeedGroupChatCardCementModel> {
        val children = ArrayList<FeedGroupChatCardCementModel>()
        feedBean.chatGroupList?.forEach { chatGroup ->
            children.add(FeedGroupChatCardCementModel(context, chatGroup))
        }
        return children
    }

}
