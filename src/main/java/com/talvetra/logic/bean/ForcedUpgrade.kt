/*
 * Groups a nullable switch flag, md5, upgradeUrl and a required upgradeVersion.
 */
package com.talvetra.logic.bean

data class ForcedUpgrade(
    var bswitch: Boolean?,
    var md5: String?,
    var upgradeUrl: String?,
    var upgradeVersion: Int,
)
