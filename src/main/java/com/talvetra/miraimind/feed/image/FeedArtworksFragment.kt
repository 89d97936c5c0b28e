/*
 * Shows a two-column staggered feed of artwork cards for one category, page source and optional
 * creator, loading the first page lazily and more pages as the user scrolls near the end. The view
 * model publishes the first page (with a header whose description can become a create prompt),
 * later pages, like results and like failures, and the observers turn each of these into adapter
 * models. Card taps go through PageRouter with a goto that may gain content parameters. Like taps
 * flip the status at once, and the failure observer flips it back. Scrolling and resume report
 * exposure for on-screen cards, and EventBus events can force a reload or sync like state.
 */
package com.talvetra.miraimind.feed.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.analytics.disableChangeAnimation
import app.binding2.FragmentFeedArtworksBinding
import app.common2.intOrDefault
import app.common2.orEmptyString
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseLazyFragment
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.account.fragment.creator.CreatorArtworksFragment
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.event.CreateUpdateEvent
import com.mm.rifle.Rifle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import eventhook.ClickHook
import java.lang.reflect.Type

/**
 * Implements MineFragment.Refreshable, so a host can call refreshData to reload the first page
 * from scratch.
 */
class FeedArtworksFragment :
    BaseLazyFragment<FragmentFeedArtworksBinding>(), MineFragment.Refreshable {
    companion object {

        /**
         * getTabTitle compares the category with this value to pick the artworks sort title; any
         * other category gets the chat lounge sort title.
         */
        const val CATEGORY_GALLERY = "1"

        // CATEGORY_CHAT_SQUARE 聊天大厅
        const val CATEGORY_CHAT_SQUARE = "3"

        /**
         * All three values go into the arguments bundle rather than fields, and the getters below
         * read them again on every access.
         */
        fun newInstance(
            pageSource: String,
            category: String,
            creatorId: String = ""
        ): FeedArtworksFragment {
            val fragment = FeedArtworksFragment()
            fragment.arguments = bundleOf("pageSource" to pageSource, "category" to category, "creatorId" to creatorId)
            return fragment
        }
    }

    /**
     * Defaults to the discovery source, which enables the click logging and goto rewriting below.
     * The values are kept in the arguments, so a page the system recreates loads the same list.
     */
    private val pageSource get() = arguments?.getString("pageSource") ?: "source_discovery"
    /**
     * Empty when no creator was given, and it is still passed to every page request.
     */
    private val creatorId get() = arguments?.getString("creatorId").orEmpty()
    val category get() = arguments?.getString("category").orEmpty()
    /**
     * The click hooks and observers share one adapter, so they all change the same model list in
     * place.
     */
    private val adapter = ItemAdapter()
    private val viewModel by viewModels<FeedImageViewModel>()

    override fun initView() {
        // Paired with unregister in onDestroyView, so the @Subscribe methods only run while a view
        // and binding exist.
        EventBus.getDefault().register(this)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.rvArtworks.disableChangeAnimation()
        // Exactly two spans; the scroll listener and refreshVisibleItems both stop or skip work
        // unless the position arrays have size 2.
        binding.rvArtworks.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvArtworks.adapter = adapter
        binding.rvArtworks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    binding.rvArtworks.layoutManager as StaggeredGridLayoutManager
                val lastVisibleItemPositions =
                    layoutManager.findLastVisibleItemPositions(IntArray(2))
                // With 20 models the threshold is 17, so a column whose last visible position is
                // 17 or more requests the next page. With fewer than 3 models the threshold is
                // negative and any scroll qualifies. The check runs on every onScrolled call.
                val threshold = adapter.models.size - 3

                // Load the next page once either column comes close to the end of the list
                if (lastVisibleItemPositions.size == 2 &&
                    (lastVisibleItemPositions[0] >= threshold || lastVisibleItemPositions[1] >= threshold)
                ) {
                    viewModel.loadMoreArtworks(getTabTitle(), pageSource, category, creatorId)
                }

                // Exposure is reported on every scroll step, not only when new items come into
                // view.
                refreshVisibleItems()
            }
        })
        adapter.addEventHook(object :
            ClickHook<FeedArtworksItemModel.ArtworksViewHolder>(FeedArtworksItemModel.ArtworksViewHolder::class.java) {
            // Both the whole card and its like view are registered; onClick tells them apart by
            // comparing the clicked view.
            override fun getClickViews(viewHolder: FeedArtworksItemModel.ArtworksViewHolder): MutableList<out View> {
                return mutableListOf(viewHolder.binding.root, viewHolder.binding.vLike)
            }

            override fun onClick(
                view: View,
                viewHolder: FeedArtworksItemModel.ArtworksViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (view == viewHolder.binding.root) {
                    if (rawModel is FeedArtworksItemModel) {
                        // The click is logged before navigation, and the page view event is only
                        // sent for the discovery source.
                        FeedExposureManager.click(rawModel.artworksBean.logMap)
                        if (pageSource == "source_discovery") {
                            SensorLogger.logPv(
                                mapOf(
                                    "feedid" to rawModel.artworksBean.feedId,
                                    "feed_cat" to "gallery"
                                ), "imagetab_feed_click"
                            )
                        }
                        val context = mContext
                        // The gallery content type is passed to appendGotoParams, which only adds
                        // it for the discovery source.
                        val galleryPageSource = AdminPatrolSession.ContentType.GALLERY.value
                        val clickGoto = rawModel.artworksBean.clickGoto.orEmptyString()
                        PageRouter.navigateTo(context, appendGotoParams(clickGoto, galleryPageSource, rawModel.artworksBean.feedId))
                    }
                } else if (view == viewHolder.binding.vLike && rawModel is FeedArtworksItemModel) {
                    // Optimistic toggle: "1" becomes "2", and any other value, including empty,
                    // becomes "1".
                    rawModel.artworksBean.likeStatus = if (rawModel.artworksBean.likeStatus == "1") {
                        "2"
                    } else {
                        "1"
                    }
                    // The card is redrawn before the request, and the new status is sent to the
                    // view model; getLikeFailureLive undoes the flip if the request fails.
                    adapter.notifyModelChanged(rawModel)
                    viewModel.like(rawModel.artworksBean.feedId, rawModel.artworksBean.likeStatus)
                }
            }
        })
        // Same flow as the gallery hook, but it logs feed_cat "chat_lounge" and passes the chat
        // square content type.
        adapter.addEventHook(object :
            ClickHook<FeedLoungeArtworksItemModel.LoungeArtworksViewHolder>(FeedLoungeArtworksItemModel.LoungeArtworksViewHolder::class.java) {
            override fun getClickViews(viewHolder: FeedLoungeArtworksItemModel.LoungeArtworksViewHolder): MutableList<out View> {
                return mutableListOf(viewHolder.binding.root, viewHolder.binding.vLike)
            }

            override fun onClick(
                view: View,
                viewHolder: FeedLoungeArtworksItemModel.LoungeArtworksViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (view == viewHolder.binding.root) {
                    if (rawModel is FeedLoungeArtworksItemModel) {
                        FeedExposureManager.click(rawModel.artworksBean.logMap)
                        if (pageSource == "source_discovery") {
                            SensorLogger.logPv(
                                mapOf(
                                    "feedid" to rawModel.artworksBean.feedId,
                                    "feed_cat" to "chat_lounge"
                                ), "imagetab_feed_click"
                            )
                        }
                        val context = mContext
                        val chatSquarePageSource = AdminPatrolSession.ContentType.CHAT_SQUARE.value
                        val clickGoto = rawModel.artworksBean.clickGoto.orEmptyString()
                        PageRouter.navigateTo(context, appendGotoParams(clickGoto, chatSquarePageSource, rawModel.artworksBean.feedId))
                    }
                } else if (view == viewHolder.binding.vLike && rawModel is FeedLoungeArtworksItemModel) {
                    rawModel.artworksBean.likeStatus = if (rawModel.artworksBean.likeStatus == "1") {
                        "2"
                    } else {
                        "1"
                    }
                    adapter.notifyModelChanged(rawModel)
                    viewModel.like(rawModel.artworksBean.feedId, rawModel.artworksBean.likeStatus)
                }
            }
        })

        adapter.addEventHook(object : ClickHook<CreateTextItem.CreateTextHolder>(CreateTextItem.CreateTextHolder::class.java) {
            override fun getClickViews(viewHolder: CreateTextItem.CreateTextHolder): List<View> {
                return listOf(viewHolder.binding.root)
            }

            override fun onClick(
                view: View,
                viewHolder: CreateTextItem.CreateTextHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Opens the creation goto from the first page's header; if no first page has
                // arrived or the header is null, an empty goto is passed.
                PageRouter.navigateTo(
                    mContext,
                    viewModel.getFirstArtworksLive().value?.first?.gotoCreationAction.orEmptyString()
                )
            }

        })

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A first page always replaces the whole list, both on lazy load and on refreshData.
        viewModel.getFirstArtworksLive().observe(viewLifecycleOwner) { pair ->
            val items = buildList {
                pair.second.forEach {
                    // Category "3" selects the lounge card and any other category the gallery
                    // card. Theme4 beans are only mapped from the first page, and other item types
                    // are dropped.
                    if (it is ArtworksBean && it.category != "3") {
                        add(FeedArtworksItemModel(it))
                    } else if (it is ArtworksBean && it.category == "3") {
                        add(FeedLoungeArtworksItemModel(it))
                    } else if (it is ApiFeedTheme4Bean) {
                        // The lambda lets the item ask later whether the fragment is currently
                        // resumed.
                        add(FeedArtworksTheme4ItemModel(it) { isResumed })
                    }
                }
            }.toMutableList()
            // A non-empty header description puts a CreateTextItem at index 0. This alone makes
            // the list non-empty, so the empty placeholder is then not shown.
            if(!pair.first?.desc.orEmptyString().isNullOrEmpty()){
                items.add(0, CreateTextItem(pair.first?.desc.orEmptyString()))
            }
            if (items.isEmpty()) {
                binding.placeHolder.showEmpty()
                adapter.clearModels()
            } else {
                binding.placeHolder.hideAll()
                adapter.setModels(items)
            }
            // Posted so exposure is measured after the new models are laid out, not against the
            // previous layout.
            binding.rvArtworks.post {
                refreshVisibleItems()
            }
        }

        viewModel.getArtworksLive().observe(viewLifecycleOwner) {
            binding.placeHolder.hideAll()
            val items = buildList {
                it.forEach {
                    if (it is ArtworksBean && it.category != "3") {
                        add(FeedArtworksItemModel(it))
                    } else if (it is ArtworksBean && it.category == "3") {
                        add(FeedLoungeArtworksItemModel(it))
                    }
                }
            }
            // Later pages are appended with addModels, while the first page uses setModels; the
            // placeholder is hidden even when the page is empty.
            adapter.addModels(items)
        }
        // The pair holds the feed id and the status that failed. The status is set to the
        // opposite: a failed "1" goes back to "2", and anything else goes back to "1".
        viewModel.getLikeFailureLive().observe(viewLifecycleOwner) { pair ->
            adapter.models.filterIsInstance<FeedArtworksItemModel>().forEach {
                if (it.artworksBean.feedId == pair.first) {
                    it.artworksBean.likeStatus = if (pair.second == "1") {
                        "2"
                    } else {
                        "1"
                    }
                    adapter.notifyModelChanged(it)
                }
            }
            adapter.models.filterIsInstance<FeedLoungeArtworksItemModel>().forEach {
                if (it.artworksBean.feedId == pair.first) {
                    it.artworksBean.likeStatus = if (pair.second == "1") {
                        "2"
                    } else {
                        "1"
                    }
                    adapter.notifyModelChanged(it)
                }
            }
        }
        // Only the like count comes from the server result; the status set on click is kept.
        viewModel.getLikeResultLive().observe(viewLifecycleOwner) { bean ->
            adapter.models.filterIsInstance<FeedArtworksItemModel>().forEach {
                if (it.artworksBean.feedId == bean.feedId) {
                    it.artworksBean.likeCount = bean.likeCount.orEmptyString()
                    adapter.notifyModelChanged(it)
                }
            }
            adapter.models.filterIsInstance<FeedLoungeArtworksItemModel>().forEach {
                if (it.artworksBean.feedId == bean.feedId) {
                    it.artworksBean.likeCount = bean.likeCount.orEmptyString()
                    adapter.notifyModelChanged(it)
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Runs once when the page first becomes visible; later reloads go through refreshData.
        viewModel.firstArtworksPage(getTabTitle(), pageSource, category, creatorId)
    }

    // Adds contentType/contentId to the goto's "param" object when opened from discovery
    private fun appendGotoParams(
        rawGoto: String,
        contentType: String,
        contentId: String
    ): String {
        // Returns the goto unchanged when it is empty or the page is not from discovery.
        if (rawGoto.isEmpty() || pageSource != "source_discovery") return rawGoto
        return try {
            val gotoJson = JSONObject(rawGoto)
            // A goto with no "param" object, or one that is not an object, is reported to Rifle
            // and returned as-is. For {"param":{"a":1}}, the result is
            // {"param":{"a":1,"contentType":…,"contentId":…}}.
            val param = gotoJson.optJSONObject("param") ?: run {
                Rifle.reportException(IllegalArgumentException("Goto param must be a JSON object"))
                return rawGoto
            }
            param.put("contentType", contentType)
            // An empty feed id adds only contentType.
            if (contentId.isNotEmpty()) {
                param.put("contentId", contentId)
            }
            gotoJson.toString()
        } catch (e: JSONException) {
            Rifle.reportException(e)
            rawGoto
        }
    }

    private fun getTabTitle(): String {
        // The sort or filter title comes from whichever parent hosts this page, and it is sent
        // with every page request.
        return when (parentFragment) {
            is FeedImageTabFragment -> {
                if (category == CATEGORY_GALLERY) {
                    (parentFragment as FeedImageTabFragment).getArtworksSortTitle().orEmptyString()
                } else {
                    (parentFragment as FeedImageTabFragment).getChatLoungeSortTitle().orEmptyString()
                }
            }

            is CreatorArtworksFragment -> {
                (parentFragment as CreatorArtworksFragment).currentFilterName().orEmptyString()
            }
            else -> {
                // Used when the parent is neither of the known hosts, including when there is no
                // parent.
                ResourceUtils.getString(R.string.trend)
            }
        }
    }

    /**
     * True only when the page is resumed and position 0 is completely visible in one of the
     * columns, meaning the list is scrolled to its top.
     */
    override fun isDataLoaded(): Boolean {
        if (!isResumed) {
            return false
        }
        val lm = binding.rvArtworks.layoutManager
        if (lm is StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate the result array with one entry per
            // span.
            lm.findFirstCompletelyVisibleItemPositions(null).forEach {
                if (it == 0) {
                    return true
                }
            }
        }
        return false
    }

    // Reports exposure for every item currently on screen
    private fun refreshVisibleItems() {
        val lm =
            binding.rvArtworks.layoutManager as? StaggeredGridLayoutManager ?: return
        // Pages that are not resumed, such as tabs off screen, report nothing.
        if (!isResumed) return
        val firstVisibleItemPositions =
            lm.findFirstVisibleItemPositions(IntArray(lm.spanCount))
        val lastVisibleItemPositions =
            lm.findLastVisibleItemPositions(IntArray(lm.spanCount))
        if (firstVisibleItemPositions.size != 2 || lastVisibleItemPositions.size != 2) {
            return
        }
        // Takes the union range across both columns. With first positions [0, 1] and last
        // positions [5, 6], items 0 through 6 are checked.
        val minFirstVisibleItem =
            firstVisibleItemPositions[0].coerceAtMost(firstVisibleItemPositions[1])
        val maxLastVisibleItem =
            lastVisibleItemPositions[0].coerceAtLeast(lastVisibleItemPositions[1])
        if (minFirstVisibleItem <= maxLastVisibleItem) {
            for (i in minFirstVisibleItem..maxLastVisibleItem) {
                val model = adapter.getModel(i)
                // Only artwork and lounge cards report exposure; header and theme4 items are
                // skipped.
                if (model is FeedArtworksItemModel) {
                    FeedExposureManager.exposure(model.artworksBean.logMap)
                }
                if (model is FeedLoungeArtworksItemModel) {
                    FeedExposureManager.exposure(model.artworksBean.logMap)
                }
            }
        }
    }

    override fun refreshData() {
        // Clears reported exposure so items can be reported again. A new layout manager drops the
        // old scroll state, so the reloaded list starts at the top.
        FeedExposureManager.clear()
        binding.rvArtworks.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewModel.firstArtworksPage(getTabTitle(), pageSource, category, creatorId)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedArtworksBinding {
        // Inflated without the container, so layout params come from the host.
        return FragmentFeedArtworksBinding.inflate(inflater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUpdateEvent(event: CreateUpdateEvent) {
        // Only type 6 triggers a reload; other types are ignored.
        if (event.type == 6) {
            refreshData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Priority 1 puts this subscriber ahead of lower-priority main-thread subscribers for
     * AllEvent.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        if (event.name == "FEED_LIKE_STATUS_CHANGED") {
            event.msg?.let {
                // Gson reads untyped JSON numbers as Double, so likeStatus is cast to Double and
                // defaults to 0.0 when missing. {"feedId":"a","likeStatus":1,"likeCount":"12"}
                // yields status 1 and count "12".
                val data: Map<*, *> = Gson().fromJson(it, Map::class.java as Type)
                val feedId = data["feedId"] as? String
                val likeStatus = (data["likeStatus"] as? Double) ?: 0.0
                val likeCount = data["likeCount"] as? String
                val targetLikeCount = likeCount.orEmptyString()
                val targetLikeStatus = likeStatus.toInt()
                // No feed id, or a status of -1, leaves every card unchanged.
                if (feedId.isNullOrEmpty() || targetLikeStatus == -1) return@let
                // Both card types with the matching id take the new status and count, and a
                // missing count becomes an empty string.
                adapter.models.forEach { model ->
                    if (model is FeedArtworksItemModel && model.artworksBean.feedId == feedId) {
                        model.artworksBean.likeStatus = targetLikeStatus.intOrDefault(1).toString()
                        model.artworksBean.likeCount = targetLikeCount
                        adapter.notifyModelChanged(model)
                    }
                    if (model is FeedLoungeArtworksItemModel && model.artworksBean.feedId == feedId) {
                        model.artworksBean.likeStatus = targetLikeStatus.intOrDefault(1).toString()
                        model.artworksBean.likeCount = targetLikeCount
                        adapter.notifyModelChanged(model)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure is reported again on resume because the checks above are skipped while the page
        // is paused.
        refreshVisibleItems()
        adapter.models.forEachIndexed { index, cementModel ->
            if (cementModel is FeedArtworksTheme4ItemModel) {
                val layoutManager = binding.rvArtworks.layoutManager as? StaggeredGridLayoutManager
                // Only theme4 items whose position is completely visible in a column are resumed;
                // partly visible ones are left alone.
                if (layoutManager?.findFirstCompletelyVisibleItemPositions(null)?.contains(index) == true) {
                    cementModel.resume()
                }
            }
        }
    }
}
