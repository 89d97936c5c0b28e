/*
 * One static method with an empty body; calling it has no effect.
 */
package app.time;

public final class ClockUtils2 {
    public static void doNothing() {
    }
}
