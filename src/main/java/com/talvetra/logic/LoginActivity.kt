/*
 * start builds the intent with the back-button flag. init shows the close button according to that
 * flag and places FirstFragment in the container.
 */
package com.talvetra.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.common2.setSafeClickListener
import app.databinding.LoginBinding
import com.dd.base.im.base.BaseActivity
import com.talvetra.logic.fragments.FirstFragment

/** The login screen: FirstFragment shows the sign-in choices in it. */
class LoginActivity : BaseActivity<LoginBinding>() {

    override fun createBinding(inflater: LayoutInflater) = LoginBinding.inflate(inflater)

    override fun init() {
        // The close button shows only when the screen was opened with a way back.
        binding.ivClose.isVisible = intent.getBooleanExtra(KEY_SHOW_BACK_BUTTON, false)
        binding.ivClose.setSafeClickListener { finish() }
        val containerId = binding.fragmentContainerView.id
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new FirstFragment is added only on first creation.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.beginTransaction().replace(containerId, FirstFragment()).commit()
        }
    }

    companion object {
        const val KEY_SHOW_BACK_BUTTON = "showBackButton"

        @JvmStatic
        fun start(context: Context, showBackButton: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java).putExtra(KEY_SHOW_BACK_BUTTON, showBackButton)
            // Starting an activity from a context that is not an activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
