/*
 * Holds three integer kind codes, 0, 1 and 3, as compile-time constants.
 */
package constants

class GotoConstants {
    companion object {
        const val KIND_ZERO: Int = 0
        const val KIND_ONE: Int = 1
        const val KIND_THREE: Int = 3
    }
}
