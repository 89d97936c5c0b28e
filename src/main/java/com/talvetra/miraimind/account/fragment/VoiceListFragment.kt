/*
 * Loads the voice list for one gender through SelectVoiceViewModel and reports picks to a parent
 * ChooseVoiceFragment. initView reads the gender argument, observes voiceResult, sets up the list
 * and only then asks the view model to load, so the observer exists before results come back. Each
 * result marks the bean matching the remembered selectedVoiceId and selectedVoiceModel as selected
 * and rebuilds the adapter models. If any voice has voiceType 1, the parent is asked to show its
 * share button; otherwise the tip header is added. A tap selects the tapped bean, sends its fields
 * to the parent and plays its URL, with state kept on the beans in the view model's current value.
 */
package com.talvetra.miraimind.account.fragment

import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.util.CommonAudioPlayHelper
import app.binding2.VoiceFragmentBinding
import feed.cell.EmptyFeedCementModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.bean.VoiceListBean
import com.talvetra.miraimind.account.bean.VoiceResBean
import eventhook.ClickHook
import account.viewmodel.SelectVoiceViewModel
import app.account.item.VoiceListCementModel
import app.account.item.VoiceListTipCell

class VoiceListFragment : BaseFragment<VoiceFragmentBinding>() {
    /**
     * Set in onFragmentReady; every use is null-safe, so calls made while it is null do nothing.
     */
    private var viewModel: SelectVoiceViewModel? = null
    /**
     * Read from the "gender" argument, 0 when absent; voiceModelFor maps 2 to "female" and any
     * other value to "male".
     */
    private var gender = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Kept with selectedVoiceModel so results arriving later are marked against it in
     * onVoicesChanged and toListItems.
     */
    private var selectedVoiceId: String = ""
    private var selectedVoiceModel: String = ""

    private val adapter = ItemAdapter()
    private val helpHeader = VoiceListTipCell()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceFragmentBinding {

        return VoiceFragmentBinding.inflate(inflater)
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        viewModel = getFragmentViewModel(SelectVoiceViewModel::class.java)
    }


    override fun initView() {
        readArguments()
        observeVoices()
        setupRecyclerView()
        setupAdapter()
        loadVoices()
    }

    /**
     * 读取参数
     */
    private fun readArguments() {
        // The elvis operator covers null arguments, and getInt already yields 0 for a missing key.
        gender = arguments?.getInt("gender") ?: 0
    }

    /**
     * 监听音色数据变化
     */
    private fun observeVoices() {
        viewModel?.voiceResult?.observe(viewLifecycleOwner) { voiceResultBean ->
            onVoicesChanged(voiceResultBean)
        }
    }

    /**
     * 处理音色数据变化
     */
    private fun onVoicesChanged(voiceResultBean: VoiceResBean) {
        val voices = voiceResultBean.list

        // An empty result returns early and leaves the current adapter models untouched.
        if (voices.isEmpty()) return

        // Each bean with an empty voiceId goes to notifyChooseFragment, which has an effect only
        // while the parent has no voiceId.
        voices.forEach { voice ->
            if (voice.voiceId == "") {
                notifyChooseFragment(voice)
            }

            // 更新选中和播放状态
            voice.select = voice.voiceId == selectedVoiceId && voice.voiceModel == selectedVoiceModel
            voice.isPlaying = false
        }

        adapter.clearModels()
        adapter.addModels(toListItems(voices))

        // 检查是否有 voiceType == 1 的数据，有则不再设置提示头部
        if (voices.any { it.voiceType == 1 }) {
            val parentFrag = parentFragment
            if (parentFrag != null && parentFrag is ChooseVoiceFragment) {
                parentFrag.showShareButton()
            }
            return
        }
        val helpText = voiceResultBean.helpText
        if (!helpText.isNullOrEmpty()) {
            adapter.removeModel(helpHeader)
            helpHeader.tipText = helpText
            adapter.addModel(0, helpHeader)
        }
    }

