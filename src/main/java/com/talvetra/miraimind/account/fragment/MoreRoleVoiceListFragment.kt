/*
 * Shows a list of voices handed in from outside through setVoices and lets the user pick one.
 * setVoices replaces the adapter models with one VoiceListCementModel per bean and can put a tip
 * header at position 0. The click hook marks the tapped bean as selected and playing, reports it
 * through onVoiceSelected, and plays its URL unless voiceType is 2. Selection and playing state
 * live on the bean objects themselves, so each change ends with a full notifyDataSetChanged.
 * CommonAudioPlayHelper.release is called when the view is destroyed.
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
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.bean.VoiceListBean
import eventhook.ClickHook
import app.account.item.VoiceListCementModel
import app.account.item.VoiceListTipCell

class MoreRoleVoiceListFragment : BaseFragment<VoiceFragmentBinding>(){

    private val adapter = ItemAdapter()
    private val helpHeader = VoiceListTipCell()

    /**
     * Called with the tapped bean before playback starts; when null, a tap only updates the list.
     */
    var onVoiceSelected: ((VoiceListBean) -> Unit)? = null
    /**
     * Holds the same bean instances that back the adapter models, because the click hook finds the
     * tapped bean by reference identity.
     */
    private var voices: List<VoiceListBean> = emptyList()
    private var listType: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceFragmentBinding {

        return VoiceFragmentBinding.inflate(inflater)
    }

    override fun initView() {
        setupRecyclerView()
        setupAdapter()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        CommonAudioPlayHelper.release()
    }

    /**
     * 设置 RecyclerView 配置
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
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
                val tappedIndex = if (model is VoiceListCementModel) voices.indexOfFirst { it === model.voiceList } else -1
                // tappedIndex is -1 for the tip header or a bean not in voices, so the loop then
                // clears every flag. For example, tapping the third voice gives 2, so only
                // voices[2] becomes selected and playing.
                voices.forEachIndexed { index, voice ->
                    voice.select = (index == tappedIndex)
                    voice.isPlaying = (index == tappedIndex)
                }
                adapter.notifyDataSetChanged()

                // onVoiceSelected and playback run only for voice rows; tapping the header only
                // clears the list.
                if (model is VoiceListCementModel) {
                    onVoiceSelected?.invoke(model.voiceList)

                    if (model.voiceList.voiceType != 2 && !model.voiceList.voiceUrl.isNullOrEmpty()) {
                        // The last lambda clears isPlaying on every bean and refreshes the list;
                        // the second lambda does nothing.
                        CommonAudioPlayHelper.play(model.voiceList.voiceUrl!!, { }, {
                            voices.forEach { voice ->
                                voice.isPlaying = false
                            }
                            adapter.notifyDataSetChanged()
                        })
                    }
                }
            }
        })
    }


    /**
     * 清除选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Clears both flags on every bean but makes no call to CommonAudioPlayHelper.
        voices.forEach { voice ->
            voice.select = false
            voice.isPlaying = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 选中指定音色
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectVoice(voiceId: String, modelId: String) {
        // A bean is selected only when both voiceId and modelId match, so with no match nothing
        // stays selected.
        voices.forEach { voice ->
            voice.select = (voice.voiceId == voiceId && voice.modelId == modelId)
            voice.isPlaying = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置音色列表并更新 UI
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setVoices(list: List<VoiceListBean>, helpText: String?, type: String) {
        this.listType = type
        this.voices = list

        // Models are rebuilt from scratch on each call, so the list always mirrors the latest list
        // argument.
        adapter.clearModels()
        val items = list.map { VoiceListCementModel(it) }
        adapter.addModels(items)

        if (!helpText.isNullOrEmpty()) {
            // Removing before re-adding keeps the single helpHeader instance from appearing twice;
            // with null or empty helpText no header is added.
            adapter.removeModel(helpHeader)
            helpHeader.tipText = helpText
            adapter.addModel(0, helpHeader)
        }
    }
}
