/*
 * Receives the new volume value whenever it changes.
 */
package volume;

/**
 * volume listener
 */
public interface VolumeListener {

    void onVolumeChanged(float volume);

}
