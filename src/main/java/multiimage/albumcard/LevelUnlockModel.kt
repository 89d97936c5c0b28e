/*
 * Shows one level entry as a titled chip whose colors depend on whether the entry is selected. The
 * holder's binding is created once, and bindHolder restyles it on every bind.
 */
package multiimage.albumcard

import android.view.View
import androidx.core.graphics.toColorInt
import app.binding2.ItemLevelUnlockBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.LevelUnlockBean

class LevelUnlockModel(val data: LevelUnlockBean) :
    CementModel<LevelUnlockModel.LevelUnlockViewHolder>() {

    private val creator = ViewHolderCreator { LevelUnlockViewHolder(it) }

    override fun bindHolder(holder: LevelUnlockViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = data.name
        // Selected entries get blue text over a faint tint of the same blue, and others get black
        // text over a faint black tint. Both branches set the text color and the background, so a
        // reused view never keeps the other state.
        if (data.isSelect) {
            binding.tvTitle.setTextColor("#4EB8FF".toColorInt())
            binding.tvTitle.shapeDrawableBuilder.setSolidColor("#0D4EB8FF".toColorInt()).intoBackground()
        } else {
            binding.tvTitle.setTextColor("#000000".toColorInt())
            binding.tvTitle.shapeDrawableBuilder.setSolidColor("#0D000000".toColorInt()).intoBackground()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_level_unlock
    }

    override fun getViewHolderCreator(): ViewHolderCreator<LevelUnlockViewHolder> {
        return creator
    }

    inner class LevelUnlockViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding = ItemLevelUnlockBinding.bind(itemView)
    }
}
