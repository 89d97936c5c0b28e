/*
 * Drives the generate button. The price observers fill the current and struck-through prices,
 * errorSignal swaps the spinner for a retry, generateEnabled gates the button, and coinLeft shows
 * the balance and discount. A tap gathers the prompt, negative prompt and seed from the parent
 * page and opens a progress dialog, then asks the view model to generate. The updated signal
 * closes the dialog, and a generatedImage with an id routes to the result page.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.viewmodel.ImageGenerateViewModel
import app.analytics.PageRouter
import app.binding2.ImageGeneratePriceFragmentBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.fragment.ImageGenerateFragment

/**
 * The image generation page's generate button with its price and the coin balance; a started
 * generation opens its result page.
 */
class GeneratePriceFragment : BaseFragment<ImageGeneratePriceFragmentBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageGeneratePriceFragmentBinding.inflate(inflater)

    override fun initView() {
        // The balance is requested once, when the view is set up.
        viewModel.fetchCoinLeft()
        binding.tvRetry.setSafeClickListener { viewModel.fetchPrice() }
        binding.llGenerate.setSafeClickListener {
            // Inputs come from the parent page, so a tap does nothing unless this fragment sits
            // inside ImageGenerateFragment.
            val page = parentFragment as? ImageGenerateFragment ?: return@setSafeClickListener
            val (prompt, negative, seed) = page.collectInputs()
            // The dialog stays up until the view model posts updated.
            showProgressDialog()
            // The source comes from this fragment's arguments and is empty when none was passed.
            viewModel.generateImage(prompt, negative, seed, arguments?.getString("source").orEmpty())
        }
    }

    override fun observeViewModel() {
        viewModel.priceLoading.observe(this) { loading ->
            binding.ivProgress.visibility = if (loading) View.VISIBLE else View.GONE
            // Any change in loading hides the retry, whether loading starts or ends.
            binding.tvRetry.visibility = View.GONE
        }
        viewModel.price.observe(this) { price ->
            binding.ivProgress.visibility = View.GONE
            // A null price, or a null value inside it, shows 0.
            binding.tvGenerateNum.text = (price?.price ?: 0).toString()
            val origin = price?.originalPrice ?: 0
            // The original price is shown only when it is above the current one: original 20 and
            // price 15 shows 20, while equal or missing values hide it.
            binding.tvGenerateOriginNum.visibility = if (origin > (price?.price ?: 0)) View.VISIBLE else View.GONE
            binding.tvGenerateOriginNum.text = origin.toString()
        }
        viewModel.errorSignal.observe(this) {
            binding.ivProgress.visibility = View.GONE
            // The retry calls fetchPrice again.
            binding.tvRetry.visibility = View.VISIBLE
        }
        viewModel.generateEnabled.observe(this) { enabled ->
            binding.llGenerate.isEnabled = enabled
            // A disabled button is dimmed to 30 percent opacity.
            binding.llGenerate.alpha = if (enabled) 1f else 0.3f
        }
        viewModel.coinLeft.observe(this) { left ->
            // A failed balance call posts null: the balance stays as it was.
            left ?: return@observe
            // A reply without a discount leaves the field null.
            val discount: String? = left.discountDesc
            binding.tvBalance.text = left.coinNum.toString()
            binding.tvDiscount.text = discount
            binding.tvDiscount.visibility = if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.updated.observe(this) { dismissProgressDialog() }
        viewModel.generatedImage.observe(this) { bean ->
            val generateId = bean?.generateId ?: return@observe
            val page = parentFragment as? ImageGenerateFragment
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("GenerateResult", mapOf("generateId" to generateId, "botId" to page?.botId.orEmpty())))
        }
    }
}
