/*
 * Renders one text row of the spinner popup through the CementModel adapter: it supplies the
 * item_spinner layout and a holder factory, and bindHolder styles the row from SpinnerConfig.
 */
package spinner

import android.view.View
import app.binding.ItemSpinnerBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.example.baselibrary.R

class SpinnerItem(
    val enabled: Boolean,
    val text: String,
    private val config: SpinnerConfig
) : CementModel<SpinnerItem.SpinnerViewHolder>() {

    /**
     * Built once per item and handed out by getViewHolderCreator.
     */
    private val viewFactory = object : ViewHolderCreator<SpinnerViewHolder> {
        override fun create(view: View): SpinnerViewHolder {
            return SpinnerViewHolder(view)
        }

    }

    class SpinnerViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemSpinnerBinding = ItemSpinnerBinding.bind(itemView)
    }

    override fun bindHolder(holder: SpinnerViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvSpinner.text = text
        // With the default config, an enabled row shows #3591FF and a disabled row shows
        // #66000000.
        binding.tvSpinner.setTextColor(if (enabled) config.popSelectedColor else config.popUnSelectedColor)
        // The one-argument setTextSize reads its value as sp, which matches the field's unit.
        binding.tvSpinner.setTextSize(config.popItemTextSizeSp)
        binding.tvSpinner.paint.isFakeBoldText = config.popItemIsBold
        binding.tvSpinner.gravity = config.popItemGravity
    }

    override fun getLayoutId(): Int {
        return R.layout.item_spinner
    }

    override fun getViewHolderCreator(): ViewHolderCreator<SpinnerViewHolder> {
        return viewFactory
    }
}
