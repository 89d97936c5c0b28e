/*
 * Builds the tab's rows from the activity's themeList, keeping only the themes whose key is in
 * this tab's key list. The rows are rebuilt on every themeList or refreshLive change. A
 * "worldviewCreate" theme gives an add row that opens its gotoUrl. A "worldviewItems" theme gives
 * either an empty placeholder or the list of bound worldviews, where tapping an item opens its
 * gotoUrl. Removing an item edits the theme in place, updates the count on the add theme, and
 * rebuilds the rows.
 */
package com.talvetra.miraimind.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.CreateCharactersViewModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.PageRouter
import app.binding2.FragmentWorldviewTabBinding
import app.draritia.WorldviewCreateModel
import app.draritia.WorldviewEmptyModel
import app.draritia.WorldviewListModel
import com.dd.base.im.base.BaseFragment

/**
 * The creation screen's worldview tab: its themes (the add entry and the bound worldviews) as
 * rows; adding and editing open the pages the themes name, removing unbinds the worldview.
 */
class WorldviewTabFragment : BaseFragment<FragmentWorldviewTabBinding>() {
    companion object {
        /**
         * An empty key list means the tab shows every theme.
         */
        fun newInstance(keys: List<String>, tabId: String) = WorldviewTabFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("key_filter_keys", ArrayList(keys))
                putString("key_tab_id", tabId)
            }
        }
    }

    private val viewModel: CreateCharactersViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWorldviewTabBinding.inflate(inflater)

    override fun initView() {
        binding.rvWorldview.layoutManager = LinearLayoutManager(context)
        binding.rvWorldview.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.themeList.observe(viewLifecycleOwner) { bindThemes() }
        viewModel.refreshLive.observe(viewLifecycleOwner) { bindThemes() }
    }

    private fun bindThemes() {
        val keys = arguments?.getStringArrayList("key_filter_keys").orEmpty()
        // For example, with keys ["a"] only the themes whose key is "a" are kept, while an empty
        // key list keeps all of them.
        val themes = viewModel.themeList.value.orEmpty().filter { keys.isEmpty() || it.key in keys }
        val rows = ArrayList<CementModel<*>>()
        // Themes of any other type produce no row.
        themes.forEach { theme ->
            when (theme.theme) {
                "worldviewCreate" -> rows.add(WorldviewCreateModel(theme) { PageRouter.navigateTo(mContext, theme.gotoUrl) })
                "worldviewItems" -> rows.add(
                    if (theme.worldviewList.isNullOrEmpty()) WorldviewEmptyModel()
                    else WorldviewListModel(theme, { PageRouter.navigateTo(mContext, it.gotoUrl) }) { item ->
                        theme.worldviewList = theme.worldviewList?.filter { it !== item }
                        // The item is removed by identity, so an equal but distinct object stays
                        // in the list. Only "worldviewCreate" themes within this tab's filtered
                        // themes get the new count: two bound items minus one gives 1.
                        themes.filter { it.theme == "worldviewCreate" }.forEach { it.bindWorldViewCount = theme.worldviewList?.size ?: 0 }
                        // The rows are rebuilt from the edited theme. An empty list after removal
                        // is still non-null but empty, so the row becomes WorldviewEmptyModel.
                        bindThemes()
                    }
                )
            }
        }
        // The new rows replace all the old ones.
        adapter.setModels(rows)
    }
}
