/*
 * Drives several keyframe tracks together: update passes the same progress fraction to every added
 * track, in the order they were added.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationTimeline {
    public List<KeyframeTrack> tracks = new ArrayList<>();

    public void addTrack(KeyframeTrack track) {
        tracks.add(track);
    }

    public void update(float progress) {
        for (KeyframeTrack track : tracks) {
            track.interpolate(progress);
        }
    }
}
