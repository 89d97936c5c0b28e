/*
 * Immutable feature switches, one per monitor plus arm32 trimming and debug logging, all on by
 * default except debugLog. isAllDisabled checks the monitor switches, openTypes turns five of them
 * into type codes, and merge ORs two strategies together.
 */
package apm.config


data class ApmStrategy(
    @JvmField val anrOpen: Boolean = true,
    @JvmField val lagOpen: Boolean = true,
    @JvmField val pageLaunchTimeOpen: Boolean = true,
    @JvmField val memoryLeakOpen: Boolean = true,
    @JvmField val memoryAlertOpen: Boolean = true,
    @JvmField val sqlLintOpen: Boolean = true,
    @JvmField val ioLeakOpen: Boolean = true,
    @JvmField val energyOpen: Boolean = true,
    @JvmField val threadNumOpen: Boolean = true,
    @JvmField val trimArm32Memory: Boolean = true,
    val debugLog: Boolean = false
) {
    /**
     * Declared in the body, so equals, hashCode, copy and merge ignore it, and every new or merged
     * strategy starts false.
     */
    var configured: Boolean = false

    /**
     * trimArm32Memory and debugLog are not counted, so this returns true when all monitors are
     * off, even if trimming is on.
     */
    fun isAllDisabled(): Boolean {
        return !anrOpen && !lagOpen && !pageLaunchTimeOpen && !memoryLeakOpen
                && !memoryAlertOpen && !sqlLintOpen && !ioLeakOpen
                && !energyOpen && !threadNumOpen
    }

    /**
     * Codes follow this fixed check order: with lag and ANR on, the result is [1, 3].
     */
    fun openTypes(): Array<Int> {
        val types = ArrayList<Int>()
        if (lagOpen) types += TYPE_ONE
        if (pageLaunchTimeOpen) types += TYPE_TWO
        if (anrOpen) types += TYPE_THREE
        if (memoryAlertOpen) types += TYPE_FOUR
        if (memoryLeakOpen) types += TYPE_FIVE
        return types.toTypedArray()
    }

    /**
     * A switch is on if either side has it on; debugLog comes only from the receiver.
     */
    fun merge(other: ApmStrategy) = ApmStrategy(
        anrOpen = anrOpen || other.anrOpen,
        lagOpen = lagOpen || other.lagOpen,
        pageLaunchTimeOpen = pageLaunchTimeOpen || other.pageLaunchTimeOpen,
        memoryLeakOpen = memoryLeakOpen || other.memoryLeakOpen,
        memoryAlertOpen = memoryAlertOpen || other.memoryAlertOpen,
        sqlLintOpen = sqlLintOpen || other.sqlLintOpen,
        ioLeakOpen = ioLeakOpen || other.ioLeakOpen,
        energyOpen = energyOpen || other.energyOpen,
        threadNumOpen = threadNumOpen || other.threadNumOpen,
        trimArm32Memory = trimArm32Memory || other.trimArm32Memory,
        debugLog = debugLog
    )
}
