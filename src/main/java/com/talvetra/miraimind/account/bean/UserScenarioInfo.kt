/*
 * Holds one scenario's display text, status codes, creator details and link URLs as a data class.
 * The three Int status fields, levelIcon and colors have no defaults and must always be passed;
 * every other field defaults to null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class UserScenarioInfo(
    var scenarioId: String? = null,
    val scenarioImage: String? = null,
    val scenarioTitle: String? = null,
    val scenarioVisibility: Int,
    val auditStatus: Int,
    val displayStatus: Int,
    val scenarioIntro: String? = null,
    val scenarioPlot: String? = null,
    val scenarioGreeting: String? = null,
    val started: String? = null,
    val scenarioChatGotoUrl: String? = null,
    var paidBotGotoUrl: String? = null,
    var relationRestartGotoUrl: String? = null,
    var creatorId: String? = null,
    var creatorName: String? = null,
    var linkCreatorName: String? = null,
    var createdTime: String? = null,
    var character: UserScenarioCharacter? = null,
    val scenarioType: String? = null,
    val isUnlocked: Boolean? = null,
    var canEdit: Boolean? = null,
    var levelName: String? = null,
    val levelIcon: String,
    val colors: List<String>
)
