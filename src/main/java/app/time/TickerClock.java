/*
 * Final subclass of ClockBase that declares no members of its own.
 */
package app.time;

public final class TickerClock extends ClockBase {
}
