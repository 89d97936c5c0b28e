/*
 * Reads its title, starting text, label type and template id from arguments. It then asks
 * AiLabelViewModel for label groups and shows one PersonLabelCementModel per group. Label taps go
 * through selectLabel, which records the picks in selectedLabels. Confirm reads the field and
 * those picks and passes the joined string to the listener.
 */
package com.talvetra.miraimind.account.mellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.item.PersonLabelCementModel
import app.adapter2.ItemAdapter
import app.binding2.DialogImageKeywordSelectBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import com.dd.base.dialog.BaseBottomSheetDialogFragment

/**
 * Keywords for an image prompt: the server's label groups of one type (as the tag page fetches
 * them) under a field holding the current prompt. Confirm hands on the field's text followed by
 * the picked keywords, joined with commas, and closes the sheet.
 */
class ImageKeywordSelectDialog : BaseBottomSheetDialogFragment<DialogImageKeywordSelectBinding>() {
    /**
     * If no listener is set, confirm only closes the sheet.
     */
    private var onKeywordsConfirm: ((String) -> Unit)? = null
    private val adapter = ItemAdapter()
    /**
     * The view model is scoped to this dialog, so picks last only as long as the sheet.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AiLabelViewModel::class.java] }

    fun setOnKeywordsConfirmListener(listener: (String) -> Unit) {
        onKeywordsConfirm = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogImageKeywordSelectBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Missing arguments read as empty strings.
        val args = arguments ?: Bundle()
        binding.tvTitle.text = args.getString(ARG_TITLE).orEmpty()
        binding.etSharedInput.setText(args.getString(ARG_TEXT).orEmpty())
        binding.ivClose.setSafeClickListener { dismissSafely() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.confirmFl.setSafeClickListener { confirm() }
        viewModel.personalityLabelLiveData.observe(viewLifecycleOwner) { bean ->
            val groups = bean?.list ?: return@observe
            // Each group becomes one row. The row is given the max count from createInfo and flags
            // for being the last and the first group.
            adapter.setModels(groups.mapIndexed { i, group ->
                PersonLabelCementModel(bean.createInfo.maxCount, null, group, i == groups.lastIndex, i == 0) { label, selected, listBean ->
                    viewModel.selectLabel(selected, label, listBean)
                }
            })
        }
        // The fetch starts after the observer is registered, so the reply is not missed.
        viewModel.fetchLabel(args.getString(ARG_TYPE).orEmpty(), args.getString(ARG_TEMPLATE_ID).orEmpty())
    }

    private fun confirm() {
        // The field's text comes first, then the picks in selectedLabels' key order. "girl" with
        // picks "smile" and "red hair" gives "girl,smile,red hair". An empty field drops out,
        // giving "smile,red hair", and with nothing at all the listener gets an empty string.
        val parts = listOf(binding.etSharedInput.text.toString().trim()) + viewModel.selectedLabels.keys
        onKeywordsConfirm?.invoke(parts.filter { it.isNotEmpty() }.joinToString(","))
        dismissSafely()
    }

    companion object {
        private const val ARG_TEXT = "text"
        private const val ARG_TYPE = "type"
        private const val ARG_TEMPLATE_ID = "templateId"
        private const val ARG_TITLE = "title"

        /** type is the label type asked of the server; templateId the creation's template. */
        fun newInstance(text: String, type: String, templateId: String, title: String) =
            ImageKeywordSelectDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putString(ARG_TYPE, type)
                    putString(ARG_TEMPLATE_ID, templateId)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
