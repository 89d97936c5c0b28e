/*
 * Wraps a scenario list with scenario and paging info; every field may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class UserScenarioListBean(
    val scenarioList: List<UserScenarioInfo>? = null,
    val scenarioInfo: ScenarioInfo? = null,
    val pageInfo: PageInfo? = null,
)
