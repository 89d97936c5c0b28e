// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) player interface.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {
    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    enum Option { VideoBitrate, AudioBitrate }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    PlayerConfig getConfig();

    void setMute(boolean mute);

    boolean isMute();

    void setSurface(Surface surface);

    void surfaceChanged();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void prepare();

    void start();

    void pause();

    void release();

    /** The current bitrate as a Float for a bitrate option, or null before the stream is known. */
    Object getOption(Option option);
}
