/*
 * Shows one gift tab as a paged grid. setData splits the tab's gift list into pages of eight,
 * builds one GridView per page with a package or regular adapter, and hands the grids to a
 * GiftPagerAdapter on the ViewPager. Clicks from every page adapter go to the one listener stored
 * here. refreshWithSelection rebuilds the tab and jumps to a page, then makes the next
 * refreshGrids call do nothing but reset notifyEnabled. Otherwise refreshGrids releases every page
 * adapter and reports a null selection.
 */
package gift.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import app.ui.res.UiUtils
import app.gift.binding.GiftTabItemBinding
import com.talvetra.biz.giftlib.R
import com.talvetra.biz.giftlib.bean.GiftItemBean
import com.talvetra.biz.giftlib.bean.GiftListResponse

/** 单个礼物TAB对应页面展示信息*/
class GiftTabItemView : FrameLayout {
    // 每页一个GridView
    private var gridViews: ArrayList<View>? = null
    /**
     * Read only when a click happens, so it may be set before or after setData.
     */
    private var itemClickListener: AdvancedImageViewModel.GiftItemClickListener? = null
    private lateinit var binding: GiftTabItemBinding
    private var inflater: LayoutInflater? = null
    private var pageCount = 0
    private var tabItem: GiftListResponse.GiftListItem? = null
    private var gifts: List<GiftItemBean> = emptyList()
    private val pageSize = 8 // 每页数量
    private var pagerAdapter: GiftPagerAdapter? = null
    /**
     * Set false by refreshWithSelection so that the next refreshGrids call only resets it and
     * keeps the current selection.
     */
    private var notifyEnabled = true

    constructor (context: Context) : super(context) {
        // Every constructor inflates the binding, because binding is lateinit and setData uses it.
        binding = GiftTabItemBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = GiftTabItemBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = GiftTabItemBinding.inflate(LayoutInflater.from(context), this)
    }


    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = GiftTabItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /** 是同一个laben*/
    fun isSameTab(tab: GiftListResponse.GiftListItem?): Boolean {
        // Two null tab ids compare equal, so a null tab matches a view with no data yet.
        return tab?.tab_id == tabItem?.tab_id
    }

    fun isPackage() = tabItem?.is_package == 1

    /** 刷新数据并选中指定礼物*/
    fun refreshWithSelection(giftTab: GiftListResponse.GiftListItem?,
            tabIndex: Int,
            refreshSelectGift: GiftItemBean) {
        // Becomes true only if the gift to select is in this tab's list; every item with a
        // matching id is flagged.
        var selectedCurrentTab = false
        val giftItemBeans = giftTab?.list
        if (giftTab != null && giftItemBeans != null) {
            for (giftBean in giftItemBeans) {
                if (giftBean.id == refreshSelectGift.id) {
                    selectedCurrentTab = true
                    giftBean.isSelected = true
                }
            }
        }

        // Runs after flagging, so the page adapters are built from the list that already holds the
        // flag.
        setData(giftTab)
        notifyEnabled = false
        currentItem = tabIndex

        if (selectedCurrentTab) {
            // The listener hears about the gift only when it belongs to this tab.
            itemClickListener?.onItemClick(refreshSelectGift)
        }
    }

    /** 刷新各页礼物列表*/
    fun refreshGrids() {
        // Consumes the flag set by refreshWithSelection: one refreshGrids call is skipped, and
        // later calls run normally again.
        if (notifyEnabled) {
            gridViews?.forEach {
                val adapter = (it as? GridView)?.adapter
                if (adapter is AdvancedImageViewModel) adapter.release()
                if (adapter is CoroutineLauncher) adapter.release()
            }
            // A null item tells the listener that nothing is selected.
            itemClickListener?.onItemClick(null)
        } else {
            notifyEnabled = true
        }
    }

    fun setOnItemClickListener(itemClickListener:  AdvancedImageViewModel.GiftItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setData(tab: GiftListResponse.GiftListItem?) {
        tabItem = tab
        // Package tabs keep the empty-state text from the layout.
        if (isPackage().not()) {
            binding.tvEmpty.text = UiUtils.getString(R.string.gift_tab_no_type)
        }
        // 有数据，但不一定有list
        if (tab == null || tab.list.isNullOrEmpty()) {
            // The early return leaves the earlier gifts, gridViews and pager adapter as they were.
            binding.relaEmpty.visibility = View.VISIBLE
            binding.viewpagerGif.visibility = View.GONE
            binding.indicator.visibility = View.GONE
            return
        }

        binding.relaEmpty.visibility = View.GONE
        binding.viewpagerGif.visibility = View.VISIBLE
        binding.indicator.visibility = View.VISIBLE

        val giftItemBeans = tab.list
        gifts = giftItemBeans
        // For example, 17 gifts give 17/8+1 = 3 pages. 16 gifts first give 3, and the check below
        // lowers this to 2.
        pageCount = gifts.size / pageSize + 1

        if (gifts.size % 8 == 0) {
            pageCount = gifts.size / pageSize
        }
        inflater = LayoutInflater.from(context)
        gridViews = ArrayList()
        for (i in 0 until pageCount) {
            //GridView作为一个View对象添加到ViewPager集合中
            val gridView = inflater?.inflate(com.example.baselibrary.R.layout.bottom_vp_gridview,
                    binding.viewpagerGif, false)  as GridView

            // Package tabs use CoroutineLauncher and other tabs use AdvancedImageViewModel. Each
            // gets the full gift list and its page index i.
            if (tab.is_package == 1) {
                val adapter = CoroutineLauncher(context, gifts, i)
                adapter.setOnGiftClickListener ( object : CoroutineLauncher.GiftPackageItemClickListener {
                    override fun onItemClick(item: GiftItemBean?) {
                        itemClickListener?.onItemClick(item)
                    }
                })
                gridView.adapter = adapter
            } else {
                val adapter = AdvancedImageViewModel(context, gifts, i)
                adapter.setOnGiftClickListener( object : AdvancedImageViewModel.GiftItemClickListener {
                    override fun onItemClick(item: GiftItemBean?) {
                        itemClickListener?.onItemClick(item)
                    }
                })
                gridView.adapter = adapter
            }

            gridViews?.add(gridView)
        }

        // Setting the limit to the page count keeps every grid page alive off screen.
        binding.viewpagerGif.offscreenPageLimit = pageCount
        val adapter = GiftPagerAdapter(gridViews, context)
        pagerAdapter = adapter
        binding.viewpagerGif.adapter = adapter

        // 多于一页时显示指示器
        if (gifts.size > pageSize) {
            showIndicator()
        }
    }

    fun showIndicator() {
    }

    /**
     * Proxies the ViewPager's current page; refreshWithSelection writes it after rebuilding.
     */
    var currentItem: Int
        get() {
            return binding.viewpagerGif.currentItem
        }
        set(currentIndex) {
            binding.viewpagerGif.currentItem = currentIndex
        }
}
