/*
 * Shows the candidate rewrites of a message in a bottom sheet and submits the one the user marks.
 * setupViews wires the list, close and submit, observes the view model's two LiveData streams and
 * then requests the list for botId, msgId and groupId. The list stream fills the adapter, and a
 * row click moves the selected flag. Submit sends the marked id, and its result arrives on the
 * second stream, which passes it to call and closes the sheet.
 */
package com.talvetra.miraimind.account.mellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.item.RewriteDetailModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.DialogRewriteContentBinding
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import eventhook.ClickHook

/** The versions of a reply: one is picked and submitted, and the chosen version is handed to [call]. */
class RewriteContentDialog(
    private val botId: String,
    private val msgId: String,
    private val groupId: String,
    private val call: (ReWriteApiBean) -> Unit
) : BaseBottomSheetDialogFragment<DialogRewriteContentBinding>() {

    /**
     * viewModels() scopes the view model to this dialog, not to the host screen.
     */
    private val viewModel: RewriteContentViewModel by viewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogRewriteContentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<RewriteDetailModel.RewriteDetailHolder>(RewriteDetailModel.RewriteDetailHolder::class.java) {
            override fun onBind(viewHolder: RewriteDetailModel.RewriteDetailHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: RewriteDetailModel.RewriteDetailHolder, position: Int, rawModel: CementModel<*>) {
                // One version is selected at a time.
                adapter.models.filterIsInstance<RewriteDetailModel>().forEach {
                    // The tapped row is matched against each model. For example, tapping the
                    // second of three rows sets the flags to 0, 1 and 0, and every model is
                    // notified so the row that lost the flag redraws too.
                    it.detail.selected = if (it == rawModel) 1 else 0
                    adapter.notifyModelChanged(it)
                }
            }
        })
        binding.ivClose.setOnClickListener { dismissSafely() }
        binding.tvSubmit.setOnClickListener {
            // If no row has selected == 1, or the chosen detail has a null id, submit only closes
            // the sheet and sends no request.
            val selected = adapter.models.filterIsInstance<RewriteDetailModel>().firstOrNull { it.detail.selected == 1 }
            selected?.detail?.id?.let { viewModel.submitSelectReWrite(it, msgId, groupId) } ?: dismissSafely()
        }
        // setModels replaces the whole list, so each response rebuilds the rows and their selected
        // flags come from the response itself.
        viewModel.rewriteListLiveData.observe(this) { response ->
            adapter.setModels(response.changList.map { RewriteDetailModel(it) })
        }
        // call runs before dismissSafely, while the dialog is still attached.
        viewModel.rewriteLiveData.observe(this) {
            call(it)
            dismissSafely()
        }
        // The fetch runs after both observers are registered.
        viewModel.fetchReWriteList(botId, msgId, groupId)
    }
}
