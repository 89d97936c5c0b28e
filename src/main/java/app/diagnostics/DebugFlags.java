/*
 * Holds one mutable process-wide boolean switch, which starts as true.
 */
package app.diagnostics;

public class DebugFlags {


    public static boolean enabled = true;
}
