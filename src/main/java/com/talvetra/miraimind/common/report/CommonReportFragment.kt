/*
 * Reads source and botId from the arguments set by show, builds the list and asks the view model
 * for the options. The options arrive as sections, and each becomes one item model. Every item
 * model gets the same onCheck callback, which enables submit only while some section has a checked
 * id. Submit gathers ids from both model kinds, sends them through the companion's
 * submitDislikeBotFeedback and closes the sheet at once, without waiting for a reply.
 */
package com.talvetra.miraimind.common.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.binding2.ReportBinding
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import report.ReportListItemModel
import report.ReportTagSectionItemModel

/**
 * The feedback sheet for a bot: the dislike option sections from [CommonReportViewModel], a tag
 * section for a "label" group and a list for every other group; submit sends the checked ids.
 */
class CommonReportFragment : BaseBottomSheetDialogFragment<ReportBinding>(hideable = true) {

    private val adapter = ItemAdapter()

    /**
     * Created lazily on first use in setupViews, after the fragment is attached.
     */
    private val viewModel by lazy { getFragmentViewModel(CommonReportViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val source = arguments?.getString(KEY_SOURCE)
        val botId = arguments?.getString(KEY_BOT_ID).orEmpty()
        binding.rvReportList.layoutManager = LinearLayoutManager(mContext)
        binding.rvReportList.adapter = adapter
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Submit starts disabled and only onCheck turns it on, so a fresh sheet cannot send empty
        // feedback.
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setOnClickListener {
            val models = adapter.models
            // Reasons come from list sections and labels from tag sections. For example, two
            // checked rows and one checked tag send two reasons and one label.
            CommonReportViewModel.submitDislikeBotFeedback(
                source, botId,
                reasons = models.filterIsInstance<ReportListItemModel>().flatMap { it.selectedIds },
                labels = models.filterIsInstance<ReportTagSectionItemModel>().flatMap { it.selectedIds }
            )
            dismissAllowingStateLoss()
        }
        val onCheck = { binding.tvSubmit.isEnabled = hasSelection() }
        viewModel.optionsLiveData.observe(this) { sections ->
            adapter.setModels(sections.map {
                // The kind depends on whether the alias contains "label" anywhere. A null alias
                // counts as empty and so gives a list section.
                if (it.alias.orEmpty().contains("label")) ReportTagSectionItemModel(it, onCheck)
                else ReportListItemModel(it, onCheck)
            })
        }
        viewModel.loadDislikeBotOptions(botId)
    }

    /**
     * True when any section of either kind has at least one checked id.
     */
    private fun hasSelection() = adapter.models.any {
        (it as? ReportListItemModel)?.selectedIds?.isNotEmpty() == true ||
            (it as? ReportTagSectionItemModel)?.selectedIds?.isNotEmpty() == true
    }

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_BOT_ID = "botId"

        /**
         * source and botId may be null. setupViews turns a null botId into an empty string but
         * passes a null source on.
         */
        fun show(fragmentManager: FragmentManager, source: String?, botId: String?) {
            CommonReportFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SOURCE, source)
                    putString(KEY_BOT_ID, botId)
                }
            }.show(fragmentManager, "CommonReportFragment")
        }
    }
}
