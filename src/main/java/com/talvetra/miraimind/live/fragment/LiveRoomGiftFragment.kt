/*
 * Turns gift messages from EventBus into banners by passing them to a GiftMessageController. That
 * controller owns the queue and hands gifts to a GiftSlotManager built over the two gift views.
 * The fragment listens only while its view exists.
 */
package com.talvetra.miraimind.live.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.LiveGiftBinding
import app.live.GiftMessageController
import app.live.GiftQueueRoomMessageReceiveEvent
import app.live.GiftSlotManager
import com.dd.base.im.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room's gift banners: gifts sent in the room queue in GiftMessageController and play in
 * the two combo views as they free up.
 */
class LiveRoomGiftFragment : BaseFragment<LiveGiftBinding>() {

    private var giftController: GiftMessageController? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LiveGiftBinding.inflate(inflater, container, false)

    override fun initView() {
        // The controller is built from this view's bindings, so it has to be created again
        // whenever the view is, which initView does.
        giftController = GiftMessageController(GiftSlotManager(listOf(binding.giftOne, binding.giftTwo)))
        // The subscription is paired with the unregister in onDestroyView, so gifts sent while
        // there is no view are not received.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftMessage(event: GiftQueueRoomMessageReceiveEvent) {
        // A message-less event is dropped, as are events arriving before the controller exists.
        event.message?.let { giftController?.onRoomMessage(it) }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
