/*
 * Shows a gift picker for one recipient: the user picks a gift and a repeat count, sends it, and
 * sees the new balance. Gift data arrives through onGiftListLoaded, which may pre-select the first
 * item and then builds one GiftTabItemView page per tab. A horizontal tab RecyclerView and a
 * ViewPager are kept in step in both directions. A send click goes through a 100 ms throttle and a
 * balance check, then to a Main-dispatcher coroutine that calls GiftRepository.sendGift. Success
 * updates the balance and posts a SendGiftResultEvent, while code 403 opens the pay screen. init
 * must run before the repeat button or hide is used, and the panel is registered with EventBus
 * only while attached to a window.
 */
package com.talvetra.biz.giftlib.gift.panel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talvetra.biz.giftlib.R
import com.talvetra.biz.giftlib.api.GiftRepository
import com.talvetra.biz.giftlib.bean.GiftDataRefreshEvent
import com.talvetra.biz.giftlib.bean.GiftItemBean
import com.talvetra.biz.giftlib.bean.GiftListResponse
import com.talvetra.biz.giftlib.bean.RepeatItem
import com.talvetra.biz.giftlib.bean.SendGiftResponse
import com.talvetra.biz.giftlib.bean.SendGiftResultEvent
import com.talvetra.biz.giftlib.event.RechargeChangedEvent
import app.gift.GiftDataListener
import app.gift.Visibility
import giftview.GiftPagerAdapter
import gift.select.GiftSelectRepeatView
import gift.select.GiftTabAdapter
import gift.select.GiftTabItemView
import app.widget.GameInputCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.netlib.NetLib
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import toast.BaseToast
import app.analytics.ImageLoader2
import app.util3.StringUtils
import app.ui.res.UiUtils
import io.reactivex.disposables.Disposable

/**
 * Implements Visibility through show and hide, and acts as the single click listener for the
 * recharge, repeat and send views.
 */
class GiftPanel : LinearLayout, View.OnClickListener, Visibility {
    private var titleView: TextView? = null
    private var emptyView: View? = null

    //礼品展示的viewpager
    private var giftViewPager: ViewPager? = null
    private var tabRecyclerView: RecyclerView? = null

    private var context: Context? = null

    private var pendingGift: GiftItemBean? = null

    private var currentPageIndex = 0

    private var unusedIndex = 0

    private var rechargeView: View? = null
    private var userId: String? = null
    private var avatarUrl: String? = null
    private var sourceTag: String? = null
    private var nickname: String? = null
    private var giftName: String? = null
    private var extraData: String? = null

    private var avatarView: ImageView? = null
    private var userNameView: TextView? = null
    private var hintView: TextView? = null
    private var goldView: TextView? = null
    private var profileLayout: LinearLayout? = null

    private var disposable: Disposable? = null

    private var cancelDisposable: Disposable? = null

    /**
     * Last gift handed to the network call by sendGift; it is checked again when the view
     * detaches.
     */
    private var sendingGift: GiftItemBean? = null

    private var activity: FragmentActivity? = null

    private var sheetContent: ViewGroup? = null

    /**
     * Time in milliseconds of the last accepted send tap, used by the 100 ms throttle in
     * checkAndSend.
     */
    private var lastSendTime = 0L

    private var sceneId = 0
    private var innerSource: String = ""
    private var extra: String? = null
    private var chongZhiDialogType = 0

    /**
     * Time in milliseconds of the last accepted recharge launch, used by the 1000 ms throttle in
     * openRecharge.
     */
    private var lastRechargeTime = 0L

    private var repeatView: TextView? = null

    private var sendView: TextView? = null

    private var repeatDialog: GiftSelectRepeatView? = null

