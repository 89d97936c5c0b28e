/*
 * Sends trimmed text through LiveRoomViewModel with the room's live id, then clears the field and
 * hides the keyboard. Host calls are ignored until the view exists.
 */
package com.talvetra.miraimind.live.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.analytics.KeyboardUtils
import app.binding2.LiveRoomInputBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.live.viewModel.LiveRoomViewModel

/**
 * The live room's input bar: sends the typed text to the room, and shows the manager entry to
 * room managers.
 */
class LiveRoomInputFragment : BaseFragment<LiveRoomInputBinding>() {

    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LiveRoomInputBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.tvSend.setOnClickListener {
            val text = binding.etInput.text.toString().trim()
            // Input that is blank after trimming sends nothing and leaves the field as it is.
            if (text.isEmpty()) return@setOnClickListener
            viewModel.sendMsg(text, viewModel.getLiveId())
            // The field is cleared as soon as the message is handed to the view model, without
            // waiting to hear whether sending worked.
            binding.etInput.setText("")
            hideKeyboard()
        }
    }

    fun setManager(isManager: Boolean) {
        // A call made before the view exists is dropped, not remembered, so the host has to call
        // it again once the view is up.
        if (isBindingInitialized) binding.managerFl.isVisible = isManager
    }

    fun hideKeyboard() {
        if (isBindingInitialized) KeyboardUtils.hideKeyboard(binding.etInput)
    }
}
