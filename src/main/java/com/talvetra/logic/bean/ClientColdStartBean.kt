/*
 * Carries an optional ForcedUpgrade value, null when none is present.
 */
package com.talvetra.logic.bean

data class ClientColdStartBean(
    var forcedUpgrade: ForcedUpgrade?
)
