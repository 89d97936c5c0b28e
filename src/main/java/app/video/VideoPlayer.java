/*
 * Declares a video player contract covering lifecycle, data source and display setup, renderer and
 * effect settings, and registration of listeners. Callers receive errors, completion, preparation,
 * position and size changes through single-method listener interfaces. EffectType is a
 * source-retained annotation that marks the int type passed with a source URL.
 */
package app.video;

import android.content.res.AssetFileDescriptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import filter.GiftPagerAdapter;
import filter.MediaTrack;

public interface VideoPlayer {

    int OPTION_FIRST = 1;
    int OPTION_SECOND = 2;

    void prepare();
    void start();
    void stop();
    /**
     * Takes the display as a plain Object, so this interface fixes no surface type.
     */
    void setDisplay(Object videoSurface);
    void setDataSource(AssetFileDescriptor afd, int loop);
    void setDimensions(int width, int height);
    void setSourceUrl(String path, @EffectType int type);
    void setRenderer(GiftPagerAdapter renderer);
    void setMediaSource(MediaTrack mediaTrack);
    void setEffectConfig(EffectConfig config);
    void setOnErrorListener(ErrorListener errorListener);
    void setCompletionListener(CompletionListener completionListener);
    void setOnPreparedListener(PreparedListener preparedListener);
    void setOnVideoSizeChangedListener(VideoSizeListener videoSizeListener);
    void setPositionChangedListener(PositionListener positionListener);

    interface ErrorListener {
        boolean onError(VideoPlayer videoPlayer, int what, int extra);
    }

    interface CompletionListener {
        void onCompletion();
    }

    interface PreparedListener {
        void onPrepared();
    }

    interface PositionListener {
        void onPositionChanged(long position);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface BackgroundListener {
        void onBackgroundChanged();
    }

    /**
     * With SOURCE retention the annotation is not kept in class files, so nothing can read it at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EffectType {
    }
}
