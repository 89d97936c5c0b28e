/*
 * Integer mode constants with the values 0, 1 and 3, held in a companion object.
 */
package app.constants2

internal class Constants {
    companion object {
        const val MODE_NONE = 0
        const val MODE_SINGLE = 1
        const val MODE_TRIPLE = 3
    }
}
