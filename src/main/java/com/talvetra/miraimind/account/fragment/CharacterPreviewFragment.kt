/*
 * Renders a read-only preview of the shared form: the name of the last name theme in the title,
 * then a header row and an answer row built from the whole themeList. The host has to call
 * refreshPreview, since the list is rebuilt only there. An answer row asking for speech calls
 * generateVoiceByText, and voiceResult then plays the returned voice; playback is released
 * whenever the page pauses.
 */
package com.talvetra.miraimind.account.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import account.viewmodel.CreateCharactersViewModel
import app.adapter2.ItemAdapter
import app.binding2.CharacterPreviewFragmentBinding
import app.chat.util.CommonAudioPlayHelper
import app.preview.PreCommonModel
import app.preview.PreviewHeaderCementModel
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.CreateCharactersActivity

/**
 * The creation screen's preview: the character as the form stands now, its card header and its
 * answers; a voice without a ready recording is spoken from the greeting and played.
 */
class CharacterPreviewFragment : BaseFragment<CharacterPreviewFragmentBinding>() {
    private val viewModel: CreateCharactersViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CharacterPreviewFragmentBinding.inflate(inflater)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The page's own back returns to the information page, as the screen's back does from here.
        binding.ivBack.setOnClickListener {
            (activity as? CreateCharactersActivity)?.switchFragment(CreateCharactersActivity.TAG_FRAGMENT_INFO)
        }
    }

    override fun observeViewModel() {
        // Every voiceResult posted while the view is alive is played, including a value already
        // held when observing starts, since LiveData delivers its latest value to a new active
        // observer.
        viewModel.voiceResult.observe(viewLifecycleOwner) { CommonAudioPlayHelper.play(it.voice, {}, {}) }
    }

    fun refreshPreview() {
        val themes = viewModel.themeList.value.orEmpty()
        // lastOrNull picks the last name theme when several exist; with none the title is empty.
        binding.tvName.text = themes.lastOrNull { it.theme == "name" }?.inputContent.orEmpty()
        adapter.setModels(listOf(
            PreviewHeaderCementModel(themes),
            PreCommonModel(themes, viewModel.warningText) { text, voiceId, voiceModel ->
                viewModel.generateVoiceByText(voiceId, text, voiceModel)
            }
        ))
    }

    override fun onPause() {
        super.onPause()
        CommonAudioPlayHelper.release()
    }
}
