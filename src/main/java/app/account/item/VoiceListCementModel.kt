/*
 * Renders one selectable voice row with its concatenated tags, a play indicator and a row of
 * coloured icon tags. The creator wraps each inflated view in a VoiceListViewHolder. bindHolder
 * reads VoiceListBean's select, voiceType and isPlaying fields to choose icons, background,
 * animation and play-button visibility. It then calls renderIconTags, which rebuilds the tag views
 * from scratch. bindHolder also copies the shown tag text into tagText, so that field is current
 * only after a bind.
 */
package app.account.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding2.VoiceListItemBinding
import app.common2.appDpToPx
import app.common2.parseColorOrDefault
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.dd.base.weight.BaseShapeTextView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.VoiceListBean

class VoiceListCementModel(val voiceList: VoiceListBean) :
    CementModel<VoiceListCementModel.VoiceListViewHolder>() {

    //标签文本值
    var tagText: String = ""

    private val holderCreator = object : ViewHolderCreator<VoiceListViewHolder> {
        override fun create(itemView: View): VoiceListViewHolder {
            return VoiceListViewHolder(itemView)
        }
    }

    override fun getLayoutId() = R.layout.item_voice_list

    override fun getViewHolderCreator(): ViewHolderCreator<VoiceListViewHolder> {
        return holderCreator
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: VoiceListViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = voiceList.title
        // Clears the tag text first, so a row without tags does not keep another row's text.
        binding.tvTag.text = ""
        val tagList = voiceList.tagList
        if (!tagList.isNullOrEmpty()){
            var tag = ""
            // Joins tags with no separator; ["A", "B"] shows as "AB".
            for (tagName in voiceList.tagList){
                tag += tagName
            }
            binding.tvTag.text = tag
        }
        // Mirrors whatever was just shown, or an empty string when there are no tags.
        tagText = binding.tvTag.text.toString()

        // The icon is chosen from four combinations: selected or not, and voiceType 1 or any other
        // type.
        if (voiceList.select){
            if (voiceList.voiceType == 1){
                binding.ivSelect.setImageResource(R.drawable.ic_vip_voice_select)
            } else {
                binding.ivSelect.setImageResource(R.drawable.ic_voice_select)
            }

        } else {
            if (voiceList.voiceType == 1){
                binding.ivSelect.setImageResource(R.drawable.ic_voice_vip_unselect)
            } else {
                binding.ivSelect.setImageResource(R.drawable.ic_voice_unselect)
            }
        }

        //播放动画
        if (voiceList.isPlaying){
            // While playing, the animation replaces the play icon; otherwise the animation is
            // fully stopped and hidden.
            binding.svga.startSVGAAnim("generate_voice_playing.svga", -1)
            binding.ivPlay.isVisible = false
            binding.svga.isVisible = true
        } else {
            binding.svga.stopAnimCompletely()
            binding.svga.isVisible = false
            binding.ivPlay.isVisible = true
        }

        // voiceType 1 gets its own row background; every other type uses the white one.
        if (voiceList.voiceType == 1){
            binding.viewHeight.background = binding.viewHeight.context.getDrawable(R.drawable.shape_29ffbc05_20dp)
        } else {
            binding.viewHeight.background = binding.viewHeight.context.getDrawable(R.drawable.shape_white_20dp)
        }

        // The play area hides only for voiceType 2.
        val showPlay = voiceList.voiceType != 2
        binding.flPlay.isVisible = showPlay


        renderIconTags(binding)
    }


    /**
     * 渲染图标标签
     */
    fun renderIconTags(binding: VoiceListItemBinding) {
        // Removing the old views first stops tags from piling up each time the row is rebound.
        binding.llTags.removeAllViews()
        voiceList.iconTagList?.forEach { iconTag ->
            val textView = BaseShapeTextView(binding.llTags.context)
            textView.setTextSize(10f) // Set text size in SP
            textView.setTextColor(Color.WHITE)
            textView.setPadding(appDpToPx(5f).toInt(), 0, appDpToPx(5f).toInt(), 0)
            textView.paint.isFakeBoldText = true
            textView.text = iconTag.name
            textView.gravity = Gravity.CENTER

            // With no colour list, the fallback colour is passed twice, giving a solid background
            // through the same gradient call.
            if (iconTag.backgroundColorList.isNullOrEmpty()){
                textView.shapeDrawableBuilder.setSolidGradientColors(
                    Color.parseColor("#24B0FF"),
                    Color.parseColor("#24B0FF")
                ).setRadius(appDpToPx(5f)).intoBackground()
            } else{
                // Each entry that does not parse falls back to the same default colour.
                val color0 = parseColorOrDefault(iconTag.backgroundColorList[0], "#24B0FF")
                val size = iconTag.backgroundColorList.size
                // One colour gives a solid fill and two give a two-stop gradient. Three or more
                // give a three-stop gradient from the first three entries; later entries are
                // ignored.
                when(size){
                    1 -> {
                        textView.shapeDrawableBuilder.setSolidGradientColors(
                            color0,
                            color0
                        ).setRadius(appDpToPx(5f)).intoBackground()
                    }
                    2 -> {
                        val color1 = parseColorOrDefault(iconTag.backgroundColorList[1], "#24B0FF")
                        textView.shapeDrawableBuilder.setSolidGradientColors(
                            color0,
                            color1
                        ).setRadius(appDpToPx(5f)).intoBackground()
                    }
                    else->{
                        val color1 = parseColorOrDefault(iconTag.backgroundColorList[1], "#24B0FF")
                        val color2 = parseColorOrDefault(iconTag.backgroundColorList[2], "#24B0FF")
                        textView.shapeDrawableBuilder.setSolidGradientColors(
                            color0,
                            color1,
                            color2
                        ).setRadius(appDpToPx(5f)).intoBackground()
                    }
                }
            }



            // Each tag is 16dp tall and as wide as its text, with a 4dp left margin that the first
            // tag also gets.
            val height = appDpToPx(16f).toInt()
            val width = LinearLayout.LayoutParams.WRAP_CONTENT
            val layoutParams = LinearLayout.LayoutParams(width, height)
            layoutParams.leftMargin = appDpToPx(4f).toInt()
            binding.llTags.addView(textView, layoutParams)
        }
    }

    inner class VoiceListViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = VoiceListItemBinding.bind(itemView)
    }

}
