/*
 * Binds a world header list item from a WorldDetailSource: it loads the cover image, paints a
 * gradient over the cover view, fills the title and tags, and reports a position derived from the
 * title to a callback. The adapter side gets holders from the creator, and bindHolder then reads
 * the view binding that each holder builds once.
 */
package app.obdalix

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ObdaLixBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.world.bean.WorldDetailSource
import utils.location

class ObdaLixCementModel(
  val context: Context,
  val feedBean: WorldDetailSource,
  var callBack: (y: Int) -> Unit = {}
) : CementModel<ObdaLixCementModel.ViewHolder>() {
  override fun getLayoutId(): Int = R.layout.item_world_header

  override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = object : ViewHolderCreator<ViewHolder> {
    override fun create(view: View): ViewHolder = ViewHolder(view)
  }

  override fun bindHolder(holder: ViewHolder) {
    super.bindHolder(holder)
    holder.binding.run {
      Glide.with(context)
        .load(feedBean.coverImageUrl)
        .into(ivBg)
      // The gradient runs from the world's background color at the bottom to fully transparent.
      // Color.parseColor throws on a malformed color string.
      val colors = intArrayOf(
        Color.parseColor(feedBean.backgroundColor),
        Color.TRANSPARENT
      )
      val gd = GradientDrawable()
      gd.gradientType = GradientDrawable.LINEAR_GRADIENT
      gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
      gd.colors = colors
      ivCover.background = gd
      // Once laid out, report the bottom y of the title to the callback.
      tvTitle.post {
        val location = tvTitle.location()
        // With a y of 300 and a height of 60, the callback receives 360.
        callBack.invoke(location[1] + tvTitle.height)
      }
      tvTitle.text = feedBean.storyName
      // Each label gets a leading space and no separator, so ["a", "b"] becomes " a b". Null
      // labels give an empty string.
      tvTag.text = feedBean.labels?.joinToString(separator = "") { " $it" } ?: ""
    }
  }

  inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The binding is created once per holder and reused on every later bind.
     */
    val binding = ObdaLixBinding.bind(itemView)
  }
}
