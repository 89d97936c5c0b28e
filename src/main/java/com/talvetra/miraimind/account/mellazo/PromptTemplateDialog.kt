/*
 * Shows a list for one gender and lets the user switch gender with two tabs; selectGender moves
 * the indicator and refetches. templates replaces the list, and appendedTemplates adds the next
 * page at the end. A scroll listener asks for that page at the bottom while hasMore is true. Each
 * row's use action passes its item to the listener and closes the sheet.
 */
package com.talvetra.miraimind.account.mellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.PromptTemplateCementModel
import app.adapter2.ItemAdapter
import app.binding2.PromptTemplateBinding2
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.account.bean.PromptTemplateItem

/**
 * The prompt templates of one gender (1 male, 2 female; a tab each), paged as the list reaches its
 * end. "Use" on a template hands it to the listener and closes the sheet.
 */
class PromptTemplateDialog : BaseBottomSheetDialogFragment<PromptTemplateBinding2>() {
    /**
     * Without a listener, "use" just closes the sheet.
     */
    private var onTemplateSelected: ((PromptTemplateItem) -> Unit)? = null
    private val adapter = ItemAdapter()
    private val viewModel by lazy { ViewModelProvider(this)[PromptTemplateViewModel::class.java] }

    fun setOnTemplateSelectedListener(listener: (PromptTemplateItem) -> Unit) {
        onTemplateSelected = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PromptTemplateBinding2.inflate(inflater, container, false)

    override fun setupViews() {
        binding.ivClose.setOnClickListener { dismissSafely() }
        binding.rvTemplates.layoutManager = LinearLayoutManager(context)
        binding.rvTemplates.adapter = adapter
        binding.rvTemplates.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // hasMore is cleared until the next page answers, so one end reached asks once.
                if (!recyclerView.canScrollVertically(1) && viewModel.hasMore.value == true) {
                    viewModel.hasMore.value = false
                    viewModel.loadMore()
                }
            }
        })
        binding.llMale.setOnClickListener { selectGender(1) }
        binding.llFemale.setOnClickListener { selectGender(2) }
        // A new gender replaces the rows; later pages are appended.
        viewModel.templates.observe(viewLifecycleOwner) { adapter.setModels(it.map(::toModel)) }
        viewModel.appendedTemplates.observe(viewLifecycleOwner) { adapter.addModels(it.map(::toModel)) }
        // Starts on gender 1 when no argument was given.
        selectGender(arguments?.getInt(ARG_GENDER, 1) ?: 1)
    }

    private fun selectGender(gender: Int) {
        // Any value other than 2 shows the male indicator.
        binding.maleIndicator.isVisible = gender != 2
        binding.femaleIndicator.isVisible = gender == 2
        // Refetches even when the tab tapped is already active.
        viewModel.fetchTemplates(gender)
    }

    private fun toModel(item: PromptTemplateItem) = PromptTemplateCementModel(item) {
        onTemplateSelected?.invoke(it)
        dismissSafely()
    }

    companion object {
        private const val ARG_GENDER = "gender"

        fun newInstance(gender: Int) = PromptTemplateDialog().apply {
            arguments = Bundle().apply { putInt(ARG_GENDER, gender) }
        }
    }
}
