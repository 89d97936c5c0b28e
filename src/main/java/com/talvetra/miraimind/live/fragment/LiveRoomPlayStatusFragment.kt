/*
 * Shows a loading cover over the live room while the room info status is anything but 1.
 */
package com.talvetra.miraimind.live.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding2.LiveRoomLoadingBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.live.viewModel.LiveRoomViewModel

/**
 * The live room's loading cover: shown until the room info says the anchor is live (status 1).
 */
class LiveRoomPlayStatusFragment : BaseFragment<LiveRoomLoadingBinding>() {

    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LiveRoomLoadingBinding.inflate(inflater, container, false)

    override fun initView() {
        // This fragment re-evaluates on every room info update, so the cover comes back whenever
        // the status leaves 1.
        viewModel.getRoomInfoLive().observe(viewLifecycleOwner) { bean ->
            binding.rootLayout.isVisible = bean.roomInfo.status != 1
        }
    }
}
