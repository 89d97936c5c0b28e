/*
 * Bundles a page of user scenarios with paging info and a separate ScenarioInfo.
 */
package com.talvetra.miraimind.profile.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.PageInfo
import com.talvetra.miraimind.account.bean.ScenarioInfo
import com.talvetra.miraimind.account.bean.UserScenarioInfo

/**
 * All three fields default to null, so each may be missing.
 */
@Keep
data class BotInfoScenarioListBean(
    val scenarioList: List<UserScenarioInfo>? = null,
    val scenarioInfo: ScenarioInfo? = null,
    val pageInfo: PageInfo? = null
)
