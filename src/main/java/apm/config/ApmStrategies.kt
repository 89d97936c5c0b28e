/*
 * Maps each VersionType to a preset of feature switches: Release turns off every monitor and arm32
 * trimming, Beta turns off only SQL lint and energy, and Debug keeps the defaults, with everything
 * on.
 */
package apm.config

import com.mm.radar.VersionType

/**
 * Type codes that ApmStrategy.openTypes reports for each enabled monitor.
 */
const val TYPE_ONE = 1
const val TYPE_TWO = 2
const val TYPE_THREE = 3
const val TYPE_FOUR = 4
const val TYPE_FIVE = 5

fun createReleaseStrategy() = ApmStrategy(
    anrOpen = false,
    lagOpen = false,
    pageLaunchTimeOpen = false,
    memoryLeakOpen = false,
    memoryAlertOpen = false,
    sqlLintOpen = false,
    ioLeakOpen = false,
    energyOpen = false,
    threadNumOpen = false,
    trimArm32Memory = false
)

fun createBetaStrategy() = ApmStrategy(
    sqlLintOpen = false,
    energyOpen = false
)

fun createDebugStrategy() = ApmStrategy()

fun strategyFor(versionType: VersionType): ApmStrategy {
    return when (versionType) {
        VersionType.Release -> createReleaseStrategy()
        VersionType.Beta -> createBetaStrategy()
        VersionType.Debug -> createDebugStrategy()
    }
}
