/*
 * Contract for starting and pausing playback.
 */
package app.support2;

public interface Playable {
    void play();

    void pause();
}
