/*
 * Exposes setup (listener handle, source, autoplay, loop), prepare, the duration, and the start,
 * pause and stop controls.
 */
package com.alivc.component.player.adapter;

/**
 * The background-music player that PlayerFactory hands out: the reflective external player or the
 * built-in MediaCodec decoder.
 */
public interface PlayerController {
    void setListenerHandler(long handler);

    void setDataSource(String data_source);

    void setAutoPlay(boolean autoplay);

    void setLoop(boolean loop);

    void prepare();

    long getDuration();

    void start();

    void stop();

    void pause();
}
