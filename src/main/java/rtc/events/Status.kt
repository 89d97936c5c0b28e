/*
 * Singletons wrapping fixed integer codes, read through value; each code appears once.
 */
package rtc.events

sealed class Status(val value: Int){
    object Status2 : Status(2)

    object Status1 : Status(1)

    object Status0 : Status(0)

    object Status5 : Status(5)

    object Status3 : Status(3)
}
