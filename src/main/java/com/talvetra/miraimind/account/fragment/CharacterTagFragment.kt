/*
 * Loads label groups for the current tag type, template and page, and rebuilds the list on each
 * result. Picks live in two places: server labels in labelViewModel, keyed by tag name, and own
 * tags as plain names in customTags. setSelectedTags seeds both, and confirm merges them for
 * whichever host shows the page.
 */
package com.talvetra.miraimind.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.CreateCharactersViewModel
import app.account.item.PersonLabelCementModel
import app.account.item.PersonTagCementModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.CharacterTagFragmentBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.account.bean.PersionLabelBean
import com.talvetra.miraimind.account.bean.PersonalityLabelBean
import com.talvetra.miraimind.account.mellazo.AiLabelViewModel
import com.talvetra.miraimind.feed.image.create.ArtworksTagViewModel
import com.talvetra.miraimind.feed.image.create.CreateArtworksActivity

/**
 * The tag page of the character and artwork editors: the server's label groups (one
 * PersonLabelCementModel each) and, where the server allows it, a card of the user's own tags.
 * Confirm hands the picked tags (server labels first, then own tags without an id) to the host.
 */
class CharacterTagFragment : BaseFragment<CharacterTagFragmentBinding>() {

    private val labelViewModel: AiLabelViewModel by viewModels()
    private val createViewModel: CreateCharactersViewModel by activityViewModels()
    private val adapter = ItemAdapter()
    private var tagType = "tag"
    /**
     * Null until setSelectedTags runs, and sent as null to fetchLabel; the labelsLive observer
     * uses 0 in its place.
     */
    private var tagPage: Int? = null
    private val customTags = ArrayList<String>()
    /**
     * The tags to pre-mark in the next loaded result; used once, then cleared.
     */
    private var seedTags: List<PersionLabel>? = null

    companion object {
        private const val KEY_TAG_TYPE = "tag_type"

        fun newInstance(tagType: String) = CharacterTagFragment().apply {
            arguments = Bundle().apply { putString(KEY_TAG_TYPE, tagType) }
        }
    }

    /** Picked server labels and own tags together; the cards check their limit against it. */
    val selectedCount: Int
        get() = labelViewModel.selectedCount + customTags.size

    /**
     * A name counts when it is picked in either set.
     */
    fun containsTag(tagName: String) = labelViewModel.selectedLabels.containsKey(tagName) || customTags.contains(tagName)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CharacterTagFragmentBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        labelViewModel.personalityLabelLiveData.observe(viewLifecycleOwner) { showLabels(it) }
        // The artwork editor posts its current tags here before it opens this page.
        createViewModel.labelsLive.observe(viewLifecycleOwner) { setSelectedTags(tagPage ?: 0, it ?: emptyList()) }
    }

    override fun initView() {
        tagType = arguments?.getString(KEY_TAG_TYPE) ?: "tag"
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.confirmFl.setSafeClickListener { confirm() }
        loadTags()
    }

    /** The artwork editor switches between its tag kinds. */
    fun refreshTags(type: String) {
        tagType = type
        // Before the view exists only the type is kept; initView loads with it later.
        if (isBindingInitialized) loadTags()
    }

    /** Opens the page on the given tags; index is the label page asked of the server. */
    fun setSelectedTags(index: Int, tags: List<PersionLabel>) {
        tagPage = index
        // Both sets are cleared first, so the seed replaces the previous selection rather than
        // adding to it. A tag with an empty id is an own tag, so ("", "calm") goes to customTags.
        labelViewModel.clearSelected()
        customTags.clear()
        tags.forEach {
            if (it.id.isEmpty()) customTags.add(it.tagName) else labelViewModel.selectLabel(true, it, null)
        }
        seedTags = tags
        if (isBindingInitialized) loadTags()
    }

    private fun loadTags() {
        binding.pbTagLoading.visibility = View.VISIBLE
        labelViewModel.fetchLabel(tagType, createViewModel.templeId, tagPage)
    }

    private fun showLabels(bean: PersonalityLabelBean?) {
        binding.pbTagLoading.visibility = View.GONE
        bean ?: return
        // Taken and cleared before the loop, so a later reload does not re-apply the seed over the
        // user's changes.
        val seed = seedTags
        seedTags = null
        val models = ArrayList<CementModel<*>>()
        bean.list.forEachIndexed { i, group ->
            if (seed != null) group.selectItems = ArrayList(seed)
            // Each card gets the overall limit and this fragment; the two flags mark the last and
            // the first group.
            models.add(PersonLabelCementModel(bean.createInfo.maxCount, this, group, i == bean.list.lastIndex, i == 0) { label, selected, listBean ->
                labelViewModel.selectLabel(selected, label, listBean)
            })
        }
        if (bean.createInfo.showCreate == 1) {
            // The own-tag card is built with empty strings, the server's selectColor and no items
            // of its own. Its picks come from customTags, and it is given its position in the
            // list.
            val own = PersionLabelBean("", "", bean.createInfo.selectColor, 1, emptyList())
            own.selectItems = ArrayList(customTags.map { PersionLabel("", it) })
            models.add(PersonTagCementModel(own, bean.createInfo, this, childFragmentManager, models.size) { added, tag ->
                if (added) customTags.add(tag) else customTags.remove(tag)
            })
        }
        adapter.setModels(models)
    }

    private fun confirm() {
        // Server labels come first, in the map's iteration order, then own tags as PersionLabel
        // entries with an empty id.
        val tags = ArrayList(labelViewModel.selectedLabels.values)
        customTags.forEach { tags.add(PersionLabel("", it)) }
        // Hosts other than these two ignore confirm; in the artwork editor the tags go to
        // ArtworksTagViewModel, and the page returns to the info view.
        when (val host = activity) {
            is CreateCharactersActivity -> host.onTagsConfirmed(tags)
            is CreateArtworksActivity -> {
                ViewModelProvider(host)[ArtworksTagViewModel::class.java].setTagList(tags)
                host.setPageType(CreateArtworksActivity.TYPE_INFO)
            }
        }
    }
}
