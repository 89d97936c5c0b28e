/*
 * Holds five voice description strings; as a data class, its equality and copy cover all five.
 */
package com.talvetra.miraimind.event

data class ChooseVoiceEvent(
    val voiceId: String,
    val voiceText: String,
    val voiceModel: String,
    val voiceTagText: String,
    val voiceGender: String,
)
