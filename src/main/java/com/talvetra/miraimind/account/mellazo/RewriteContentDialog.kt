package com.talvetra.miraimind.account.mellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.item.RewriteDetailModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.DialogRewriteContentBinding
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.account.bean.ReWriteBean
import eventhook.ClickHook

/**
 * Bottom sheet listing the rewrites of one reply: a tap picks one, submit saves the pick through
 * the server and hands the chosen rewrite to rewriteNewsListener.
 */
class RewriteContentDialog(
    private val botId: String,
    private val msgId: String,
    private val groupId: String = "",
    private val rewriteNewsListener: (ReWriteBean) -> Unit
) : BaseBottomSheetDialogFragment<DialogRewriteContentBinding>() {

    private val adapter = ItemAdapter()
    private var picked: ReWriteBean? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogRewriteContentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val viewModel = getFragmentViewModel(RewriteContentViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<RewriteDetailModel.RewriteDetailHolder>(RewriteDetailModel.RewriteDetailHolder::class.java) {
            override fun getClickViews(viewHolder: RewriteDetailModel.RewriteDetailHolder): List<View> = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: RewriteDetailModel.RewriteDetailHolder, position: Int, rawModel: CementModel<*>) {
                val model = rawModel as? RewriteDetailModel ?: return
                adapter.models.filterIsInstance<RewriteDetailModel>().forEach { it.detail.selected = if (it === model) 1 else 0 }
                picked = model.detail
                adapter.notifyDataChanged()
            }
        })
        viewModel.rewriteListLiveData.observe(this) { response ->
            val list = response.changList.orEmpty()
            picked = list.firstOrNull { it.selected == 1 }
            adapter.setModels(list.map { RewriteDetailModel(it) })
        }
        viewModel.rewriteLiveData.observe(this) {
            picked?.let(rewriteNewsListener)
            dismissSafely()
        }
        binding.ivClose.setOnClickListener { dismissSafely() }
        binding.tvSubmit.setOnClickListener {
            val choice = picked ?: return@setOnClickListener
            viewModel.submitSelectReWrite(choice.id.orEmpty(), msgId, groupId)
        }
        viewModel.fetchReWriteList(botId, msgId, groupId)
    }
}
