/*
 * A header row with three gender tabs. Each tab's id comes from its position. The tab whose id
 * equals selectedGenderId is drawn darker, and a tap on any other tab is passed to
 * onGenderChanged. The model never changes its own selection, so the caller must supply a new
 * model with the new id for the highlight to move.
 */
package app.ranking

import android.graphics.Color
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.RankingGenderHeaderBinding
import com.talvetra.miraimind.R

class RankingGenderHeaderModel(
    private val selectedGenderId: String,
    private val onGenderChanged: (String) -> Unit
) : CementModel<RankingGenderHeaderModel.RankingGenderHeaderViewHolder>() {
    
    private val viewFactory = object : ViewHolderCreator<RankingGenderHeaderViewHolder> {
        override fun create(view: View): RankingGenderHeaderViewHolder {
            return RankingGenderHeaderViewHolder(view)
        }
    }

    override fun bindHolder(holder: RankingGenderHeaderViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        
        // The order of this list fixes the ids: male, then female, then other.
        val tvList = listOf(
            binding.tvMale,
            binding.tvFemale,
            binding.tvOther
        )
        
        tvList.forEachIndexed { index, textView ->
            val genderId = (index + 1).toString()
            if (selectedGenderId == genderId) {
                // The selected tab uses a more opaque black than the unselected tabs.
                textView.setTextColor(Color.parseColor("#CC000000"))
            } else {
                textView.setTextColor(Color.parseColor("#66000000"))
            }
            textView.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // Tapping the tab that is already selected does not call the callback.
                if (selectedGenderId != genderId) {
                    onGenderChanged(genderId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_ranking_gender_header
    override fun getViewHolderCreator(): ViewHolderCreator<RankingGenderHeaderViewHolder> = viewFactory

    class RankingGenderHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = RankingGenderHeaderBinding.bind(itemView)
    }
}
