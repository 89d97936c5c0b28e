/*
 * Sizes and styles one gender option in a row of options. bindHolder sets the container's left
 * margin and width, then fills the title and applies either the bean's selected look or the normal
 * look.
 */
package app.account.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.ui.res.UiUtils
import app.context.AppContext
import app.util7.ResourceUtils
import app.binding2.ProfileSelectGenderBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.logic.bean.LoginSelectGenderBean
import com.talvetra.miraimind.R
import kotlin.math.min

class SelectGenderItemModel(val bean: LoginSelectGenderBean) :
    CementModel<SelectGenderItemModel.SelectGenderViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<SelectGenderViewHolder> =
        object : ViewHolderCreator<SelectGenderViewHolder> {
            override fun create(view: View): SelectGenderViewHolder {
                return SelectGenderViewHolder(view)
            }
        }

    @SuppressLint("Range")
    override fun bindHolder(holder: SelectGenderViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val params = binding.llContainer.layoutParams as FrameLayout.LayoutParams
        // Only position 1 gets no left margin; every other option sits 10dp after the one before
        // it.
        if (bean.position == 1) {
            params.leftMargin = 0
        } else {
            params.leftMargin = UiUtils.dpToPx(AppContext.getContext(), 10f)
        }
        // Width is set on every bind, so all options share one width for a given screen.
        params.width = computeItemWidth()
        binding.llContainer.layoutParams = params
        binding.tvTitle.text = bean.title
        if (bean.select) {
            binding.llContainer.setBackgroundResource(bean.selectBg)
            // selectTextColor must be a string that Color.parseColor accepts, or the bind throws
            // IllegalArgumentException; selectBg is a drawable resource taken from the bean.
            binding.tvTitle.setTextColor(Color.parseColor(bean.selectTextColor))
        } else {
            binding.llContainer.setBackgroundResource(R.drawable.shape_profile_select_gender_normal)
            binding.tvTitle.setTextColor(Color.parseColor("#000000"))
        }
    }

    // 取 92dp 与 (屏幕宽度 - 100dp) / 3 中的较小值
    private fun computeItemWidth(): Int {
        // Example: on a 1080px-wide screen where dpToPx gives 276 for 92dp and 300 for 100dp,
        // (1080 - 300) / 3 = 260, so the width is 260. Integer division drops any remainder.
        return min(
            UiUtils.dpToPx(AppContext.getContext(), 92f),
            (ResourceUtils.getScreenWidth() - UiUtils.dpToPx(AppContext.getContext(), 100f)) / 3
        )
    }


    override fun getLayoutId(): Int = R.layout.item_profile_select_gender

    inner class SelectGenderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ProfileSelectGenderBinding = ProfileSelectGenderBinding.bind(itemView)
    }
}
