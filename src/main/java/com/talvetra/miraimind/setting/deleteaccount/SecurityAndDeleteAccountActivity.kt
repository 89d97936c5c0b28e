/*
 * Shows the security settings screen, where the back button closes the screen and the
 * delete-account row opens DeleteAccountActivity.
 */
package com.talvetra.miraimind.setting.deleteaccount

import android.content.Intent
import android.view.LayoutInflater
import app.analytics.ClickThrottle
import app.binding2.ActivityDeleteSecruityBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity

class SecurityAndDeleteAccountActivity: BaseActivity<ActivityDeleteSecruityBinding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityDeleteSecruityBinding {
        return ActivityDeleteSecruityBinding.inflate(inflater)
    }

    override fun init() {
        binding.ivBack.setSafeClickListener { finish() }

        binding.llDeleteAccount.setOnClickListener {
            // Rapid repeated taps are dropped here, so the delete screen cannot be stacked twice
            // from one burst of taps.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            startActivity(Intent(this,DeleteAccountActivity::class.java))
        }
    }
}
