/*
 * Shows the character's reference image, a prompt field prefilled from the server, the price of
 * one image and the coin balance. It then sends a generation request and opens GenerateResult with
 * the returned id. Arguments go both into fields and into the bundle, and initView reads the
 * bundle back, so a fragment the system recreates still has them. The prompt limit, counter and
 * Generate button all depend on the image detail loaded at start.
 */
package com.talvetra.miraimind.multiimage.fragment

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.analytics.PageRouter
import app.binding2.IpRetentionBinding
import app.common2.setSafeClickListener
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import multiimage.viewmodel.MultiImageViewModel

/**
 * The album page's AI tab: new images of the character from its reference image and a prompt.
 * A generation opens its result page, which publishes the chosen image.
 */
class IPRetentionFragment : BaseFragment<IpRetentionBinding>() {
    companion object {
        fun newInstance(botId: String, generateId: String, jumpFrom: Int, awardLevel: Int, awardSourcePage: String) =
            IPRetentionFragment().apply {
                this.botId = botId
                this.generateId = generateId
                this.jumpFrom = jumpFrom
                this.awardLevel = awardLevel
                this.awardSourcePage = awardSourcePage
                arguments = bundleOf(
                    "botId" to botId, "generateId" to generateId, "jumpFrom" to jumpFrom,
                    "awardLevel" to awardLevel, "awardSourcePage" to awardSourcePage
                )
            }
    }

    /**
     * Each default here is also the fallback initView uses when the bundle lacks that key.
     */
    private var botId = ""
    private var generateId = ""
    private var jumpFrom = 0
    private var awardLevel = -1
    private var awardSourcePage = ""
    /**
     * Stays 0 until the image detail arrives, so until then the counter reads like "5/0" and no
     * length filter is set.
     */
    private var maxLength = 0

    // The page's own view model: a page built again does not replay an earlier generation.
    private val viewModel by lazy { getFragmentViewModel(MultiImageViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = IpRetentionBinding.inflate(inflater)

    override fun initView() {
        arguments?.let {
            botId = it.getString("botId", botId)
            generateId = it.getString("generateId", generateId)
            jumpFrom = it.getInt("jumpFrom", jumpFrom)
            awardLevel = it.getInt("awardLevel", awardLevel)
            awardSourcePage = it.getString("awardSourcePage", awardSourcePage)
        }
        // Also runs when setText fills in the description, so the counter updates without typing.
        binding.etInput.doAfterTextChanged { binding.tvCount.text = "${it?.length ?: 0}/$maxLength" }
        binding.flGenerate.setSafeClickListener {
            // Taps before the image detail has loaded do nothing, because the request needs its
            // imageReference.
            val detail = viewModel.imageResult.value ?: return@setSafeClickListener
            viewModel.generate(botId, binding.etInput.text.toString(), detail.imageReference, 1)
        }
        viewModel.getIPDetail(botId, generateId)
        viewModel.getCoinLeftCount()
    }

    override fun observeViewModel() {
        viewModel.imageResult.observe(viewLifecycleOwner) {
            Glide.with(this).load(it.imageUrl).into(binding.ivAvatar)
            maxLength = it.wordsMaxLength
            // The filter is set before setText so the description is cut too. With a limit of 200,
            // a 250-character desc keeps 200 and the counter shows "200/200". A limit of 0 or less
            // leaves the field's existing filters as they were.
            if (maxLength > 0) binding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            binding.etInput.setText(it.desc)
            binding.tvGenerateNum.text = it.oneImagePrice.toString()
        }
        // A null balance leaves the last shown number in place.
        viewModel.coinLeft.observe(viewLifecycleOwner) { binding.tvBalance.text = (it ?: return@observe).coinNum.toString() }
        viewModel.generatedImage.observe(viewLifecycleOwner) { bean ->
            val id = bean?.generateId ?: return@observe
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("GenerateResult", mapOf(
                "generateId" to id, "botId" to botId, "from" to jumpFrom,
                "awardLevel" to awardLevel, "awardSourcePage" to awardSourcePage
            )))
        }
    }
}
