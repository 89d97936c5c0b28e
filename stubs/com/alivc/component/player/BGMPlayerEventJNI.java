// Stands in for the Aliyun live SDK's (com.alivc.component, not served) bridge that hands
// background-music player events to its native mixer. No native mixer is here, so the events end
// here.
package com.alivc.component.player;

public final class BGMPlayerEventJNI {
    private BGMPlayerEventJNI() {
    }

    public static void setListenerHandler(long handler) {
    }

    public static void onStateChangedEvent(int state) {
    }

    public static void onErrorEvent(int code, String message, String extra) {
    }

    public static void onPlayProgressEvent(long position) {
    }

    public static boolean onRenderAudioFrameEvent(byte[][] data, long pts, int format, int samples, int channels, int sampleRate) {
        return false;
    }
}
