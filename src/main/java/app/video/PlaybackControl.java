/*
 * Declares a playback controller with lifecycle calls, track selection, effect settings and
 * listener registration, reusing the listener types nested in VideoPlayer.
 */
package app.video;

import java.util.List;

import filter.MediaTrack;
import model.data.CropRegion;

public interface PlaybackControl {

    void start();
    void stop();
    void release();
    void prepare();

    /**
     * Takes a track index together with a crop region; this interface does not define what the
     * index refers to.
     */
    void selectTrack(int i, CropRegion cropRegion);

    void setEffectConfig(EffectConfig effectConfig);

    void setCompletionListener(
            VideoPlayer.CompletionListener completionListener);

    void setOnErrorListener(VideoPlayer.ErrorListener onErrorListener);

    void setOnPreparedListener(VideoPlayer.PreparedListener onPreparedListener);

    void setPositionChangedListener(
            VideoPlayer.PositionListener positionChangedListener);

    boolean isPlaying();

    interface TrackListCallback {
        void onTracksReady(List<MediaTrack> tracks);
    }
}