    /**
     * 设置 RecyclerView 配置
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setEmptyModel(EmptyFeedCementModel())
        adapter.clearModels()
    }

    /**
     * 初始化列表项点击监听
     */
    private fun setupAdapter() {
        adapter.addEventHook(object : ClickHook<VoiceListCementModel.VoiceListViewHolder>(VoiceListCementModel.VoiceListViewHolder::class.java) {

            override fun onBind(viewHolder: VoiceListCementModel.VoiceListViewHolder): View? {
                return viewHolder.binding.root
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                v: View,
                holder: VoiceListCementModel.VoiceListViewHolder,
                position: Int,
                model: CementModel<*>
            ) {

                // 处理选中状态
                viewModel?.voiceResult?.value?.list?.forEachIndexed { index, voice ->
                    voice.select = (voice === (model as? VoiceListCementModel)?.voiceList)
                    voice.isPlaying = (voice === (model as? VoiceListCementModel)?.voiceList)
                    adapter.notifyDataSetChanged()
                }

                val parent = parentFragment
                if (parent != null) {
                    if (parent is ChooseVoiceFragment) {
                        if (model is VoiceListCementModel) {
                            // Sends id, title, voiceModel, modelId, the model's tag text and a
                            // gender-based model name; for an empty voiceId that last value is "".
                            parent.setVoiceParams(
                                model.voiceList.voiceId,
                                model.voiceList.title,
                                model.voiceList.voiceModel,
                                model.voiceList.modelId,
                                model.tagText,
                                voiceModelFor(model.voiceList.voiceId)
                            )

                            // Called after setVoiceParams, with this fragment's gender.
                            parent.clearVoiceSelection(gender)
                            // Voices with voiceType 2 or without a URL are selected but not
                            // played.
                            if (model.voiceList.voiceType != 2 && !model.voiceList.voiceUrl.isNullOrEmpty()) {
                                CommonAudioPlayHelper.play(model.voiceList.voiceUrl!!, { }, {
                                    viewModel?.voiceResult?.value?.list?.forEach { voice ->
                                        voice.isPlaying = false
                                        adapter.notifyDataSetChanged()
                                    }
                                })
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 重置音色所有状态
     */
    fun resetVoiceState(clearSelect: Boolean = true) {
        // With clearSelect false only the playing flags are cleared and the selection is kept;
        // nothing happens before a result is loaded.
        viewModel?.voiceResult?.value?.list?.forEach { voice ->
            // 清除选中状态
            if (clearSelect) {
                voice.select = false
            }
            voice.isPlaying = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 按性别返回音色模型名，voiceId 为空时返回空串
     * @return "male"、"female" 或 ""
     */
    fun voiceModelFor(voiceId: String): String {
        // Example: with gender 2 and voiceId "v1" the result is "female", and with gender 1 it is
        // "male"; an empty voiceId gives "" for any gender.
        return if (voiceId.isNotEmpty()) {
            if (gender == 2) "female" else "male"
        } else {
            ""
        }
    }

    /**
     * 设置选中音色并刷新
     */
    fun setSelectedVoice(id: String, voiceModel: String) {
        // Stored even if no result has loaded yet, so the next onVoicesChanged applies it.
        selectedVoiceId = id
        selectedVoiceModel = voiceModel

        // A bean stays selected only when both voiceId and voiceModel match, and every playing
        // flag is cleared.
        viewModel?.voiceResult?.value?.list?.forEach { voice ->
            voice.select = voice.voiceId == selectedVoiceId && voice.voiceModel == voiceModel
            voice.isPlaying = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 同步更新ChooseVoiceFragment的声音参数
     */
    private fun notifyChooseFragment(voice: VoiceListBean) {
        // Tags are joined with no separator, so ["warm", "soft"] gives "warmsoft"; a null or empty
        // list gives "".
        var tag = ""
        if (voice.tagList != null && voice.tagList!!.isNotEmpty()) {
            for (i in voice.tagList!!) {
                tag += i
            }
        }
        val parentFrag = parentFragment
        if (parentFrag != null) {
            if (parentFrag is ChooseVoiceFragment) {
                // Fills the parent only while it has no voiceId, so an existing choice is not
                // overwritten, and the id fields are passed as empty strings.
                if (parentFrag.voiceId.isEmpty()) {
                    parentFrag.setVoiceParams("", voice.title, "", "", tag, "")
                }
            }
        }
    }

    private fun loadVoices() {
        // The result comes back through the voiceResult observer set up in observeVoices.
        viewModel?.loadVoiceList(gender)
    }

    /**
     * 将音色列表转换为 RecyclerView 项
     */
    private fun toListItems(voices: List<VoiceListBean>): List<VoiceListCementModel> {
        val list = mutableListOf<VoiceListCementModel>()
        voices.forEach { voice ->
            // 更新选中状态
            if (voice.voiceId == selectedVoiceId && voice.voiceModel == selectedVoiceModel) {
                // Only ever sets select to true; onVoicesChanged has already set every flag before
                // this runs.
                voice.select = true
            }

            list.add(VoiceListCementModel(voice))
        }
        return list
    }
}
