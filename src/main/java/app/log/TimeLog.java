/*
 * Times work on the wall clock and logs each step through Logger.warn under "TimeLog_" plus the
 * tag: a begin line, then at each split the time since the previous split or start, then the total
 * at end. Every method returns at once while Logger.isEnabled() is false.
 */
package app.log;

public class TimeLog {

    public static final String DEFAULT_LABEL = "d";

    public long lastTime;

    public long startTime;

    public String tag;

    /**
     * Chained assignment: tag and label both start as "d", so the one-label constructor, or a
     * disabled two-argument one, keeps tag "d".
     */
    public String label = tag = DEFAULT_LABEL;

    public String tagPrefix = "TimeLog_";

    public TimeLog(String label) {
        start(label);
    }

    public TimeLog(String tag, String label) {
        if (!Logger.isEnabled())
            return;
        this.tag = tag;
        start(label);
    }

    public final void start(String label) {
        if (!Logger.isEnabled())
            return;
        long time = System.currentTimeMillis();
        startTime = time;
        lastTime = time;
        this.label = label;
        Logger.warn(tagPrefix + tag, label + ": begin");
    }

    public void restart(String label) {
        if (!Logger.isEnabled())
            return;
        start(label);
    }

    public void split(String splitLabel) {
        if (!Logger.isEnabled())
            return;
        long time = System.currentTimeMillis();
        Logger.warn(tagPrefix + tag, label + ":\t" + (time - lastTime) + " ms" + ", " + splitLabel);
        lastTime = time;
    }

    public void end() {
        if (!Logger.isEnabled())
            return;
        long time = System.currentTimeMillis();
        Logger.warn(tagPrefix + tag, label + ": end, " + (time - startTime) + " ms");
    }

}
