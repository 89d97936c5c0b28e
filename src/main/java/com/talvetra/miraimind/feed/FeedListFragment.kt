/*
 * Shows one feed tab in a two-column grid. initView registers the card click handler and builds a
 * FeedPageUI over the adapter, list, placeholder and refresh layout, then starts it observing the
 * view model. Each request carries this tab's source and, when set, its tag id, both read from the
 * arguments that newInstance stored. ui stays null until initView, so a load before then does
 * nothing.
 */
package com.talvetra.miraimind.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.CementModel
import app.analytics.PageRouter
import app.adapter2.ItemAdapter
import app.binding2.FeedListFragmentBinding
import com.dd.base.im.base.BaseLazyFragment
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import eventhook.ClickHook
import feed.cell.FeedCharacterTheme30CementModel
import us.FeedPageOptions
import us.FeedPageUI

/**
 * One page of the discover feed: the list FeedRepository fetches for a native source (a tag's
 * characters, the premium characters or the group chats), loaded when the page is first shown.
 */
class FeedListFragment : BaseLazyFragment<FeedListFragmentBinding>() {

    /**
     * Shared by FeedPageUI and by the span lookup, which reads the model at each position.
     */
    private val adapter = ItemAdapter()

    /**
     * lateinit: initView reads it, so initViewModel must have run first or the access throws.
     */
    private lateinit var viewModel: FeedListViewModel

    private var ui: FeedPageUI? = null

    /**
     * Empty string when no source argument was stored.
     */
    fun getTabSource(): String = arguments?.getString(KEY_SOURCE).orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedListFragmentBinding =
        FeedListFragmentBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel = getFragmentViewModel(FeedListViewModel::class.java)
    }

    override fun initView() {
        adapter.addEventHook(object : ClickHook<FeedCharacterTheme30CementModel.CharacterTheme30Holder>(FeedCharacterTheme30CementModel.CharacterTheme30Holder::class.java) {
            override fun getClickViews(viewHolder: FeedCharacterTheme30CementModel.CharacterTheme30Holder) = listOf(viewHolder.itemView)

            /** A card opens its clickAction when the server sends one, else the character's card page (as a search row does). */
            override fun onClick(view: View, viewHolder: FeedCharacterTheme30CementModel.CharacterTheme30Holder, position: Int, rawModel: CementModel<*>) {
                // A click on a row that is not a character card, or that has no feed bean, does
                // nothing.
                val source = (rawModel as? FeedCharacterTheme30CementModel)?.feedBean ?: return
                val action = source.clickAction
                // isNullOrEmpty treats an empty action like a missing one, so both fall back to
                // the chat screen with sceneId "0" and the search source values.
                if (!action.isNullOrEmpty()) PageRouter.navigateTo(view.context, action)
                else startActivity(Intent(view.context, SingleValriRiaActivity::class.java)
                    .putExtra("chatWith", source.id).putExtra("sceneId", "0").putExtra("source", "search")
                    .putExtra("pageSource", ChatSourcePage.SEARCH.page))
            }
        })
        // Kept in ui so onLazyLoad can reach it; observeData is called once here, before any load.
        ui = FeedPageUI(
            FeedPageOptions(
                adapter = adapter,
                owner = viewLifecycleOwner,
                viewModel = viewModel,
                rv = binding.recyclerView,
                placeholderView = binding.placeHolderView,
                refreshLayout = binding.refreshLayout,
                layoutManager = twoColumns(),
                requestParams = ::requestParams
            )
        ).also { it.observeData() }
    }

    /** Character cards size themselves for two columns; any other row (group chats, the list's footer) spans both. */
    private fun twoColumns() = GridLayoutManager(requireContext(), 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, four cards followed by a footer: positions 0 to 3 take one span each,
            // two per row, and the footer at 4 takes both.
            override fun getSpanSize(position: Int) = if (adapter.getModel(position) is FeedCharacterTheme30CementModel) 1 else 2
        }
    }

    override fun onLazyLoad() {
        // Does nothing while ui is null, that is, before initView has run.
        ui?.loadFeed()
    }

    private fun requestParams(): Map<String, String> {
        // For example, source "tag" with tagId "12" sends {nativeSource=tag, tagId=12}; without a
        // tag id, only nativeSource is sent.
        val params = mutableMapOf("nativeSource" to getTabSource())
        arguments?.getString(KEY_TAG_ID)?.let { params[KEY_TAG_ID] = it }
        return params
    }

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_TAG_ID = "tagId"

        /**
         * A null options or null tagId stores a null tagId, which requestParams then leaves out.
         */
        @JvmStatic
        fun newInstance(source: String, options: FeeListOptions? = null): FeedListFragment =
            FeedListFragment().apply { arguments = bundleOf(KEY_SOURCE to source, KEY_TAG_ID to options?.tagId) }
    }
}
