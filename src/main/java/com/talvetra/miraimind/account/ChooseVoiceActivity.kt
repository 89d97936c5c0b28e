/*
 * Starts a screen that only hosts ChooseVoiceFragment, passing the voice choice through intent
 * extras that the fragment reads as its own arguments.
 */
package com.talvetra.miraimind.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding2.ActivityChooseVoiceBinding
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.account.fragment.ChooseVoiceFragment

/** Hosts ChooseVoiceFragment; the extras become the fragment's arguments. */
class ChooseVoiceActivity : BaseActivity<ActivityChooseVoiceBinding>() {

    companion object {
        fun start(
            context: Context, voiceId: String, voiceModel: String, tabType: String,
            showAutoCheck: Boolean = true, botId: String = ""
        ) {
            // No NEW_TASK flag is added here, so the caller must pass a context that can start an
            // activity directly, such as an activity.
            context.startActivity(Intent(context, ChooseVoiceActivity::class.java).apply {
                putExtra("VOICE_ID", voiceId)
                putExtra("VOICE_MODEL", voiceModel)
                putExtra("TAB_TYPE", tabType)
                putExtra("SHOW_AUTO_CHECK", showAutoCheck)
                putExtra("BOT_ID", botId)
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityChooseVoiceBinding.inflate(inflater)

    override fun init() {
        // The extras are copied into a new Bundle the fragment owns; with no extras it gets an
        // empty bundle rather than null.
        val fragment = ChooseVoiceFragment().apply { arguments = Bundle(intent.extras ?: Bundle()) }
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
    }
}
