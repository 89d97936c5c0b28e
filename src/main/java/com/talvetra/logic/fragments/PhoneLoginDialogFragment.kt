/*
 * A phone-number form whose next button hands the trimmed number to the activity's LoginViewModel
 * and then closes the dialog. show attaches the dialog to the activity's fragment manager under a
 * fixed tag.
 */
package com.talvetra.logic.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.common2.setSafeClickListener
import app.databinding.LoginPhoneBinding
import app.login2.LoginViewModel

/** The test sign-in by phone number that the login page offers outside the public environment. */
class PhoneLoginDialogFragment : DialogFragment() {
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginPhoneBinding.inflate(inflater, container, false)
        binding.ivPageBack.setSafeClickListener { dismiss() }
        binding.tvLoginPhoneNext.setSafeClickListener {
            // Null text becomes an empty string, so a blank or whitespace-only entry is ignored
            // and the dialog stays open.
            val phone = binding.tvLoginPhone.text?.toString()?.trim().orEmpty()
            if (phone.isNotEmpty()) {
                // requireContext runs before dismiss, while the fragment is still attached.
                viewModel.loginWithPhone(requireContext(), phone)
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        fun show(context: Context) {
            // Only a FragmentActivity has a support fragment manager, so any other context shows
            // nothing.
            val activity = context as? FragmentActivity ?: return
            PhoneLoginDialogFragment().show(activity.supportFragmentManager, "PhoneLoginDialogFragment")
        }
    }
}
