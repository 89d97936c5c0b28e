/*
 * Bundles an admin flag, three nullable AdminCountData records and a timestamp into one value
 * object.
 */
package com.talvetra.miraimind.event

import com.talvetra.miraimind.main.bean.AdminCountData

data class AdminCountEvent(
    val isPatrolAdmin: Boolean,
    val botCard: AdminCountData?,
    val gallery: AdminCountData?,
    val chatSquare: AdminCountData?,
    val timestamp: Long,
)
