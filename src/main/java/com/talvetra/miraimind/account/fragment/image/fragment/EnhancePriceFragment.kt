/*
 * Drives the enhance button. The parent ImageEnhanceFragment's enhanceViewModel supplies the
 * price, the button's enabled state and the generation, while the activity's
 * ImageGenerateViewModel supplies the coin balance. The balance is fetched when the view is built.
 * Retry asks the parent to price the current type again. The button shows a progress dialog and
 * sends every field of enhanceResult. A generated image with an id opens the GenerateResult page,
 * and a generation error closes the progress dialog.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.viewmodel.ImageGenerateViewModel
import app.analytics.PageRouter
import app.binding2.ImageEnhancePriceBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment

/**
 * The enhance page's button with its price and the coin balance: it sends the enhancement the
 * page has put together and opens the result.
 */
class EnhancePriceFragment : BaseFragment<ImageEnhancePriceBinding>() {
    private val coins: ImageGenerateViewModel by activityViewModels()
    /**
     * This is null when the parent is not an ImageEnhanceFragment.
     */
    private val page get() = parentFragment as? ImageEnhanceFragment

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageEnhancePriceBinding.inflate(inflater)

    override fun initView() {
        coins.fetchCoinLeft()
        binding.tvRetry.setSafeClickListener {
            // The current type, or an empty string when there is none, is repriced through the
            // parent.
            page?.let { it.updateEnhanceRequest(it.enhanceViewModel.enhanceResult.value?.type.orEmpty()) }
        }
        binding.llGenerate.setSafeClickListener {
            // With no enhanceResult, the tap shows no progress and sends nothing.
            val result = page?.enhanceViewModel?.enhanceResult?.value ?: return@setSafeClickListener
            showProgressDialog()
            page?.enhanceViewModel?.generateImage(
                result.type, result.imageUrl, result.quantity, result.aspectRatio, result.generateId,
                result.hiResRatio, if (result.hiresOpen) 1 else 0, result.prompt, result.emotionId,
                result.modelId, result.hiResModel
            )
        }
    }

    override fun observeViewModel() {
        // Without the enhance page this returns early, so no observers are registered at all,
        // including the coin balance observer below.
        val enhance = page?.enhanceViewModel ?: return
        enhance.priceLoading.observe(this) { loading ->
            binding.ivProgress.visibility = if (loading) View.VISIBLE else View.GONE
            // Any change in the loading state also hides Retry.
            binding.tvRetry.visibility = View.GONE
        }
        enhance.priceResult.observe(this) { price ->
            binding.ivProgress.visibility = View.GONE
            // A null reply shows 0 as the price.
            binding.tvGenerateNum.text = (price?.price ?: 0).toString()
            val origin = price?.originalPrice ?: 0
            // The original price shows only when it exceeds the price. For example, 80 against 100
            // shows "100", while 80 against 80 hides it.
            binding.tvGenerateOriginNum.visibility = if (origin > (price?.price ?: 0)) View.VISIBLE else View.GONE
            binding.tvGenerateOriginNum.text = origin.toString()
        }
        enhance.priceError.observe(this) {
            binding.ivProgress.visibility = View.GONE
            binding.tvRetry.visibility = View.VISIBLE
        }
        enhance.saveEnabled.observe(this) { enabled ->
            binding.llGenerate.isEnabled = enabled
            // A disabled button is shown at 30% opacity.
            binding.llGenerate.alpha = if (enabled) 1f else 0.3f
        }
        enhance.generateError.observe(this) { dismissProgressDialog() }
        enhance.generatedImage.observe(this) { bean ->
            val generateId = bean?.generateId ?: return@observe
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("GenerateResult", mapOf("generateId" to generateId)))
        }
        coins.coinLeft.observe(this) { left ->
            // A reply without a discount leaves the field null.
            val discount: String? = left.discountDesc
            // The balance always shows. The discount line is hidden when the text is null or
            // empty.
            binding.tvBalance.text = left.coinNum.toString()
            binding.tvDiscount.text = discount
            binding.tvDiscount.visibility = if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
