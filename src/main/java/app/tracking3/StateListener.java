/*
 * Callback that receives one of the four state codes for an id.
 */
package app.tracking3;

public interface StateListener {

    int STATE_STARTED = 1;
    int STATE_PAUSED = 2;
    int STATE_RESUMED = 3;
    int STATE_STOPPED = 4;

    void setState(String sid, int state);


}
