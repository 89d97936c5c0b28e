/*
 * Lets the user pick one or four images and switch hi-res on or off. Each change updates the view
 * model and then calls fetchPrice. A quantity tap writes config.quantity and posts it to the
 * quantity LiveData, which redraws the two buttons. Observing generateConfig fills the
 * recommendation tags, shows the stored quantity and asks for the hi-res state. hiResUpdated then
 * shows the scale, and price shows the hi-res cost.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.viewmodel.ImageGenerateViewModel
import app.binding2.ImageGenerateQuantityBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment

/** The image generation page's quantity (one or four images) and hi-res switch; both change the price. */
class GenerateQuantityFragment : BaseFragment<ImageGenerateQuantityBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageGenerateQuantityBinding.inflate(inflater)

    override fun initView() {
        binding.flOne.setSafeClickListener { selectQuantity(1) }
        binding.flFour.setSafeClickListener { selectQuantity(4) }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateHiResEnabled(isChecked)
            // The hi-res detail row is shown only while the box is checked.
            binding.llHiresDetail.visibility = if (isChecked) View.VISIBLE else View.GONE
            viewModel.fetchPrice()
        }
    }

    private fun selectQuantity(num: Int) {
        // Both the config and the quantity LiveData are updated before fetchPrice is called.
        viewModel.getCurrentConfig()?.quantity = num
        viewModel.postQuantity(num)
        viewModel.fetchPrice()
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            config ?: return@observe
            val tips = config.quantityList.orEmpty()
            // Each tag comes from the first entry whose value matches; when no entry matches, the
            // tag is empty.
            binding.tvRecommendTipsOne.text = tips.firstOrNull { it.value == 1 }?.tagText.orEmpty()
            binding.tvRecommendTipsFour.text = tips.firstOrNull { it.value == 4 }?.tagText.orEmpty()
            // A null quantity is shown as one image.
            showQuantity(config.quantity ?: 1)
            viewModel.refreshHiRes()
        }
        viewModel.quantity.observe(this) { showQuantity(it) }
        viewModel.hiResUpdated.observe(this) { binding.tvHiresScale.text = "x${viewModel.hiResScale}" }
        // Shows the hi-res price, or 0 when there is none.
        viewModel.price.observe(this) { binding.tvPrice.text = (it?.hiResPrice ?: 0).toString() }
    }

    private fun showQuantity(num: Int) {
        // A quantity other than 1 or 4 leaves both buttons unselected.
        binding.flOne.isSelected = num == 1
        binding.flFour.isSelected = num == 4
    }
}
