/*
 * Binds one EmotionListBean into a square grid cell sized from the screen width, then fills in the
 * name, icon and selection marks. bindHolder recomputes the cell size on every bind before setting
 * content. The holder field exists only between bindHolder and onUnbind.
 */
package app.vallano

import android.view.View
import androidx.core.view.updateLayoutParams
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ImageEnhanceEmotionBinding
import app.common2.appDpToPx
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.EmotionListBean

class ImageEnhanceEmotionCementModel(val bean: EmotionListBean) :
    CementModel<ImageEnhanceEmotionCementModel.EmotionHolder>() {
    private val factory: ViewHolderCreator<EmotionHolder> =
        object : ViewHolderCreator<EmotionHolder> {
            override fun create(view: View): EmotionHolder {
                return EmotionHolder(view)
            }
        }

    var holder: EmotionHolder? = null
    override fun bindHolder(holder: EmotionHolder) {
        super.bindHolder(holder)
        this.holder = holder
        val b = holder.binding
        ///计算内容宽高
        val MARGIN_12  = 12f.appDpToPx()
        val MARGIN_20 = 20f.appDpToPx()
        // Three cells share the width left after four 20dp gaps and three 12dp gaps. For example,
        // on a 1080px screen where 20dp and 12dp come to 60px and 36px, 1080 − 240 − 108 = 732, so
        // each cell is 244px.
        val remainWidth = ResourceUtils.getScreenWidth() - 4 * MARGIN_20 - 3* MARGIN_12
        val childWidth = remainWidth / 3f
        /// flEmotion 设置大小
        b.flEmotion.updateLayoutParams {
            // Width and height get the same truncated value, which keeps the cell square.
            height = childWidth.toInt()
            width = childWidth.toInt()
        }

        b.tvName.text = bean.name
        Glide.with(b.root.context).load(bean.icon).into(b.ivEmotion)

        // bean.select both shows the highlight shape and swaps the select icon.
        b.shapeView.visibility = if (bean.select) View.VISIBLE else View.GONE

        b.ivSelect.setImageResource(
            if (bean.select) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect
        )
    }

    override fun onUnbind(holder: EmotionHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image_enhance_emotion
    }

    override fun getViewHolderCreator(): ViewHolderCreator<EmotionHolder> {
        return factory
    }

    inner class EmotionHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ImageEnhanceEmotionBinding.bind(itemView)
    }
}
