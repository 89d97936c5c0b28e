/*
 * Reads the character and story ids from the intent and shows loading. It then asks
 * JalteNiaInfoViewModel for the character and fills the card whenever characterInfo emits. A null
 * info shows the error view, and its retry repeats the same load. A missing extra becomes an empty
 * id rather than a failure.
 */
package com.talvetra.miraimind.world

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.binding2.WordBotInfoBinding
import app.common2.setSafeClickListener
import app.jaltenia.JalteNiaInfoViewModel
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.activity.SingleChatActivity

/**
 * A story world's character card: picture, name, gender and introduction; an unlocked character
 * opens its chat, a locked one shows what unlocks it.
 */
class WordBotInfoActivity : BaseActivity<WordBotInfoBinding>() {

    private val viewModel by viewModels<JalteNiaInfoViewModel>()

    companion object {
        // The extra keys must match the ones init reads back.
        fun start(context: Context, characterId: String, storyId: String) {
            context.startActivity(
                Intent(context, WordBotInfoActivity::class.java)
                    .putExtra("character_id", characterId)
                    .putExtra("story_id", storyId)
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater) = WordBotInfoBinding.inflate(inflater)

    override fun init() {
        val characterId = intent.getStringExtra("character_id").orEmpty()
        val storyId = intent.getStringExtra("story_id").orEmpty()
        binding.btnBack.setSafeClickListener { finish() }
        // Retry runs load, which shows loading again before asking for the character.
        binding.placeHolderView.setErrorRetryCallback { load(storyId, characterId) }
        viewModel.characterInfo.observe(this) { info ->
            if (info == null) {
                binding.placeHolderView.showError()
                return@observe
            }
            binding.placeHolderView.hideAll()
            Glide.with(binding.ivBg).load(info.avatar).into(binding.ivBg)
            binding.tvName.text = info.characterName
            binding.tvContent.text = info.intro
            // Only gender 2 gets the female icon; any other value, including null, gets the male
            // icon.
            binding.ivGender.setImageResource(if (info.gender == 2) R.drawable.ic_female_select else R.drawable.ic_male_select)
            // As in the world's character cells, only "unlocked" can be chatted with.
            val unlocked = info.lockStatus == "unlocked"
            binding.btnChat.isVisible = unlocked
            binding.btnChatLock.isVisible = !unlocked
            binding.flayoutLock.isVisible = !unlocked
            binding.tvLockContent.text = info.lockDesc
            // The listener is set again on each emission and replaces the old one, so the button
            // always uses the latest info. A null characterId falls back to the id from the
            // intent.
            binding.btnChat.setSafeClickListener {
                SingleChatActivity.startSingleChatWithoutShare(this, info.characterId ?: characterId, info.sceneId)
            }
        }
        // Called after the observer is registered, so the first result is drawn when it arrives.
        load(storyId, characterId)
    }

    private fun load(storyId: String, characterId: String) {
        binding.placeHolderView.showLoading()
        viewModel.getCharacterInfo(storyId, characterId)
    }
}
