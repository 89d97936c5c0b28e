// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) factory. The player it makes
// hands the work on to media3's ExoPlayer, which the registry serves.
package com.aliyun.player;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new ExoAliPlayer(context);
    }

    private static final class ExoAliPlayer implements AliPlayer {
        private final ExoPlayer player;
        private final PlayerConfig config = new PlayerConfig();
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private OnPreparedListener preparedListener;
        private OnErrorListener errorListener;
        private boolean prepared;

        ExoAliPlayer(Context context) {
            player = new ExoPlayer.Builder(context).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY && !prepared) {
                        prepared = true;
                        if (preparedListener != null) preparedListener.onPrepared();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (errorListener != null) errorListener.onError(new ErrorInfo(error.errorCode, error.getMessage()));
                }
            });
        }

        @Override
        public void setDataSource(UrlSource source) {
            player.setMediaItem(MediaItem.fromUri(source.getUri()));
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            // Only stored and read back, so the picture is never scaled by it, unlike the SDK,
            // where the mode sets how the video fits its view.
            scaleMode = mode;
        }

        @Override
        public ScaleMode getScaleMode() {
            return scaleMode;
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setMute(boolean mute) {
            player.setVolume(mute ? 0f : 1f);
        }

        @Override
        public boolean isMute() {
            return player.getVolume() == 0f;
        }

        @Override
        public void setSurface(Surface surface) {
            player.setVideoSurface(surface);
        }

        /**
         * Empty here, while in the SDK this call tells the player that the surface's size changed
         * so that it redraws to fit.
         */
        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void prepare() {
            prepared = false;
            player.prepare();
        }

        @Override
        public void start() {
            player.play();
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void release() {
            player.release();
        }

        @Override
        public Object getOption(Option option) {
            Format format = option == Option.VideoBitrate ? player.getVideoFormat() : player.getAudioFormat();
            return format == null || format.bitrate == Format.NO_VALUE ? null : (float) format.bitrate;
        }
    }
}
