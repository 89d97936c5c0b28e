/*
 * Binds one generated-image record to a staggered-grid card. The view-holder factory sizes each
 * card from the screen width once, when the holder is created. bindHolder runs on every bind: it
 * switches the status views, fills the text and images, and sends taps to the record's result
 * action. It then marks the holder as not recyclable.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.GeneratedImageDetailBinding
import app.common2.nullToEmpty
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageGeneratedListBean

class GenerateDetailCementModel(
    val context: Context,
    private val bean: ImageGeneratedListBean
) : CementModel<GenerateDetailCementModel.GenerateDetailViewHolder>() {
    private val viewHolderCreator = ViewHolderCreator<GenerateDetailViewHolder> { view ->
        val cardWidth = ResourceUtils.getScreenWidth() / 2 - UiUtils.dpToPx(context, 20f)
        val cardHeight = (cardWidth - UiUtils.dpToPx(context, 5f)) * 217 / 163 + UiUtils.dpToPx(context, 10f)
        view.layoutParams = StaggeredGridLayoutManager.LayoutParams(cardWidth, cardHeight)
        GenerateDetailViewHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_my_image_generate_detail

    override fun getViewHolderCreator(): ViewHolderCreator<GenerateDetailViewHolder> = viewHolderCreator

    override fun bindHolder(holder: GenerateDetailViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding

        // Each known status shows exactly one of bg, generating and generateFail. A status other
        // than 0, 1 or 2 leaves those views and the cover background as this holder last had them.
        if (bean.generateStatus == 0) {// 生成中
            binding.bg.isVisible = false
            binding.generating.isVisible = true
            binding.generateFail.isVisible = false
            binding.viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover)
        } else if (bean.generateStatus == 1) {// 成功
            binding.bg.isVisible = true
            binding.generating.isVisible = false
            binding.generateFail.isVisible = false
            binding.viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover_empty)
        } else if (bean.generateStatus == 2) {// 失败
            binding.bg.isVisible = false
            binding.generating.isVisible = false
            binding.generateFail.isVisible = true
            binding.viewCover.setBackgroundResource(R.drawable.shape_image_generate_cover)
        }

        binding.tag.isVisible = nullToEmpty(bean.generateSourceText).isNotEmpty()
        binding.tag.text = bean.generateSourceText

        binding.name.text = bean.title
        binding.time.text = bean.dateTimeString
        binding.bg.setData(bean.images)

        binding.root.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Repeated taps inside ClickThrottle's window are dropped before the route built
                // from gotoResultAction is created and navigated.
                if(ClickThrottle.isFastClick()) return
                RouteBuilderFactory.create(bean.gotoResultAction, binding.root.context).navigate()
            }

        })
        // Because of this flag, RecyclerView does not put this holder back into its pool for reuse
        // at other positions.
        holder.setIsRecyclable(false)
    }

    inner class GenerateDetailViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: GeneratedImageDetailBinding = GeneratedImageDetailBinding.bind(itemView)
    }
}
