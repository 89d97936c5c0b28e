/*
 * Puts PreferenceFragment into flSetPreference and reads the pick back from
 * LoginViewModel.preferenceList. The chosen item is the first one with select == 1. Confirm sends
 * that value through setPreference, and the page closes the next time preferenceFlag emits.
 */
package com.talvetra.miraimind.setting.preference

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding2.SettingPreferenceBinding
import app.common2.setSafeClickListener
import app.login2.LoginViewModel
import com.dd.base.im.base.BaseActivity
import com.talvetra.logic.fragments.PreferenceFragment
import com.talvetra.miraimind.R

/** The preference page opened from the settings: pick a preference, confirm saves it and closes. */
class SettingPreferenceActivity : BaseActivity<SettingPreferenceBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater) = SettingPreferenceBinding.inflate(inflater)

    override fun init() {
        // commit is asynchronous, so the fragment is added after init returns.
        supportFragmentManager.beginTransaction().replace(R.id.flSetPreference, PreferenceFragment()).commit()
        binding.ivBack.setSafeClickListener { finish() }
        binding.confirmFl.setSafeClickListener {
            // A null list or no selected item makes confirm do nothing. If several items are
            // selected, the first one wins.
            val picked = viewModel.preferenceList.value?.firstOrNull { it.select == 1 } ?: return@setSafeClickListener
            viewModel.setPreference(picked.value, false)
        }
        // Any emission closes the page; the emitted value is not looked at.
        viewModel.preferenceFlag.observe(this) { finish() }
    }
}