    private var rootLayout: RelativeLayout? = null
    /**
     * The gift the send button acts on. It is set either by the auto-select in onGiftListLoaded or
     * by a page click through selectGift.
     */
    private var selectedGift: GiftItemBean? = null
    private var giftPages: ArrayList<GiftTabItemView>? = null
    private var tabAdapter: GiftTabAdapter? = null
    /**
     * Asked to refresh gift data after each successful send.
     */
    var mRequestGiftPanelListener: GiftDataListener? = null
    /**
     * Copied into every SendGiftResultEvent and stays -1 unless a caller assigns it.
     */
    var pageId: Int = -1
    private var onInputClickListener: GameInputCallback.OnInputClickListener? = null
    private var nextEnabled: Boolean = false

    private var giftExt: HashMap<String, Any>? = null

    private var sceneType = 2

    private var showPackageGifts = true

    /**
     * Re-armed by show and cleared once the user picks a gift. A later list reload then keeps the
     * user's choice instead of forcing the first item.
     */
    private var autoSelectFirst = true

    companion object {
        const val IS_CLICK_SEND_GIFT_KEY = "is_Click_Send_Gift"
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun isNextEnabled() = nextEnabled

    fun bindBalance(data: GiftListResponse?) {
        // data must not be null. The balance is formatted for display, and the package tab is
        // handed to updatePackageGift.
        goldView!!.text = StringUtils.formatAmount("" + data!!.balance)
        val packageItem = data.`package`

        updatePackageGift(packageItem)
    }

    @SuppressLint("CheckResult")
    fun resetState(anim: Boolean) {

    }

    /**
     * Reads the balance back from goldView's text. If that text does not parse as a float,
     * goldFloat stays 0, so any paid gift with a positive total goes to recharge. Example: price
     * "10" and repeat "3" give a total of 30. A balance of 25 opens recharge, while a balance of
     * 30 sends.
     */
    private fun checkAndSend(gift: GiftItemBean) {
        val now = System.currentTimeMillis()
        // 防止疯狂点击防护
        if (now - lastSendTime < 100) {
            return
        }
        // Only accepted taps move the timestamp, so rapid repeated taps within 100 ms of the last
        // accepted one are all dropped.
        lastSendTime = now
        val gold = goldView!!.text.toString()
        var goldFloat = 0f
        try {
            goldFloat = gold.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        //    	免费礼物直接发
        if (gift.is_package == 1) {
            sendGift(gift)
            return
        }
        // Total cost is the unit price times the repeat count shown in repeatView, both parsed
        // through StringUtils.parseFloat.
        val totalPrice = StringUtils.parseFloat(gift.price) * StringUtils.parseFloat(repeatView!!.text.toString())
        if (goldFloat >= totalPrice) {
            sendGift(gift)
        } else {
            openRecharge(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendGiftForNet(bean: GiftItemBean?, source: String?) {
        // Without a recipient id nothing is sent, and the user is asked to pick one.
        if (StringUtils.isEmpty(userId)) {
            BaseToast.show(UiUtils.getString(R.string.plesea_selected_gift_user))
            return
        }
        // Runs on the Main dispatcher so the result branch can write to views directly.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The recipient list is a JSON array string holding the single userId. The count
                // is parsed from repeatView's text and falls back to 1 only when the text is null.
                val result = GiftRepository.sendGift(
                    JSONArray(arrayListOf(userId!!)).toString(),
                    sceneId.toString(),
                    bean!!.id,
                    nickname.orEmpty(),
                    repeatView?.text?.toString()?.toInt() ?: 1,
                    bean.is_package,
                    0,
                    ""
                )
                // ec 0 is success, 403 is handled as insufficient balance and opens recharge, and
                // any other code shows the server message em.
                when (result.ec) {
                    0 -> {
                        val balance = (result.data as SendGiftResponse).balance
                        // The new balance is written with plain toString, without formatAmount.
                        goldView?.text = balance.toString()
                        // The count is read again from repeatView here, so it reflects the text at
                        // response time.
                        EventBus.getDefault().post(
                            SendGiftResultEvent(
                                bean,
                                repeatView?.text?.toString()?.toInt() ?: 1,
                                sceneId,
                                pageId
                            )
                        )
                        mRequestGiftPanelListener?.onGiftDataRefresh(GiftDataRefreshEvent(true))
                    }
                    403 -> openRecharge(true)
                    else -> BaseToast.show(result.em)
                }
            } catch (e: Throwable) {
                // Any exception from the request or from the cast of result.data is passed to
                // NetLib.toNetError.
                NetLib.toNetError(e, true)
            }
        }
    }


    fun setGiftInfo(id: String?, avatar: String?, giftName: String?) {
        // Delegates with an empty source tag and empty extra data.
        setGiftInfoWithExt("", id, avatar, giftName,"")
    }

    fun setGiftInfoWithSource(id: String?, avatar: String?, giftName: String?, source: String?) {
        setGiftInfoWithExt("", id, avatar, giftName, source)
    }

    fun setGiftInfoWithExt(
        sourceTag: String?,
        id: String?,
        avatar: String?,
        giftName: String?,
        extraData: String?
    ) {
        bindGiftInfo(sourceTag, id, avatar, giftName, "", extraData)
    }

    fun bindGiftInfo(
        nickname: String?,
        id: String?,
        avatar: String?,
        giftName: String?,
        sourceTag: String?,
        extraData: String?
    ) {
        // Every rebind jumps back to the first gift page without animation.
        giftViewPager!!.setCurrentItem(0, false)
        userId = id
        avatarUrl = avatar
        this.sourceTag = sourceTag
        this.nickname = nickname
        this.giftName = giftName
        this.extraData = extraData
        ImageLoader2.loadContextUrl(context, avatar, avatarView)
        // An empty id hides the name and avatar and shows the generic hint. Otherwise the giftName
        // argument is shown with a leading space.
        if (StringUtils.isEmpty(id)) {
            hintView!!.text = UiUtils.getString(R.string.send_gift_name)
            userNameView!!.visibility = GONE
            avatarView!!.visibility = GONE
        } else {
            userNameView!!.visibility = VISIBLE
            avatarView!!.visibility = VISIBLE
            hintView!!.text = UiUtils.getString(R.string.send_gift)
            userNameView!!.text = " ${this.giftName}"
        }
        resetState(false)
    }

    /**
     * Launches at most once per 1000 ms. The recharge button passes false to skip the toast, while
     * balance failures pass true.
     */
    fun openRecharge(isNeedToast: Boolean = true) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastRechargeTime < 1000) {
            return
        }
        lastRechargeTime = nowTime

        if(isNeedToast){
            BaseToast.show(UiUtils.getString(R.string.recharge_warning))
        }
        // The pay screen is started by class name within the app's own package.
        Intent().apply {
            setClassName(
                getContext().packageName,
                "com.talvetra.biz.module_accout.wallet.pay.PayActivity"
            )
            getContext().startActivity(this)
        }


    }

    fun setShowPackageGifts(show: Boolean) {
        showPackageGifts = show
    }

    private fun updatePackageGift(gift: GiftListResponse.GiftListItem) {
        // findSelectedPage returns the first package page. Nothing is refreshed if there is none,
        // for example when showPackageGifts is false. When the tab matches, the page is refreshed
        // with the current selection, if there is one.
        findSelectedPage()?.apply {
            if (isSameTab(gift)) {
                selectedGift?.let { refreshWithSelection(gift, currentPageIndex, it) }
            }
        }
    }

    override fun hide() {
        // repeatDialog is created in init, so hide must not be called before init.
        repeatDialog!!.dismiss()
        visibility = GONE
    }

    /**
     * sheetContent and profileLayout also route clicks here but match no branch, so their clicks
     * are consumed with no action.
     */
    override fun onClick(v: View) {
        if (v == rechargeView) {
            openRecharge(false)
        } else if (v == repeatView) {
            if (StringUtils.isEmpty(userId)) {
                BaseToast.show(UiUtils.getString(R.string.plesea_selected_gift_user))
                return
            }
            // Falls back to 0 (not a package gift) while no tab adapter exists yet.
            val isPackage = tabAdapter?.selectedItem?.is_package ?: 0

            repeatDialog!!.show(sheetContent!!, userId!!, sceneId, isPackage)
            // Switches the arrow to its open state. The dialog's dismiss callback switches it back
            // through resetRepeatIcon.
            repeatView!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_repeat_open,
                0
            )
        } else if (v == sendView) {
            if (selectedGift != null) {
                var selectGift = selectedGift
                checkAndSend(selectGift!!)
            } else {
                BaseToast.show(UiUtils.getString(R.string.please_selected_gift))
            }
        }
    }

