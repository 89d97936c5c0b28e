/*
 * Nothing is sent unless the checkbox is ticked; a tap on the delete text while it is unticked
 * does nothing and shows nothing. Tapping anywhere on the check row flips the box, not only the
 * box itself.
 */
package com.talvetra.miraimind.setting.deleteaccount

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding2.DeleteAccountBinding
import app.common2.setSafeClickListener
import app.login2.LoginViewModel
import com.dd.base.im.base.BaseActivity

/**
 * Account deletion: the user ticks the confirmation box, then the delete button asks the server to
 * delete the account (LoginViewModel.deleteAccount2), which also clears the local user.
 */
class DeleteAccountActivity : BaseActivity<DeleteAccountBinding>() {

    /**
     * viewModels() gives a view model scoped to this activity that survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater) = DeleteAccountBinding.inflate(inflater)

    override fun init() {
        binding.backImage.setSafeClickListener { finish() }
        binding.checkLayout.setSafeClickListener { binding.checkBox.isChecked = !binding.checkBox.isChecked }
        binding.deleteAccountText.setSafeClickListener {
            // Each tap with the box ticked calls deleteAccount2 again, since the box stays ticked
            // after a request.
            if (binding.checkBox.isChecked) viewModel.deleteAccount2()
        }
    }
}
