/*
 * The list and the pick live in the activity-scoped view model. The observer rebuilds the
 * adapter's models whenever preferenceList changes. A tap marks the picked item in place, redraws
 * the list and passes the item to onSelect. initView registers the click hook before it asks the
 * view model to load the list.
 */
package com.talvetra.logic.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.databinding.PreferenceBinding
import app.login2.LoginViewModel
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/**
 * The list of character-gender preferences (the login view model's sex list) with one picked at a
 * time. The host screen reads the pick, or gets it through onSelect.
 */
class PreferenceFragment : BaseFragment<PreferenceBinding>() {

    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * Created with the fragment rather than its view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val adapter = ItemAdapter()
    var onSelect: ((PreferenceData) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PreferenceBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        viewModel.preferenceList.observe(viewLifecycleOwner) { list ->
            adapter.setModels(list.orEmpty().map { PreferenceItemModel(it) })
        }
    }

    override fun initView() {
        binding.rvPreference.layoutManager = LinearLayoutManager(mContext)
        binding.rvPreference.adapter = adapter
        adapter.addEventHook(object : ClickHook<PreferenceItemModel.ViewHolder>(PreferenceItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: PreferenceItemModel.ViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: PreferenceItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                val picked = (rawModel as PreferenceItemModel).data
                // Compared by identity, so only the tapped object gets select 1. The items are
                // changed in place and no new list is emitted.
                viewModel.preferenceList.value?.forEach { it.select = if (it === picked) 1 else 0 }
                // A full refresh is needed because the previous pick's row must also redraw as
                // unpicked.
                adapter.notifyDataSetChanged()
                onSelect?.invoke(picked)
            }
        })
        viewModel.loadSexList()
    }
}
