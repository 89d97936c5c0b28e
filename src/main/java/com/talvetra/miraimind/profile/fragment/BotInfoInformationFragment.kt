/*
 * Asks the view model for the bot's information in initView, then draws each list that
 * informationListLiveData delivers. Each bean becomes at most one card, and beans that fit no card
 * are dropped. Every delivery replaces the adapter's models and repeats the scroll to the role.
 * viewModel is set in initViewModel and used null-safely, so if it is still null when the other
 * hooks run, nothing loads and nothing is shown.
 */
package com.talvetra.miraimind.profile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.BotInfoTabInformationBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationBean
import com.talvetra.miraimind.profile.BotInfoViewModel
import multiimage.albumcard.BotInfoInformationModel
import profile.item.BotInfoIntroModel
import profile.item.BotInfoOldWorldviewCementModel
import profile.item.BotInfoRelationshipsCementModel
import profile.item.BotInfoWorldviewListModel

/**
 * The bot page's first tab: one card per information section (worldviews, an old worldview, the
 * relationships, the opening lines, or a plain text), scrolled to the role [scrollToRoleId] names.
 */
class BotInfoInformationFragment(private val chatWith: String, private val scrollToRoleId: String) :
    BaseFragment<BotInfoTabInformationBinding>() {
    private var viewModel: BotInfoViewModel? = null
    private val infoAdapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        BotInfoTabInformationBinding.inflate(inflater, group, false)

    override fun initViewModel() {
        viewModel = getActivityViewModel(BotInfoViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel?.informationListLiveData?.observe(this) { showInformation(it.orEmpty()) }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = infoAdapter
        viewModel?.getBotInformation(chatWith)
    }

    private fun showInformation(list: List<BotInfoInformationBean>) {
        // mapNotNull drops the beans toModel rejects, so the adapter never holds a null model.
        val models = list.mapNotNull { toModel(it) }
        infoAdapter.setModels(models)
        // An empty role id means no scroll was asked for, so the list stays at its top.
        if (scrollToRoleId.isEmpty()) return
        // The search runs over models, not list, because dropped beans would shift positions;
        // models is exactly what setModels was given, so the index is the adapter row.
        val index = models.indexOfFirst { (it as? BotInfoRelationshipsCementModel)?.hasRole(scrollToRoleId) == true }
        if (index >= 0) binding.recyclerView.scrollToPosition(index)
    }

    private fun toModel(bean: BotInfoInformationBean): CementModel<*>? {
        val title = bean.title.orEmpty()
        // The checks run in priority order and the first match wins: a bean with both a
        // worldviewList and a roleList becomes a worldview card only.
        return when {
            !bean.worldviewList.isNullOrEmpty() -> BotInfoWorldviewListModel(title, bean.worldviewList)
            bean.oldWorldview != null -> BotInfoOldWorldviewCementModel(title, bean.oldWorldview)
            !bean.roleList.isNullOrEmpty() -> BotInfoRelationshipsCementModel(title, bean.roleList)
            !bean.prologueSegments.isNullOrEmpty() -> BotInfoIntroModel(title, bean.prologueSegments, bean.roleInfoList)
            // Unlike the other cards, the plain-text card takes the whole bean rather than its
            // title and one field.
            !bean.desc.isNullOrEmpty() -> BotInfoInformationModel(bean)
            else -> null
        }
    }
}
