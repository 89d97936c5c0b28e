/*
 * Binds one AspectRatioBean into an aspect-ratio list item. The adapter creates an AspectHolder
 * through the shared factory, inflates item_aspect, and calls bindHolder to fill the title, icon,
 * selection marks and tag from the bean. The holder field mirrors the bound view: bindHolder sets
 * it and onUnbind clears it.
 */
package app.vallano

import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.AspectItemBinding
import app.common2.formatPixel
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.AspectRatioBean

class AspectCementModel(val bean: AspectRatioBean) : CementModel<AspectCementModel.AspectHolder>() {
    private val factory: ViewHolderCreator<AspectHolder> =
        object : ViewHolderCreator<AspectHolder> {
            override fun create(view: View): AspectHolder {
                return AspectHolder(view)
            }
        }

    var holder: AspectHolder? = null
    override fun bindHolder(holder: AspectHolder) {
        super.bindHolder(holder)
        this.holder = holder
        val b = holder.binding

        // The title prefers the formatted pixel text. The ratio is shown only when formatPixel
        // returns an empty string, and a null ratio then leaves the title blank.
        val pixelText = formatPixel(bean.pixel)
        val radio = bean.ratio ?: ""
        b.titleText.text = if (pixelText.isEmpty()) radio else pixelText


        Glide.with(b.iconImage)
            .load(bean.icon)
            .into(b.iconImage)

        b.selectImage.setImageResource(
            if (bean.selected == true) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect
        )

        // The tag view is hidden for null or empty tagText, so a recycled view never keeps a stale
        // tag.
        if(TextUtils.isEmpty(bean.tagText)){
            b.recommendTipsText.visibility = View.GONE
        }else{
            b.recommendTipsText.visibility = View.VISIBLE
            b.recommendTipsText.text = bean.tagText
        }

        // The cover overlay and the select icon both follow bean.selected, and null counts as
        // unselected.
        b.coverImage.visibility = if (bean.selected == true) View.VISIBLE else View.GONE
        b.coverImage.setImageResource(R.drawable.ic_image_generate_aspect_select)

    }

    override fun onUnbind(holder: AspectHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_aspect
    }

    override fun getViewHolderCreator(): ViewHolderCreator<AspectHolder> {
        return factory
    }

    inner class AspectHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = AspectItemBinding.bind(itemView)
    }
}
