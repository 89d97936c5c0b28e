/*
 * Lives two levels below ImageEnhanceFragment and reads that page through the grandparent. If the
 * activity's config is not loaded yet, it asks for it using the page's imageUrl, generateId and
 * source. On every config it chooses the flagged model, or the first one, marks it, shows its
 * title and posts its modelId into the page's promptText. A tap on a row does the same for the
 * tapped model and redraws the list.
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
import com.talvetra.miraimind.account.bean.ModelBean
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment
import eventhook.ClickHook

/**
 * The hi-res section's model list on the enhance page, for an uploaded image that has no model of
 * its own: it loads the page's settings and hands the chosen model's id to the enhance view model
 * (promptText, which the hi-res section reads as the model id).
 */
class EnhanceImageModelFragment : BaseFragment<ImageGenerateModelFragmentBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()
    private val adapter = ItemAdapter()
    /**
     * This is null unless the grandparent is an ImageEnhanceFragment. In that case nothing is
     * loaded and no model id is handed on.
     */
    private val page get() = parentFragment?.parentFragment as? ImageEnhanceFragment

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
                // The flags are set before the redraw so that the rows show the new choice.
                select((rawModel as? ImageGenerateModelCementModel)?.bean ?: return)
                adapter.notifyDataSetChanged()
            }
        })
        // An existing config is reused. A load happens only when none is present, and the
        // remaining arguments are passed as empty strings.
        if (viewModel.generateConfig.value == null) {
            page?.let { viewModel.loadImageData(it.imageUrl, it.generateId, "", it.source, "", "") }
        }
    }

    private fun select(bean: ModelBean) {
        // Exactly the chosen bean, compared by identity, is flagged.
        viewModel.getCurrentConfig()?.modelList?.forEach { it.enhanceModelSelect = it === bean }
        binding.tvSelectModelName.text = bean.title
        // postValue delivers the id later on the main thread. A null modelId is sent as an empty
        // string.
        page?.enhanceViewModel?.promptText?.postValue(bean.modelId.orEmpty())
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            val models = config?.modelList.orEmpty()
            binding.llModel.visibility = if (models.isEmpty()) View.GONE else View.VISIBLE
            (models.firstOrNull { it.enhanceModelSelect } ?: models.firstOrNull())?.let { select(it) }
            // The rows are built after select, so they reflect the flag it just set.
            adapter.setModels(models.map { ImageGenerateModelCementModel(it, isEnhance = true) })
        }
    }
}
