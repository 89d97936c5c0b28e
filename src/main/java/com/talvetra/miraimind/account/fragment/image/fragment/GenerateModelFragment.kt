/*
 * Shows the current config's models as a horizontal row and keeps exactly one marked as selected.
 * Observing generateConfig recomputes the selection from config.modelId and rebuilds the adapter.
 * A tap writes the choice back into the same config objects and then asks the view model to
 * refresh the model's LoRAs. Both paths change select flags on the config's beans, so the list and
 * the config stay in step.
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
import app.binding2.ImageGenerateModelFragmentBinding
import app.vallano.ImageGenerateModelCementModel
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/** The image generation page's model row: the config's models, one selected; picking another reloads the model's settings. */
class GenerateModelFragment : BaseFragment<ImageGenerateModelFragmentBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageGenerateModelFragmentBinding.inflate(inflater)

    override fun initView() {
        binding.rvModel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvModel.adapter = adapter
        adapter.addEventHook(object : ClickHook<ImageGenerateModelCementModel.ModelHolder>(
            ImageGenerateModelCementModel.ModelHolder::class.java
        ) {
            override fun getClickViews(viewHolder: ImageGenerateModelCementModel.ModelHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: ImageGenerateModelCementModel.ModelHolder, position: Int, rawModel: CementModel<*>) {
                // Taps on other row types, taps with no loaded config, and taps on the model
                // already selected all stop here, so reselecting never refetches settings.
                val bean = (rawModel as? ImageGenerateModelCementModel)?.bean ?: return
                val config = viewModel.getCurrentConfig() ?: return
                if (bean.select) return
                // Beans are matched by identity, not modelId, so only the tapped object itself
                // becomes selected.
                config.modelList?.forEach { it.select = it === bean }
                config.modelId = bean.modelId
                // A full refresh is used because two rows change: the old selection and the new
                // one.
                adapter.notifyDataSetChanged()
                binding.tvSelectModelName.text = bean.title
                // The settings below the model (LoRAs, ratios, sampling) belong to the model.
                viewModel.refreshLoras(viewModel.getLoraIds(), bean.modelId.orEmpty())
            }
        })
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            val models = config?.modelList.orEmpty()
            // A null config or an empty list hides the whole model row.
            binding.llModel.visibility = if (models.isEmpty()) View.GONE else View.VISIBLE
            // Selection is rebuilt on every emission. If no model's id matches config.modelId,
            // none is selected and the name shows empty.
            models.forEach { it.select = it.modelId == config?.modelId }
            binding.tvSelectModelName.text = models.firstOrNull { it.select }?.title.orEmpty()
            adapter.setModels(models.map { ImageGenerateModelCementModel(it) })
        }
    }
}
