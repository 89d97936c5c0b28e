/*
 * Holds one scenario's data with every field optional: each defaults to null, or false for the
 * nickname flags, so a partly filled instance can be built. Only the two nickname flags and the
 * prologue segments can be reassigned afterwards.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class ScenarioInfo(
    val samplingText: String? = null,
    val samplingGotoUrl: String? = null,
    val total: Int? = null,
    val scenarioListGoto: String? = null,
    val botId: String? = null,
    val creatorId: String? = null,
    val scenarioId: String? = null,
    val scenarioImage: String? = null,
    val scenarioTitle: String? = null,
    val scenarioIntro: String? = null,
    val scenarioPlot: String? = null,
    val scenarioGreeting: String? = null,
    val scenarioGreetingUrl: String? = null,
    val scenarioGreetingTimeLength: Int? = null,
    val scenarioVisibility: Int? = null,
    var hasHelloNickname: Boolean = false,
    var hasPrologueNickname: Boolean = false,
    var prologueSegments: List<PrologueSegment>? = null,
)
