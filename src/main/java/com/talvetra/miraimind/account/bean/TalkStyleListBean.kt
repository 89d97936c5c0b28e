/*
 * Describes one talk style by id, round, title, description and its demo messages.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class TalkStyleListBean(
    val styleId: Int,
    val round: Int,
    val title: String,
    val desc: String,
    val message: List<TalkDemoMessage>)
