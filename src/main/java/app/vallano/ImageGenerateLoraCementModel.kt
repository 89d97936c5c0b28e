/*
 * Binds one LoraBean into an item_image_generate_lora card with a title, optional badge, category
 * line, selection cover and icon. When the bean carries a newBadge, bindHolder passes the badge's
 * color strings to buildBackground to make its gradient background. The holder field refers to the
 * bound view only between bindHolder and onUnbind.
 */
package app.vallano

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemImageGenerateLoraBinding
import app.common2.parseColorOrDefault
import app.ui.parseHexColor
import app.common2.stringOrDefault
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.LoraBean

class ImageGenerateLoraCementModel(val bean: LoraBean) :
    CementModel<ImageGenerateLoraCementModel.LoraHolder>() {

    private val factory: ViewHolderCreator<LoraHolder> =
        object : ViewHolderCreator<LoraHolder> {
            override fun create(view: View): LoraHolder {
                return LoraHolder(view)
            }
        }

    var holder: LoraHolder? = null

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: LoraHolder) {
        super.bindHolder(holder)
        this.holder = holder
        val b = holder.binding

        b.title.text = bean.title
        // The badge is shown only for a non-null newBadge. Its label goes through stringOrDefault
        // with "New" as the fallback, and missing colors fall back to a one-entry default list.
        val showAdvanced = bean.newBadge != null
        b.advancedTag.visibility = if (showAdvanced) View.VISIBLE else View.GONE
        if (showAdvanced) {
            b.advancedText.text = bean.newBadge?.label.stringOrDefault("New")
            b.advancedTag.background =
                buildBackground(bean.newBadge?.colors ?: listOf("#24B0FF"))
        }
        if (TextUtils.isEmpty(bean.categoryName) && TextUtils.isEmpty(bean.subCategoryName)) {
            b.type.visibility = View.GONE
        } else {
            b.type.visibility = View.VISIBLE
            // Category and subcategory are joined with a slash only when the subcategory is
            // non-empty; for example, "A" and "B" give "A/B", while "A" alone gives "A".
            b.type.text = "${bean.categoryName}${if (TextUtils.isEmpty(bean.subCategoryName)) "" else "/" + bean.subCategoryName}"
        }


        b.cover.visibility = if (bean.select) View.VISIBLE else View.GONE
        b.cover.setImageResource(R.drawable.ic_iamge_style_common_select)

        Glide.with(b.root.context).load(bean.icon).into(b.avatar)
    }

    /**
     * Maps each color string with parseColorOrDefault using the same default, then pads the result
     * so the left-to-right gradient always has at least two stops. An empty list becomes two
     * default colors, a single color becomes a flat gradient of itself, and longer lists are used
     * as given.
     */
    fun buildBackground(list: List<String>): GradientDrawable {
        val colors = list.map { it.parseColorOrDefault("#24B0FF") }
            .let { colorList ->
                if (colorList.isEmpty()) {
                    intArrayOf("#24B0FF".parseColorOrDefault("#24B0FF"), "#24B0FF".parseColorOrDefault("#24B0FF"))
                } else if (colorList.size == 1) {
                    intArrayOf(colorList[0], colorList[0])
                } else {
                    colorList.toIntArray()
                }
            }
        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    }

    override fun onUnbind(holder: LoraHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image_generate_lora
    }

    override fun getViewHolderCreator(): ViewHolderCreator<LoraHolder> {
        return factory
    }

    inner class LoraHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemImageGenerateLoraBinding.bind(itemView)
    }
}
