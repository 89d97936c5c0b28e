/*
 * Reads BOT_ID, ROLE_ID and OPEN_VOICE_CALL from the arguments and loads the bot's voice list.
 * Each voiceList reply rebuilds one MoreRoleVoiceListFragment per tab, picks the starting role and
 * redraws the selection. A tap on a role changes selectedIndex. A tap on a voice stores that voice
 * against the role selected at that moment. OK stops any preview and confirms all picks.
 * confirmResult then optionally posts a VoiceCallConfirmEvent and closes the activity.
 */
package com.talvetra.miraimind.account.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.viewmodel.MoreRoleSelectVoiceViewModel
import app.account.item.RoleAvatarModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.binding2.DialogMoreRoleChooseVoiceBinding
import app.chat.util.CommonAudioPlayHelper
import app.fragment.FragmentListAdapter
import app.ui.res.UiUtils
import com.dd.base.im.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.VoiceListV2Bean
import com.talvetra.miraimind.event.VoiceCallConfirmEvent
import eventhook.ClickHook
import org.greenrobot.eventbus.EventBus

/**
 * Voice choice for a character with several roles: the role row on top, one voice list per tab
 * below. Each role keeps its own pick in the view model; OK sends all picks and closes the page.
 */
class MoreRoleChooseVoiceFragment : BaseFragment<DialogMoreRoleChooseVoiceBinding>() {
    /**
     * Every use goes through ?., so without a view model the page stays inert rather than failing.
     */
    private var viewModel: MoreRoleSelectVoiceViewModel? = null
    private val roleAdapter = ItemAdapter()
    /**
     * This list is rebuilt on each voiceList reply. The pager adapter and showSelectedRole both
     * read it.
     */
    private val voiceListFragments = ArrayList<MoreRoleVoiceListFragment>()
    /**
     * The tab types are kept in pager order so that a position can be turned into a tab title and
     * a pick's tab type into a position.
     */
    private var tabTypes: List<String> = emptyList()
    private var botId = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogMoreRoleChooseVoiceBinding.inflate(inflater)

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MoreRoleSelectVoiceViewModel::class.java)
    }

    override fun initView() {
        botId = arguments?.getString("BOT_ID").orEmpty()
        binding.tvTitle.text = UiUtils.getString(R.string.choose_voice)
        binding.autoCheckLl.visibility = View.GONE
        binding.rvRoles.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvRoles.adapter = roleAdapter
        roleAdapter.addEventHook(object : ClickHook<RoleAvatarModel.RoleAvatarHolder>(RoleAvatarModel.RoleAvatarHolder::class.java) {
            override fun onClick(view: View, viewHolder: RoleAvatarModel.RoleAvatarHolder, position: Int, rawModel: CementModel<*>) {
                // The role models are built one per role in list order, so the adapter position is
                // also the index into roles.
                viewModel?.selectedIndex?.value = position
                showSelectedRole()
            }
        })
        binding.ivClose.setOnClickListener { activity?.finish() }
        binding.tvOk.setOnClickListener {
            // Taps that follow each other too quickly are dropped, so the confirmation is not sent
            // twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            CommonAudioPlayHelper.release()
            viewModel?.confirmVoice(botId)
        }
        // The observers are registered before loadVoiceList, so the reply it triggers is seen.
        viewModel?.voiceList?.observe(viewLifecycleOwner) { showVoices(it) }
        viewModel?.confirmResult?.observe(viewLifecycleOwner) {
            // Opened to start a voice call: the chat page of this bot goes on with the call.
            if (arguments?.getString("OPEN_VOICE_CALL") == "1") EventBus.getDefault().post(VoiceCallConfirmEvent(botId))
            activity?.finish()
        }
        viewModel?.loadVoiceList(botId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Preview audio is also released when the view goes away, not only on OK.
        CommonAudioPlayHelper.release()
    }

    private fun showVoices(bean: VoiceListV2Bean) {
        // The role named by the start arguments is selected first, else the first role.
        val roleId = arguments?.getString("ROLE_ID").orEmpty()
        // indexOfFirst gives -1 when ROLE_ID is missing or matches no role. selectedIndex is then
        // left as it was, and a null index is treated as 0 later.
        val start = bean.roles.indexOfFirst { it.roleId == roleId }
        if (start >= 0) viewModel?.selectedIndex?.value = start
        tabTypes = bean.tabs.map { it.tabType }
        voiceListFragments.clear()
        bean.tabs.forEach { tab ->
            voiceListFragments.add(MoreRoleVoiceListFragment().apply {
                setVoices(tab.list, bean.helpText, tab.tabType)
                // The role is read when the voice is tapped, not when the list is built, so the
                // pick goes to whichever role is selected then. If no role is selected, the pick
                // is dropped.
                onVoiceSelected = { voice ->
                    viewModel?.selectedRole?.let { role ->
                        viewModel?.selectVoice(role.roleId, voice.voiceId, voice.modelId, tab.tabType)
                    }
                }
            })
        }
        // A fresh adapter is set for each reply, so the pager shows only the newly built lists.
        binding.viewPager.adapter = FragmentListAdapter(this, voiceListFragments)
        // "male" and "female" get localized titles. Any other tab type is shown as it is.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { t, position ->
            t.text = when (tabTypes[position]) {
                "male" -> UiUtils.getString(R.string.male)
                "female" -> UiUtils.getString(R.string.female)
                else -> tabTypes[position]
            }
        }.attach()
        // This runs after the lists and the pager are in place, so the current pick can be marked
        // in them.
        showSelectedRole()
    }

    /** Marks the selected role and shows its current pick in every voice list. */
    private fun showSelectedRole() {
        // Before the first reply there are no roles, so nothing is drawn.
        val roles = viewModel?.voiceList?.value?.roles ?: return
        // A null index means the first role. An index past the end marks no avatar and leaves the
        // name empty.
        val index = viewModel?.selectedIndex?.value ?: 0
        roleAdapter.setModels(roles.mapIndexed { i, role -> RoleAvatarModel(role, i == index) })
        binding.tvSelectCharacter.text = roles.getOrNull(index)?.roleName.orEmpty()
        val selection = viewModel?.selectedSelection
        voiceListFragments.forEach {
            // With no pick for the role, every list clears its mark. Otherwise every list is
            // handed the same voiceId and modelId.
            if (selection == null) it.clearSelection() else it.selectVoice(selection.voiceId, selection.modelId)
        }
        // indexOf gives -1 for a null selection or an unknown tab type, and then the pager stays
        // on its current tab.
        val tab = tabTypes.indexOf(selection?.tabType)
        if (tab >= 0) binding.viewPager.currentItem = tab
    }
}
