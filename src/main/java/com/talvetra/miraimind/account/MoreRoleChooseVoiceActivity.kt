/*
 * Hosts MoreRoleChooseVoiceFragment in a container and passes the bot id, role id and voice-call
 * flag from its launch intent on to that fragment. start writes the three extras. init reads them
 * back with defaults, builds the fragment's argument bundle and replaces the container's contents
 * with the new fragment.
 */
package com.talvetra.miraimind.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding2.MoreRoleChooseVoiceBinding
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MoreRoleChooseVoiceFragment

class MoreRoleChooseVoiceActivity : BaseActivity<MoreRoleChooseVoiceBinding>() {

    companion object {
        const val EXTRA_BOT_ID = "BOT_ID"
        const val EXTRA_ROLE_ID = "ROLE_ID"
        const val EXTRA_OPEN_VOICE_CALL = "OPEN_VOICE_CALL"
        
        /**
         * roleId defaults to an empty string and openVoiceCall to "0"; both values are sent as
         * strings.
         */
        fun start(context: Context, botId: String, roleId: String = "", openVoiceCall: String = "0") {
            val intent = Intent(context, MoreRoleChooseVoiceActivity::class.java).apply {
                putExtra(EXTRA_BOT_ID, botId)
                putExtra(EXTRA_ROLE_ID, roleId)
                putExtra(EXTRA_OPEN_VOICE_CALL, openVoiceCall)
            }
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): MoreRoleChooseVoiceBinding {
        return MoreRoleChooseVoiceBinding.inflate(inflater)
    }

    override fun init() {
        val botId = intent.getStringExtra(EXTRA_BOT_ID) ?: ""
        val roleId = intent.getStringExtra(EXTRA_ROLE_ID) ?: ""
        // Missing extras fall back to the same defaults that start uses, so a bare intent still
        // yields an empty bot id, an empty role id and "0".
        val openVoiceCall = intent.getStringExtra(EXTRA_OPEN_VOICE_CALL) ?: "0"

        val fragment = MoreRoleChooseVoiceFragment().apply {
            arguments = Bundle().apply {
                // The argument keys are literal strings equal to the EXTRA_ constant values, so
                // renaming a constant does not change these keys.
                putString("BOT_ID", botId)
                putString("ROLE_ID", roleId)
                putString("OPEN_VOICE_CALL", openVoiceCall)
            }
        }

        // replace removes whatever fragment the container already holds before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
