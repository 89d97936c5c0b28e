/*
 * Lets the user pick a dialogue style and returns the choice to the activity that launched it.
 * Categories from the view model become one SelectDialogueStyleFragment per category in a
 * ViewPager2, with a hand-built tab for each. showDetailPage swaps the pager for a list of one
 * style's demo messages, and the back button swaps it back. The OK button finishes with RESULT_OK,
 * carrying styleId and styleDes. The fragments list is shared between the pager adapter set up in
 * initFragments and the observer in initData, which appends to it.
 */
package com.talvetra.miraimind.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.account.item.TalkMessageCementModel
import app.account.item.TalkStyleHeaderModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.common2.appDpToPx
import app.fragment.ActivityFragmentListAdapter
import account.viewmodel.SelectDialogueStyleViewModel
import app.binding2.SelectDialogueStyleBinding
import com.dd.base.im.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.TalkDemoMessage
import com.talvetra.miraimind.account.bean.TalkStyleListBean
import com.talvetra.miraimind.account.fragment.SelectDialogueStyleFragment
import app.ui.res.StatusBarUtils

class SelectDialogueStyleActivity : BaseActivity<SelectDialogueStyleBinding>() {

    private var viewModel: SelectDialogueStyleViewModel? = null

    /**
     * Passed to the pager adapter in initFragments, filled later by the categories observer, which
     * then notifies that adapter.
     */
    val fragments = ArrayList<Fragment>()

    /**
     * Backs the detail RecyclerView; its models are replaced on every showDetailPage call.
     */
    private val adapter = ItemAdapter()

    companion object {

        // Both launchers use startActivityForResult, so the caller receives the Intent built in
        // showDetailPage under its own requestCode.
        fun start(context: Activity, requestCode: Int) {
            context.startActivityForResult(
                Intent(context, SelectDialogueStyleActivity::class.java),
                requestCode
            )
        }

        fun startFromFragment(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context, SelectDialogueStyleActivity::class.java),
                requestCode
            )
        }
    }

    private fun loadData() {
        viewModel?.loadCategories()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // A null or empty emission leaves the pager and tabs as they are; otherwise each category
        // adds a fragment whose only argument is its categoryId.
        viewModel?.categories?.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                list.forEach { bean ->
                    val fragment = SelectDialogueStyleFragment()
                    val bundle = Bundle()
                    bundle.putInt("categoryId", bean.cateId)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }

                binding.viewPager.adapter?.notifyDataSetChanged()

                // The mediator was attached with autoRefresh true and an empty configure lambda,
                // so the notify above can leave it regenerating title-less tabs; those are cleared
                // and rebuilt with custom views.
                binding.tabLayout.removeAllTabs()
                for (i in list.indices) {
                    val bean = list[i]
                    val tab = binding.tabLayout.newTab()
                    val columnView = View.inflate(this, R.layout.tablelayout_item_talk_style, null)
                    val tvTitle: TextView = columnView.findViewById(R.id.tv_title)!!
                    val tvTitle2: TextView = columnView.findViewById(R.id.tv_title_bold)!!
                    tvTitle.text = bean.cateName
                    tvTitle2.text = bean.cateName
                    tab.customView = columnView
                    // Each custom tab holds a regular and a bold title; only the first tab starts
                    // selected, so it alone shows the bold one.
                    if (i == 0) {
                        tvTitle2.visibility = View.VISIBLE
                    } else {
                        tvTitle.visibility = View.VISIBLE
                    }
                    binding.tabLayout.addTab(tab, i == 0)
                }
            }
        }
    }

    private fun initAdapter() {
        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = llm
        // With no item animator, swapping every model in showDetailPage redraws at once instead of
        // animating.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        val clContainer = binding.flContainer
        val layoutParams = clContainer.layoutParams
        // The margin is set only when the params support margins. For example, a 72 px status bar
        // plus an appDpToPx(44f) of 132 gives a top margin of 204 px.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Push the container below the status bar
            layoutParams.topMargin =
                StatusBarUtils.getStatusBarHeight(this) + appDpToPx(44f).toInt()
            clContainer.layoutParams = layoutParams
        }
        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }
        // Undoes the visibility changes of showDetailPage and restores the list title.
        binding.ivBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            binding.ivBack.visibility = View.GONE
            binding.llDetail.visibility = View.GONE
            binding.tvOk.visibility = View.GONE

            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE

            binding.tvTitle.text = "Style Templates"
        }
    }

    fun initFragments() {
        binding.viewPager.offscreenPageLimit = 1
        val adapter = ActivityFragmentListAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // The empty lambda gives tabs no text; initData supplies their custom views instead.
        val tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->

            }
        tabLayoutMediator.attach()
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    class PageChangeListener() : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }

    /**
     * Toggles which of the two stacked titles shows. INVISIBLE, unlike GONE, keeps the hidden
     * title's space reserved. Tabs without a custom view are ignored.
     */
    class TabSelectedListener() : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val columnView = tab?.customView
            if (columnView != null) {
                val tvTitle: TextView = columnView.findViewById(R.id.tv_title)!!
                val tvTitle2: TextView = columnView.findViewById(R.id.tv_title_bold)!!
                tvTitle.visibility = View.INVISIBLE
                tvTitle2.visibility = View.VISIBLE
            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val columnView = tab?.customView
            if (columnView != null) {
                val tvTitle: TextView = columnView.findViewById(R.id.tv_title)!!
                val tvTitle2: TextView = columnView.findViewById(R.id.tv_title_bold)!!
                tvTitle.visibility = View.VISIBLE
                tvTitle2.visibility = View.INVISIBLE
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    override fun initViewModel() {
        super.initViewModel()
        // Every call through viewModel uses ?., so loading and observing silently do nothing if
        // this is not run before init.
        viewModel = getActivityViewModel(SelectDialogueStyleViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    fun showDetailPage(detail: TalkStyleListBean) {
        // Hides the category pager and shows the detail list and OK button for one style.
        binding.ivBack.visibility = View.VISIBLE
        binding.llDetail.visibility = View.VISIBLE
        binding.tvOk.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE

        adapter.clearModels()
        adapter.addModels(buildItems(detail.message, detail))

        // Each call replaces the previous listener, so OK always returns the style shown most
        // recently.
        binding.tvOk.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val intent = Intent()
            intent.putExtra("styleId", detail.styleId)
            intent.putExtra("styleDes", detail.desc)
            this@SelectDialogueStyleActivity.setResult(Activity.RESULT_OK, intent)
            this@SelectDialogueStyleActivity.finish()
        }
    }

    // Header item followed by the demo messages; the last message is flagged
    fun buildItems(messageList: List<TalkDemoMessage>, bean: TalkStyleListBean): ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()
        items.add(TalkStyleHeaderModel(bean))
        // With three messages the result is the header plus three message items, and only index 2
        // gets true. An empty list yields just the header.
        messageList.forEachIndexed { index, message ->
            items.add(TalkMessageCementModel(message, index == messageList.size - 1))
        }
        return items
    }

    override fun createBinding(inflater: LayoutInflater): SelectDialogueStyleBinding {
        return SelectDialogueStyleBinding.inflate(inflater)
    }

    override fun init() {
        // Runs listeners and the RecyclerView first, then the pager and its adapter, so initData
        // can notify an adapter that already exists. The load is requested before the observer is
        // attached.
        initListener()
        initAdapter()
        initFragments()
        loadData()
        initData()
    }
}
