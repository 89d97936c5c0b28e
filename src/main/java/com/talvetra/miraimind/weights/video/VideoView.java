/*
 * Plays video through a MediaPlayer onto a TextureView and forwards player and surface events to
 * optional listeners. The player is created or reset in initPlayer, which setDataSource and
 * setRawSource call, and it is set to null by release. Most methods check for a null player and do
 * nothing, so callers need to set a source before they prepare or start. When the texture becomes
 * available it is wrapped in a Surface and handed to the player, and start hands it over again. A
 * change in video size runs updateTransform, which builds a scaling matrix from the view size, the
 * video size and scalableType.
 */
package com.talvetra.miraimind.weights.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.log.Log4Android;

import videoscale.Size;
import videoscale.VideoScaler;

import java.io.IOException;

public class VideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null until initPlayer runs and null again after release.
     */
    public MediaPlayer player;
    /**
     * Set in onSurfaceTextureAvailable and cleared in onSurfaceTextureDestroyed; start attaches it
     * to the player if it is present.
     */
    public Surface surface;
    public VideoListener videoListener;
    public StateListener stateListener;
    public ScaleListener scaleListener;
    public int scalableType = 4;
    public String url;
    /**
     * When true, onDetachedFromWindow releases the player.
     */
    public boolean autoRelease = true;
    public boolean mute = false;

    public interface VideoListener {
        void onSurfaceUpdated();

        void onSurfaceAvailable();

        void onSurfaceDestroyed();

        void onError3(int what);
    }

    public interface StateListener {
        void onStart();
        void onPause();
        void onRelease();
    }

    public interface ScaleListener {
        void onScaleChanged();
    }

    public VideoView(Context context) {
        this(context, null);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setSurfaceTextureListener(this);
    }

    /**
     * Every other constructor chains down to this one, so the view always registers itself as its
     * own SurfaceTextureListener; the repeated calls in the other constructors set the same
     * listener again.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, boolean autoRelease) {
        this(context, null);
        setSurfaceTextureListener(this);
        // Assigned after the chained constructors finish, so it overrides the field's default of
        // true.
        this.autoRelease = autoRelease;
    }

    /**
     * The first call creates the player and registers the size listener that drives
     * updateTransform. Later calls reset the existing player to its idle state so a new data
     * source can be set. The mute flag is applied only when the player is created.
     */
    public void initPlayer() {
        setSurfaceTextureListener(this);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnVideoSizeChangedListener(this);
            if (mute)
                player.setVolume(0, 0);
        } else {
            player.reset();
        }
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Reports false when there is no player or when the player is in a state where isPlaying
     * throws.
     */
    public boolean isPlaying() {
        if (player == null)
            return false;
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            Log4Android.getInstance().error(e);
        }
        return false;
    }

    /**
     * Without a player the call returns early, so the flag keeps its old value. Muting sets both
     * channels to 0 and unmuting sets them to full volume 1.
     */
    public void setMute(boolean mute) {
        if (player == null)
            return;
        this.mute = mute;
        if (mute) {
            player.setVolume(0, 0);
        } else {
            player.setVolume(1, 1);
        }
    }

    /**
     * onPause still fires when there is no player, but it does not fire if pause throws.
     */
    public void pause() {
        try {
            if (player != null)
                player.pause();
            if (stateListener != null) {
                stateListener.onPause();
            }
        } catch (IllegalStateException e) {
            Log4Android.getInstance().error(e);
        }
    }

    /**
     * Prepares synchronously, and exceptions reach the caller; with no player the listener is
     * never set or called.
     */
    public void prepare(MediaPlayer.OnPreparedListener l) throws IOException, IllegalStateException {
        if (player != null) {
            player.setOnPreparedListener(l);
            player.prepare();
        }
    }

    /**
     * If prepareAsync throws an IllegalStateException it is dropped, so the prepared listener
     * never fires.
     */
    public void prepareAsync(MediaPlayer.OnPreparedListener l) {
        try {
            if (player != null) {
                player.setOnPreparedListener(l);
                player.prepareAsync();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Returns 0 with no player; a paused player reports the position it stopped at.
     */
    public int getCurrentPosition() {
        int result = 0;
        try {
            if (player != null) {
                result = player.getCurrentPosition();
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Unlike getCurrentPosition, any exception from the player reaches the caller.
     */
    public int getDuration() {
        if (player != null)
            return player.getDuration();
        return 0;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getVideoHeight() {
        if (player == null)
            return 0;
        return player.getVideoHeight();
    }

    public int getVideoWidth() {
        if (player == null)
            return 0;
        return player.getVideoWidth();
    }

    /**
     * Stops the player if it is playing, then resets it, releases it and drops it. onRelease fires
     * only when all of these steps succeed; if one throws, the exception is logged and the player
     * field may stay non-null.
     */
    public void release() {
        if (player == null)
            return;
        try {
            if (isPlaying()) {
                stop();
            }
            player.reset();
            player.release();
            player = null;
            if (stateListener != null) {
                stateListener.onRelease();
            }
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
    }

    /**
     * Keeps the same player instance, unlike release.
     */
    public void reset() {
        if (player == null)
            return;
        if (isPlaying()) {
            stop();
        }
        try {
            player.reset();
        } catch (IllegalStateException e) {
            Log4Android.getInstance().error(e);
        }
    }

    /**
     * A seek is ignored unless the player is playing, so a paused video cannot be repositioned
     * here.
     */
    public void seekTo(int msec) {
        if (isPlaying())
            player.seekTo(msec);
    }

    public void seekToWithMode(int msec, int mode) {
        if (isPlaying()) {
            // The seekTo overload that takes a mode needs API 26; older devices seek with the
            // default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(msec, mode);
            } else {
                player.seekTo(msec);
            }
        }
    }

    public void setDataSource(String url) {
        try {
            initPlayer();
            // The url is stored before setDataSource, so getUrl returns it even if setting the
            // source fails, because any Throwable is ignored.
            this.url = url;
            player.setDataSource(url);
        } catch (Throwable e) {
        }
    }

    public void setLooping(boolean looping) {
        if (player != null)
            player.setLooping(looping);
    }

    /**
     * These setters act only on the current player; if they are called before setDataSource or
     * setRawSource, or after release, the listener is not kept.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        if (player != null)
            player.setOnBufferingUpdateListener(l);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        if (player != null)
            player.setOnCompletionListener(l);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        if (player != null)
            player.setOnErrorListener(l);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        if (player != null)
            player.setOnInfoListener(l);
    }

    public void setOnVideoScaleListener(ScaleListener l) {
        scaleListener = l;
    }

    /**
     * Does not update url, so getUrl still returns the previous string source.
     */
    public void setRawSource(Uri uri) {
        try {
            initPlayer();
            player.setDataSource(getContext(), uri);
        } catch (IOException e) {
        }
    }

    public void setScalableType(int type) {
        this.scalableType = type;
        // Takes effect at once for a loaded video; with no player both sizes are 0 and
        // updateTransform changes nothing.
        updateTransform(getVideoWidth(), getVideoHeight());
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setVideoListener(VideoListener l) {
        videoListener = l;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null)
            player.setVolume(leftVolume, rightVolume);
    }

    public void setWakeMode(Context context, int mode) {
        if (player != null)
            player.setWakeMode(context, mode);
    }

    public void start() {
        if (player != null) {
            try {
                // Attaches the surface again before every start, which covers a texture that
                // became available after the player was created.
                if (surface != null)
                    player.setSurface(surface);
                player.start();
                if (stateListener != null) {
                    stateListener.onStart();
                }
            } catch (IllegalStateException e) {
                Log4Android.getInstance().error(e);
            }
        }
    }

    public void stop() {
        try {
            if (player != null)
                player.stop();
        } catch (IllegalStateException e) {
            Log4Android.getInstance().error(e);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoRelease) {
            release();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (videoListener != null) {
            videoListener.onError3(what);
        }
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is also called.
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps each SurfaceTexture that becomes available; the previous one was
        // released in onSurfaceTextureDestroyed.
        this.surface = new Surface(surface);
        if (videoListener != null) {
            videoListener.onSurfaceAvailable();
        }
        if (player != null) {
            player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoListener != null) {
            videoListener.onSurfaceDestroyed();
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning false means the TextureView does not release the SurfaceTexture itself, so it
        // is released here after the wrapping Surface.
        surface.release();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (videoListener != null) {
            videoListener.onSurfaceUpdated();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // onScaleChanged fires only when updateTransform returns true, not every time the
        // transform is applied.
        if (updateTransform(width, height)) {
            if (scaleListener != null) {
                scaleListener.onScaleChanged();
            }
        }
    }

    // Applies the scaling matrix; returns true when the video's aspect ratio is not 4:3.
    public final boolean updateTransform(int width, int height) {
        boolean changedSize = false;
        // If either dimension is zero, the transform is left as it was and the method returns
        // false.
        if (width != 0 && height != 0) {
            // Uses the view's current layout size, which is 0 by 0 before the first layout pass.
            Size viewSize = new Size(getWidth(), getHeight());
            Size videoSize = new Size(width, height);
            VideoScaler videoScaler = new VideoScaler(viewSize, videoSize);
            Matrix matrix = videoScaler.getScaledMatrix(scalableType);
            // A null matrix leaves whatever transform was set before.
            if (matrix != null) {
                setTransform(matrix);
            }
            // The float ratios are compared exactly. A 1920x1080 video gives 1.777 against 1.333,
            // so the result is true; a 640x480 video gives exactly 1.333, so the result is false.
            changedSize = 4.0f / 3.0f != (float) width / (float) height;
        }
        return changedSize;
    }
}
