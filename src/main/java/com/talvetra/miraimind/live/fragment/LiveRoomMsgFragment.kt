/*
 * Sends chat, join and gift room messages from EventBus to a MessageInsertController, which owns
 * the pace at which they reach the RecyclerView. The gift event is the same type
 * LiveRoomGiftFragment subscribes to, so each gift both plays as a banner and appears as a line
 * here. The controller is built from this view's list and adapter, and the subscription lasts only
 * as long as the view.
 */
package com.talvetra.miraimind.live.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.binding2.LiveRoomMsgBinding
import app.live.GiftQueueRoomMessageReceiveEvent
import app.live.JoinRoomMessageReceiveEvent
import app.live.MessageInsertController
import app.live.NormalRoomMessageReceiveEvent
import com.dd.base.im.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room's message list: chat, arrival and gift messages of the room (posted by
 * CylaRaSdkHelper) go through MessageInsertController, which paces them into the list.
 */
class LiveRoomMsgFragment : BaseFragment<LiveRoomMsgBinding>() {

    private val adapter = ItemAdapter()
    private var insertController: MessageInsertController? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LiveRoomMsgBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.messageRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.messageRecyclerView.adapter = adapter
        // Created after the layout manager and adapter are set, so it works on a list that is
        // ready to show rows.
        insertController = MessageInsertController(binding.messageRecyclerView, adapter)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNormalMessage(event: NormalRoomMessageReceiveEvent) {
        // All three handlers pass the message itself to one addMessage, so the controller's queue
        // keeps the order in which the events arrived.
        event.message?.let { insertController?.addMessage(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinMessage(event: JoinRoomMessageReceiveEvent) {
        event.message?.let { insertController?.addMessage(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftMessage(event: GiftQueueRoomMessageReceiveEvent) {
        // This gift event also reaches LiveRoomGiftFragment, because EventBus delivers it to every
        // registered subscriber.
        event.message?.let { insertController?.addMessage(it) }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
