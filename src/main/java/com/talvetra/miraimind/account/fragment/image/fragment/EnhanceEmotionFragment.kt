/*
 * Shows the emotions from the activity's ImageGenerateViewModel config, three to a row. A tap
 * flags exactly the tapped emotion in that config and redraws the grid. It then writes the
 * emotion's id into the enhanceResult of the parent ImageEnhanceFragment's enhanceViewModel and
 * rechecks whether saving is enabled. The pick reaches the enhancement only when this fragment
 * sits directly under ImageEnhanceFragment.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import account.viewmodel.ImageGenerateViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.ImageEnhanceEmotionBinding2
import app.vallano.ImageEnhanceEmotionCementModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment
import eventhook.ClickHook

/** The enhance page's emotions (three a row); the one picked is the enhancement's emotionId. */
class EnhanceEmotionFragment : BaseFragment<ImageEnhanceEmotionBinding2>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageEnhanceEmotionBinding2.inflate(inflater)

    override fun initView() {
        binding.rvEmotion.layoutManager = GridLayoutManager(context, 3)
        binding.rvEmotion.adapter = adapter
        adapter.addEventHook(object : ClickHook<ImageEnhanceEmotionCementModel.EmotionHolder>(
            ImageEnhanceEmotionCementModel.EmotionHolder::class.java
        ) {
            override fun getClickViews(viewHolder: ImageEnhanceEmotionCementModel.EmotionHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: ImageEnhanceEmotionCementModel.EmotionHolder, position: Int, rawModel: CementModel<*>) {
                val bean = (rawModel as? ImageEnhanceEmotionCementModel)?.bean ?: return
                // Flags are set by identity, so only the tapped bean is selected. The flags live
                // on the config's own objects, so a rebuild from the same config keeps them.
                viewModel.getCurrentConfig()?.emotionList?.forEach { it.select = it === bean }
                // The whole grid is redrawn because the old selection may be in any cell.
                adapter.notifyDataSetChanged()
                // Without an ImageEnhanceFragment parent, the mark is shown but nothing is stored.
                val enhance = (parentFragment as? ImageEnhanceFragment)?.enhanceViewModel ?: return
                // A null id is stored as an empty string. Nothing is stored when enhanceResult
                // holds no value.
                enhance.enhanceResult.value?.emotionId = bean.id.orEmpty()
                // The check runs after emotionId is set, so it sees the new value.
                enhance.updateSaveEnabled()
            }
        })
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            val emotions = config?.emotionList.orEmpty()
            // The section is hidden when the config is null or lists no emotions.
            binding.llEmotion.visibility = if (emotions.isEmpty()) View.GONE else View.VISIBLE
            adapter.setModels(emotions.map { ImageEnhanceEmotionCementModel(it) })
        }
    }
}
