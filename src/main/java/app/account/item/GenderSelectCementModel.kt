/*
 * Builds one gender choice tile in a CementModel list, sized and painted from the
 * LoginSelectGenderBean it wraps. The creator wraps each inflated view in a GenderViewHolder.
 * bindHolder sets the tile's margin and width, then picks its title colour, background and picture
 * from the bean's select flag. Selection lives only in genderBean, so a new choice takes a change
 * to the bean and a rebind.
 */
package app.account.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.ui.res.UiUtils
import app.binding2.SelectGenderBinding
import app.context.AppContext
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.logic.bean.LoginSelectGenderBean
import com.talvetra.miraimind.R
import kotlin.math.min

/**
 * Desc: 性别选择item cell
 */
class GenderSelectCementModel(val genderBean: LoginSelectGenderBean) :
    CementModel<GenderSelectCementModel.GenderViewHolder>() {

    private val holderCreator = object : ViewHolderCreator<GenderViewHolder> {
        override fun create(itemView: View): GenderViewHolder {
            return GenderViewHolder(itemView)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_mine_select_gender
    }

    override fun getViewHolderCreator(): ViewHolderCreator<GenderViewHolder> {
        return holderCreator
    }

    @SuppressLint("Range")
    override fun bindHolder(holder: GenderViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val container = binding.container.layoutParams as FrameLayout.LayoutParams
        // Position 1 sits flush left; every other position gets a 10dp gap from the tile before
        // it.
        if (genderBean.position == 1) {
            container.leftMargin = 0
        } else {
            container.leftMargin = UiUtils.dpToPx(AppContext.getContext(), 10f)
        }
        // The width is recomputed on each bind, so it follows the current screen width rather than
        // the layout file.
        container.width = getItemWidth()
        binding.container.layoutParams = container

        binding.title.text = genderBean.title
        // Selected colours come from the bean; Color.parseColor throws IllegalArgumentException if
        // selectTextColor is not a valid colour string.
        if (genderBean.select) {
            binding.container.setBackgroundResource(genderBean.selectBg)
            binding.title.setTextColor(Color.parseColor(genderBean.selectTextColor))
            binding.picture.setImageResource(genderBean.selectResId)
        } else {
            binding.container.setBackgroundResource(R.drawable.shape_mine_select_gender_normal)
            binding.title.setTextColor(Color.parseColor("#000000"))
            binding.picture.setImageResource(genderBean.unSelectResId)
        }
    }

    /** 获取item宽度 */
    fun getItemWidth(): Int {
        // The tile is capped at 92dp but shrinks so three tiles fit once 100dp is reserved. For
        // example, on a 1080px screen at density 3, 92dp is 276px and (1080 - 300) / 3 is 260, so
        // the width is 260px.
        val containerWidth =
            UiUtils.dpToPx(AppContext.getContext(), 92f)
        return min(
            containerWidth, (ResourceUtils.getScreenWidth() - UiUtils.dpToPx(AppContext.getContext(), 100f)) / 3
        )
    }

    inner class GenderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = SelectGenderBinding.bind(itemView)
    }
}
