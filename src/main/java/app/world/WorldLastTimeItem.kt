/*
 * Shows a list item with the story and chapter the user last read, and a continue button that
 * opens the world detail page for that chapter. The bind step formats the chapter description into
 * the text. The click handler reads the model at the moment of the click. updateLastRead changes
 * the shared model in place, so the next click uses the new ids at once, while the text changes
 * only at the next bind.
 */
package app.world

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.binding2.WorldLastTimeBinding
import session.SessionStore
import app.common2.safeString
import app.common2.setSafeClickListener
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.world.list.WorldLastTimeSource

class WorldLastTimeItem(val model: WorldLastTimeSource) : CementModel<WorldLastTimeItem.ViewHolder>() {

    /**
     * One creator per item is reused for every holder this item creates.
     */
    private val holderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(itemView: View): ViewHolder {
            return ViewHolder(itemView)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_world_last_time

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = holderCreator

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)

        val binding = holder.binding
        binding.tvContent.text = ResourceUtils.getStringFormat(
            R.string.LastTimeInStory,
            safeString(model.chapterDesc)
        )
        val tvContinue = binding.tvContinue
        // The handler reads model fields when clicked, not when bound. A user who is not logged in
        // gets no response.
        tvContinue.setSafeClickListener {
            if (SessionStore.isLoggedIn()) {
                PageRouter.openPage(
                    binding.root.context,
                    "WorldDetailPage", mapOf(
                        "storyId" to safeString(model.lastStoryId),
                        "storyName" to safeString(model.lastStoryName),
                        "lastReadRecordChapterId" to safeString(model.lastChapterId)
                    )
                )
            }
        }

    }

    /**
     * Empty strings and a chapterIndex of 0 or below leave the current value unchanged, so a
     * partial update keeps the rest. Nothing is rebound here.
     */
    fun updateLastRead(
        storyId: String,
        storyName: String,
        chapterId: String,
        chapterIndex: Int,
        chapterDesc: String
    ) {
        if (storyId.length > 0) {
            model.lastStoryId = storyId
        }
        if (storyName.length > 0) {
            model.lastStoryName = storyName
        }

        if (chapterId.length > 0) {
            model.lastChapterId = chapterId
        }

        if (chapterIndex > 0) {
            model.lastChapterIndex = chapterIndex
        }

        if (chapterDesc.length > 0) {
            model.chapterDesc = chapterDesc
        }
    }


    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Bound once per holder, so bindHolder does not look up the views again.
         */
        val binding = WorldLastTimeBinding.bind(itemView)
    }

}
