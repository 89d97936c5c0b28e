/*
 * Lists the aspect ratios from the activity's ImageGenerateViewModel config. On each config, the
 * entry whose value equals the config's aspectRatio is flagged. A tap flags the tapped entry
 * instead, stores its value as aspectRatio, redraws, then calls updateRatio and fetchPrice in that
 * order.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.ImageGenerateViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.ImageGenerateAspectFragmentBinding
import app.vallano.AspectCementModel
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/** The image generation page's aspect ratios: the one picked becomes the config's aspectRatio and is priced. */
class GenerateAspectFragment : BaseFragment<ImageGenerateAspectFragmentBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageGenerateAspectFragmentBinding.inflate(inflater)

    override fun initView() {
        binding.rvAspect.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAspect.adapter = adapter
        adapter.addEventHook(object : ClickHook<AspectCementModel.AspectHolder>(AspectCementModel.AspectHolder::class.java) {
            override fun getClickViews(viewHolder: AspectCementModel.AspectHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: AspectCementModel.AspectHolder, position: Int, rawModel: CementModel<*>) {
                val bean = (rawModel as? AspectCementModel)?.bean ?: return
                // A tap before any config exists does nothing.
                val config = viewModel.getCurrentConfig() ?: return
                // Flags are set by identity, so only the tapped entry is selected.
                config.aspectRatioList?.forEach { it.selected = it === bean }
                // aspectRatio is set before updateRatio and fetchPrice run.
                config.aspectRatio = bean.value
                // The whole list is redrawn because the old selection may be in any cell.
                adapter.notifyDataSetChanged()
                // A null value is passed as an empty string.
                viewModel.updateRatio(bean.value.orEmpty())
                viewModel.fetchPrice()
            }
        })
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            val ratios = config?.aspectRatioList.orEmpty()
            // The section is hidden when the config is null or lists no ratios.
            binding.llAspect.visibility = if (ratios.isEmpty()) View.GONE else View.VISIBLE
            // Flags are set by value here. If aspectRatio matches no entry, none is flagged. A
            // null aspectRatio flags the entries whose value is null.
            ratios.forEach { it.selected = it.value == config?.aspectRatio }
            adapter.setModels(ratios.map { AspectCementModel(it) })
        }
    }
}
