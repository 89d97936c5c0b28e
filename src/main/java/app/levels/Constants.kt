/*
 * Defines three compile-time integer codes: 0, 1 and 3.
 */
package app.levels

/**
 *
 * @Desc : Constants
 */

class Constants {
    companion object {
        const val CODE_A = 0
        const val CODE_B = 1
        const val CODE_C = 3
    }
}
