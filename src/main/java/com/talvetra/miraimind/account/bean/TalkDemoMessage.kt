/*
 * One demo message: a role string paired with its text.
 */
package com.talvetra.miraimind.account.bean

data class TalkDemoMessage(
    val role: String,
    val text: String
)
