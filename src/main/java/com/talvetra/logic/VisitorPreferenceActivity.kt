/*
 * Shows PreferenceFragment and wires its onSelect to this activity's LoginViewModel, the same
 * instance the fragment gets through activityViewModels. The page closes whenever preferenceFlag
 * emits.
 */
package com.talvetra.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.common2.setSafeClickListener
import app.databinding.VisitorPreferenceBinding
import app.login2.LoginViewModel
import com.dd.base.im.base.BaseActivity
import com.talvetra.logic.fragments.PreferenceFragment
import com.talvetra.vchat.module_login_logic.R

/**
 * The preference page of a visitor or a new user: picking a preference saves it at once (and posts
 * the login event the home screen waits for), then the page closes.
 */
class VisitorPreferenceActivity : BaseActivity<VisitorPreferenceBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    companion object {
        private const val KEY_SOURCE = "source"

        fun start(context: Context, source: String) {
            val intent = Intent(context, VisitorPreferenceActivity::class.java).putExtra(KEY_SOURCE, source)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater) = VisitorPreferenceBinding.inflate(inflater)

    override fun init() {
        val fragment = PreferenceFragment()
        // Saves on every tap, so each pick is sent at once; no confirm step exists.
        fragment.onSelect = { viewModel.setPreference(it.value, true) }
        // The fragment is replaced on every init. After a recreation, the restored fragment would
        // lack onSelect, and the fresh one set up here has it.
        supportFragmentManager.beginTransaction().replace(R.id.flPreference, fragment).commit()
        binding.ivBack.setSafeClickListener { finish() }
        // LiveData delivers its current value to a new observer, so a flag that is already set
        // when the page opens closes the page at once.
        viewModel.preferenceFlag.observe(this) { finish() }
    }
}
