/*
 * Declares a display surface that attaches a player, shows or hides, and takes size and release
 * events.
 */
package app.video;

public interface VideoSurface {
    void attachPlayer(VideoPlayer videoPlayer);
    void show();
    void hide();
    void onVideoSizeChanged(int width, int height);
    void onRelease();
    void setOnBackgroundListener(VideoPlayer.BackgroundListener listener);
}
