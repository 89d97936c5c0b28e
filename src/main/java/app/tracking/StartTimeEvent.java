/*
 * Timed event carrying a start time, which is stored through putLong under the key
 * wolfgame_start_time.
 */
package app.tracking;

public class StartTimeEvent extends TimedEvent {

    public static final String START_TIME_TYPE = "wolfgame_start_time";

    public long startTime;

    /**
     * Returns a constant, so the value is already valid when LogEvent's constructor calls this
     * before any subclass field is set.
     */
    @Override
    public String getType() {
        return START_TIME_TYPE;
    }

    @Override
    public void onRecord() {
        putLong(START_TIME_TYPE, startTime);
    }

    public StartTimeEvent() {
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return String.format("canrecord: %b, record: %s", canRecord(), toJson().toString());
    }
}
