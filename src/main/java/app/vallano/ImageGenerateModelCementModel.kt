/*
 * Binds one ModelBean into an item_image_generate_model row with a title, tag, type, selection
 * marks, icon and a detail button. The isEnhance flag picks which of the bean's selection fields
 * drives the marks, so one bean carries separate selection states for the two modes. The holder
 * field refers to the bound view only between bindHolder and onUnbind.
 */
package app.vallano

import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ImageGenerateModelBinding
import app.common2.setSafeClickListener
import app.analytics.PageRouter
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ModelBean

class ImageGenerateModelCementModel(val bean: ModelBean, var isEnhance: Boolean = false) :
    CementModel<ImageGenerateModelCementModel.ModelHolder>() {
    private val factory: ViewHolderCreator<ModelHolder> =
        object : ViewHolderCreator<ModelHolder> {
            override fun create(view: View): ModelHolder {
                return ModelHolder(view)
            }
        }

    var holder: ModelHolder? = null


    override fun bindHolder(holder: ModelHolder) {
        super.bindHolder(holder)
        this.holder = holder
        val b = holder.binding
        b.tvTitle.text = bean.title
        // Tag visibility and text both test tagText, but the text is written only when non-empty,
        // so a hidden tag may keep its old text.
        b.iVAdvanced.visibility = if (!TextUtils.isEmpty(bean.tagText)) View.VISIBLE else View.GONE

        if (!TextUtils.isEmpty(bean.tagText)) {
            b.iVAdvanced.text = bean.tagText
        }

        if (TextUtils.isEmpty(bean.type)) {
            b.tvType.visibility = View.GONE
        } else {
            b.tvType.visibility = View.VISIBLE
            b.tvType.text = bean.type
        }

        b.cover.visibility = if (isItemSelected()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        b.cover.setImageResource(R.drawable.ic_iamge_style_common_select)

        b.ivSelect.setImageResource(
            if (isItemSelected()) {
                R.drawable.ic_image_style_select
            } else {
                R.drawable.ic_image_style_unselect
            }
        )

        // The listener is set on every bind and reads bean.gotoAction when tapped, passing it with
        // the button's context to PageRouter.navigateTo.
        b.ivDetail.setSafeClickListener {
            val context = b.ivDetail.context
            PageRouter.navigateTo(context, bean.gotoAction)
        }
        Glide.with(b.root.context).load(bean.icon).into(b.ivAvatar)
    }

    /**
     * Returns enhanceModelSelect when isEnhance is true and select otherwise; both the cover and
     * the select icon use this result.
     */
    private fun isItemSelected(): Boolean {
        return if (isEnhance) {
            bean.enhanceModelSelect
        } else {
            bean.select
        }
    }

    override fun onUnbind(holder: ModelHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image_generate_model
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ModelHolder> {
        return factory
    }

    inner class ModelHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ImageGenerateModelBinding = ImageGenerateModelBinding.bind(itemView)
    }
}
