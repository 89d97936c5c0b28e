/*
 * Lists the live room event kinds, each paired with the string tag that names it, and turns a tag
 * back into its constant.
 */
package com.talvetra.miraimind.live

enum class CylaRaEventType(var value: String) {
    RULE_MSG("ruleMsg"),                //派发大结算消息
    ADMIN_MSG("adminMsg"),              //弹窗
    JOIN_QUEUE_MSG("joinQueueEvent"),   //加入麦上队列
    USER_MSG("userMsg"),                //聊天消息
    GIFT_MSG("giftMsg"),                //派发礼物消息
    NOTIFY_MSG("notifyMsg"),            //派发业务消息（有危险/流程变化等）
    MUTE_MSG("muteMsg"),                //用户禁言消息
    GIFT_QUEUE_MSG("giftQueueEvent"),   //礼物队列事件
    AUDIENCE_COUNT_CHANGE_EVENT("audienceCountChangeEvent"),  //观众人数变化事件
    AUDIENCE_RANK_TOP3_CHANGE_EVENT("audienceRankTop3ChangeEvent"),      //Top3耐力排行榜变化事件
    DEL_MSG("delMsgEvent"),     //删除聊天事件
    CALCULATE_RANK_EVENT("calculateRankEvent");  //计算排行榜事件（精华/贡献/耐力）

    companion object {
        /**
         * Scans all constants and compares tags exactly and case sensitively, so an unknown tag or
         * "RuleMsg" returns null instead of throwing as valueOf would.
         */
        fun fromValue(value: String): CylaRaEventType? {
            for (eventType in CylaRaEventType.values()) {
                if (eventType.value == value) {
                    return eventType
                }
            }
            return null
        }
    }
}
