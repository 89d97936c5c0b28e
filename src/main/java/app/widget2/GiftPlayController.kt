/*
 * Turns ChatGiftBean events from the default EventBus into gift animations inside a container
 * layout. The controller subscribes at construction and passes each event through a replaceable
 * filter. It converts accepted events into the gift library's bean and hands them to a
 * GiftPlayManager, which is created on first use and then reused. Callers must call unregister
 * when done, because the bus keeps a reference to every registered subscriber.
 */
package app.widget2

import app.util3.StringUtils
import com.dd.base.bean.gift.ChatGiftBean
import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean
import com.talvetra.biz.giftlib.bean.GiftReceiver
import com.talvetra.biz.giftlib.bean.GiftSenderBean
import com.talvetra.biz.giftlib.bean.SendGiftInfoBean
import com.talvetra.biz.giftlib.gift.play.GiftContainerLayout
import com.talvetra.biz.giftlib.gift.play.GiftPlayManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftPlayController(giftPlayWholeView: GiftContainerLayout, mode:Int ) {
    var wholeView: GiftContainerLayout = giftPlayWholeView
    var mode: Int = mode
    private var player: GiftPlayManager? = null
    private var filter: (ChatGiftBean) -> Boolean = {true}

    init {
        EventBus.getDefault().register(this)
    }


    fun playGift(chatGiftBean: ChatGiftBean){
        val sendGiftInfoBean = SendGiftInfoBean().apply {
            videoGiftInfo = chatGiftBean.vgift_info
            gift_color = chatGiftBean.gift_color
            receiver = GiftReceiver()
                .apply {
                    // Avatars that StringUtils reports as empty fall back to a fixed default
                    // image, and the sender below gets the same treatment.
                    avatar = if (StringUtils.isNotEmpty(chatGiftBean.receiver.avatar)) chatGiftBean.receiver.avatar else "https://cdn.example/default_avatar.png"
                    id = chatGiftBean.receiver.uid
                    name = chatGiftBean.receiver.name
                }
            sender = GiftSenderBean().apply {
                avatar = if (StringUtils.isNotEmpty(chatGiftBean.sender.avatar)) chatGiftBean.sender.avatar else "https://cdn.example/default_avatar.png"
                momoid = chatGiftBean.sender.uid
                name = chatGiftBean.sender.name
            }
            effectNum = chatGiftBean.vgift_info.effectNum
        }

        val continuityGiftPlayBean =
            ContinuityGiftPlayBean.fromSendGiftInfoBean(sendGiftInfoBean)

        if (player == null){
            // The manager is built from wholeView and mode as they are at the first play, so later
            // changes to either field do not reach it.
            player = GiftPlayManager(wholeView,mode)
        }
        player?.dispatch(continuityGiftPlayBean)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    fun setFilter(filter: (ChatGiftBean) -> Boolean) {
        this.filter = filter
    }

    /**
     * Priority 1 puts this subscriber ahead of lower-priority subscribers in the same thread mode,
     * and ThreadMode.MAIN delivers the event on the main thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun recevicePlayGiftEvent(event: ChatGiftBean) {
        if (filter(event)){
            playGift(event)
        }
    }

}
