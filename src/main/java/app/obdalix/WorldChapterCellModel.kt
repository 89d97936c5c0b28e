/*
 * Renders one chapter row of a world detail list from a WorldDetailSource. The adapter inflates
 * the row from getLayoutId, gets holders through the shared holderFactory, and calls bindHolder to
 * fill them. Each holder binds its views once, when it is created. bindHolder writes the name and
 * chapter label first, then restyles text colors, icon and card background by readStatus; the
 * locked branch also replaces the name.
 */
package app.obdalix

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.ui.res.UiUtils
import app.common2.parseColorOrDefault
import app.binding2.WorldChapterBinding
import app.adapter2.ItemViewHolder
import app.adapter2.CementModel
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.world.bean.WorldDetailSource

class WorldChapterCellModel(val context: Context, val feed: WorldDetailSource) :
    CementModel<WorldChapterCellModel.ChapterHolder>() {

    /**
     * Created once per model and returned by every getViewHolderCreator call.
     */
    private val holderFactory: ViewHolderCreator<ChapterHolder> =
        object : ViewHolderCreator<ChapterHolder> {
            override fun create(view: View): ChapterHolder {
                return ChapterHolder(view)
            }
        }

    inner class ChapterHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: WorldChapterBinding = WorldChapterBinding.bind(itemView)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_world_chapter
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ChapterHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: ChapterHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.content.text = feed.name
        binding.title.text = feed.chapterOrderDesc
        // Only "locked", "completed" and "unlocked" are handled; any other value, null included,
        // leaves colors, icon and background as the layout or an earlier bind left them.
        when (feed.readStatus) {
            "locked" -> {
                binding.title.setTextColor(Color.parseColor("#99FFFFFF"))
                binding.content.setTextColor(Color.parseColor("#99FFFFFF"))
                binding.icon.setImageResource(R.drawable.ic_world_lock)
                // The shape resource is applied before the fill color below is set, so the color
                // lands on that fresh background.
                binding.container.setBackgroundResource(R.drawable.shape_world_chapter)
                // This replaces the name written at the top of bindHolder, so it must run after
                // that line.
                binding.content.text = UiUtils.getString(R.string.Locked)
                val drawable = binding.container.background
                // mutate() keeps setColor from recoloring other views that share this drawable
                // resource; the cast throws unless the background is a GradientDrawable.
                val upDrawable = drawable.mutate() as GradientDrawable
                upDrawable.setColor(Color.parseColor("#0FFFFFFF"))
                binding.container.background = upDrawable
            }

            "completed" -> {
                binding.container.alpha = 1f
                binding.title.setTextColor(Color.WHITE)
                binding.content.setTextColor(Color.parseColor("#66FFFFFF"))
                binding.icon.setImageResource(R.drawable.ic_world_ing)
                val drawable = binding.container.background
                val upDrawable = drawable.mutate() as GradientDrawable
                // A null cardColor is turned into an empty string before parsing.
                upDrawable.setColor(parseColorOrDefault(feed.cardColor ?: ""))
                binding.container.background = upDrawable
            }

            "unlocked" -> {
                binding.container.alpha = 1f
                binding.title.setTextColor(Color.WHITE)
                binding.content.setTextColor(Color.parseColor("#66FFFFFF"))
                binding.icon.setImageResource(R.drawable.ic_world_enter)
                val drawable = binding.container.background
                val upDrawable = drawable.mutate() as GradientDrawable
                upDrawable.setColor(parseColorOrDefault(feed.cardColor ?: ""))
                binding.container.background = upDrawable
            }
        }
    }
}