    private fun selectGift(gift: GiftItemBean?) {
        // A gift with a non-empty gotoAction never becomes the selection, and a null gift clears
        // it. In both accepted cases, auto-select of the first item is turned off.
        if (gift == null || !StringUtils.isNotEmpty(gift.gotoAction)) {
            selectedGift = gift
            autoSelectFirst=false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Called on detach and disposes disposable only while it is still live.
     */
    fun cancelTimer() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Returns the first page that reports isPackage, or null when no page does.
     */
    private fun findSelectedPage(): GiftTabItemView? {
        for (page in giftPages!!) {
            if (page.isPackage()) {
                return page
            }
        }
        return null
    }

    fun onGiftListLoaded(data: GiftListResponse?) {
        // The balance is only refreshed when the response has at least one tab.
        if (data != null && data.gift_list.isNotEmpty() == true) {
            goldView!!.text = StringUtils.formatAmount("" + data.balance)
        }

        data?.apply {
            if (autoSelectFirst){
                // Only the first item of the first tab is pre-selected. A first tab with an empty
                // list selects nothing.
                if (gift_list.isNotEmpty() && gift_list[0] != null && gift_list[0]!!.list.isNotEmpty() && gift_list[0]!!.list[0] != null) {
                    // The flag is set on the bean itself so the page built from this list can
                    // render it as selected.
                    gift_list[0]!!.list[0]!!.isSelected = true
                    selectedGift = gift_list[0]!!.list[0]
                }
            }

            // setupGiftPages may remove package tabs from this same list.
            setupGiftPages(gift_list)
        }
    }

    /**
     * Runs on the main thread whenever the balance changes elsewhere, but only while the panel is
     * registered, that is, attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun recevicePlayGiftEvent(event: RechargeChangedEvent) {
        goldView?.text = event.balance.toString()
    }

    private fun sendGift(gift: GiftItemBean) {
        sendingGift = gift
        sendGiftForNet(
            gift,
            "sendGift"
        )
    }

    fun setChongZhiDialogType(type: Int) {
        chongZhiDialogType = type
    }

    fun setGiftExt(ext: HashMap<String, Any>?) {
        giftExt = ext
    }

    fun setOnInputClick(listener: GameInputCallback.OnInputClickListener?) {
        onInputClickListener = listener
    }

    fun setOnNext(next: Boolean) {
        nextEnabled = next
    }

    fun setSceneType(type: Int) {
        sceneType = type
    }

    override fun show() {
        // Each show re-arms auto-select and resets the repeat count to 1.
        autoSelectFirst = true
        resetState(false)
        visibility = VISIBLE
        repeatView!!.text = "1"
    }

    fun init(activity: FragmentActivity?, scene: Int, innerSource: String, extra: String?) {
        this.activity = activity
        sceneId = scene
        this.innerSource = innerSource
        this.extra = extra
        // The repeat dialog needs the activity, so a null activity fails at this call.
        initDialog()
    }

    private fun initDialog() {
        repeatDialog = GiftSelectRepeatView(activity!!)
        // A chosen repeat item writes its count into repeatView.
        repeatDialog!!.setOnItemClick(this::onRepeatSelected)
        repeatDialog!!.setOnDismissCallBack {
            resetRepeatIcon()
        }
    }

    private fun initView(context: Context) {
        this.context = context
        // Inflates the layout directly into this panel; all view lookups below depend on its ids.
        val view = View.inflate(context, R.layout.view_gift_chat_panel, this)
        rootLayout = view.findViewById(R.id.rl_root)
        giftViewPager = view.findViewById(R.id.vp_gift_list)
        tabRecyclerView = view.findViewById(R.id.rv_gift_tab)
        sheetContent = view.findViewById(R.id.sheetContentLayout)
        rechargeView = view.findViewById(R.id.tv_chongzhi)
        avatarView = view.findViewById(R.id.iv_send_avatar)
        userNameView = view.findViewById(R.id.tv_gift_user_name)
        hintView = view.findViewById<View>(R.id.tv_sent_text) as TextView
        profileLayout = view.findViewById(R.id.lin_profile)
        goldView = view.findViewById(R.id.tv_gold_number)
        repeatView = view.findViewById(R.id.tv_repeat)
        sendView = view.findViewById(R.id.tv_send)
        rechargeView?.setOnClickListener(this)
        sheetContent?.setOnClickListener(this)
        profileLayout?.setOnClickListener(this)
        repeatView?.setOnClickListener(this)
        sendView?.setOnClickListener(this)
        // EventBus registration follows the attach state, so balance events are only received
        // while the panel is on screen.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                EventBus.getDefault().register(this@GiftPanel)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Disposes cancelDisposable on detach, unless it is already disposed.
                if (cancelDisposable != null && !cancelDisposable!!.isDisposed) {
                    cancelDisposable!!.dispose()
                }
                if (sendingGift != null) {
                    isNextEnabled()
                }
                EventBus.getDefault().unregister(this@GiftPanel)
                cancelTimer()
            }
        })
    }

    private fun setupGiftPages(giftLists: ArrayList<GiftListResponse.GiftListItem>) {
        if (!showPackageGifts) {
            // Removal goes through the iterator, which avoids a ConcurrentModificationException.
            // This mutates the caller's list.
            with(giftLists.iterator()) {
                forEach {
                    if (it.is_package == 1) {
                        remove()
                    }
                }
            }
        }

        // Every load rebuilds the layout manager, both adapters and all pages from scratch.
        tabRecyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabAdapter = GiftTabAdapter(context!!)
        tabAdapter!!.setGifts(giftLists)
        tabAdapter!!.setTabSelectListener(this::onTabSelected)
        tabRecyclerView!!.adapter = tabAdapter
        val tabCount = giftLists.size
        giftPages = ArrayList()
        for (gifts in giftLists) {
            val page = GiftTabItemView(context!!).apply {
                setData(gifts)
                setOnItemClickListener { gift ->
                    selectGift(gift)
                }
            }
            giftPages?.add(page)
        }
        // Setting the offscreen limit to the tab count keeps every page alive, so refreshGrids
        // below always reaches built pages.
        giftViewPager!!.offscreenPageLimit = tabCount
        var pageAdapter = GiftPagerAdapter(giftPages, context)
        giftViewPager!!.adapter = pageAdapter
        giftViewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Tracks whether the last selected page was a package page. It starts false, so the
            // first switch onto a package page resets the count.
            var selected = false
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step with swipes, while onTabSelected drives the pager
                // from tab taps.
                tabAdapter!!.selectTab(position)
                // 切换背包与普通礼物页时重置连送数量
                if (selected != giftPages?.get(position)!!.isPackage()) {
                    repeatView!!.text = "1"
                    selected = giftPages?.get(position)!!.isPackage()
                }
                // Closes the repeat dialog on any page change, since its package flag was taken
                // from the earlier tab.
                repeatDialog!!.dismiss()

                // Every page redraws its grid, not only the newly visible one.
                giftPages!!.forEach {
                    it.refreshGrids()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun onRepeatSelected(repeatItem: RepeatItem) {
        // Destructuring takes RepeatItem's first component as the repeat count.
        val (repeat) = repeatItem
        repeatView!!.text = repeat.toString()
    }

    private fun resetRepeatIcon() {
        repeatView!!.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_repeat_close,
            0
        )
    }

    private fun onTabSelected(newIndex: Int) {
        // Tab taps move the pager, which in turn fires onPageSelected and its repeat-count reset.
        giftViewPager!!.currentItem = newIndex
    }
}
