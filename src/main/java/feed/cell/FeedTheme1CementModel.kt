/*
 * Binds one feed group card: its name, a combined count line, its avatar, and a horizontal nested
 * list with one FeedCardCementModel per character in the group. The nested ItemAdapter belongs to
 * this model and is reused across binds, so each bind clears and refills it. Tapping the header
 * opens FeedDetailActivity for the group after click tracking and a fast-click check.
 */
package feed.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.FeedThemeBinding
import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.FeedDetailActivity
import com.talvetra.miraimind.feed.bean.FeedBean
import com.talvetra.miraimind.test.CharactersTestActivity

class FeedTheme1CementModel(val context: Context, val feedBean: FeedBean) :
    CementModel<FeedTheme1CementModel.FeedTheme1ViewHolder>() {

    /**
     * Lives as long as the model, so the same adapter is reattached to whichever RecyclerView the
     * holder brings.
     */
    private val adapter = ItemAdapter()

    private val holderCreator = object : ViewHolderCreator<FeedTheme1ViewHolder> {
        override fun create(itemView: View) = FeedTheme1ViewHolder(itemView)
    }

    /**
     * Builds cells in characterList order; an empty list gives an empty result and an empty row.
     */
    private fun buildCharacterCells(): ArrayList<FeedCardCementModel> {
        return arrayListOf<FeedCardCementModel>().apply {
            feedBean.source.characterList.forEach {
                add(FeedCardCementModel(context, it))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: FeedTheme1ViewHolder) {
        super.bindHolder(holder)

        holder.binding.run {
            val theme = feedBean.source

            title.text = theme.groupName
            // Both descriptions are joined by one space, e.g. "5 roles" and "20 msgs" give "5
            // roles 20 msgs".
            content.text = "${theme.characterCountDescr} ${theme.msgCountDescr}"

            Glide.with(context).load(theme.groupAvatar).into(picIcon)

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            list.layoutManager = linearLayoutManager
            // With no item animator, refilling the adapter on each bind does not animate the row.
            list.itemAnimator = null
            list.adapter = adapter

            // Clearing first keeps a rebind from appending the characters a second time.
            adapter.clearModels()
            adapter.addModels(buildCharacterCells())

            // Replaces any listener from an earlier bind, so a tap opens only the current group.
            header.setOnClickListener(object : View.OnClickListener {
                @MATInstrumented
                override fun onClick(view: View?) {
                    AutoTrackerHelper.onViewClick(view)
                    // The click is tracked even when a fast repeat is then ignored.
                    if (ClickThrottle.isFastClick()) return

                    // The source tag depends on the model's constructor context, not the header
                    // view's: "characters_test" inside CharactersTestActivity, otherwise "main".
                    FeedDetailActivity.start(
                        context,
                        theme.groupId,
                        if (context is CharactersTestActivity) "characters_test" else "main"
                    )
                }
            })
        }

    }

    override fun getLayoutId(): Int = R.layout.item_feed_theme1

    override fun getViewHolderCreator() = holderCreator

    inner class FeedTheme1ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = FeedThemeBinding.bind(itemView)
    }
}
