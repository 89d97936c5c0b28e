/*
 * A FrameLayout that plays a video URL into a TextureView kept under a cover ImageView. Each play
 * call releases any current player, creates a new DefaultVideoPlayer, builds a fresh TextureView,
 * sets the stored listener, looping and headers on the player, and starts playback. The texture
 * listener gives the first SurfaceTexture to the player and hides the cover when a frame arrives.
 * Size callbacks recompute the texture transform from scaleType. Releasing resets the size, can
 * show the cover, frees the player, removes the texture view and releases the held SurfaceTexture.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import player.DefaultVideoPlayer;

import config.PlayerConfig;

import scale.PlayerSize;
import scale.ScaleMatrixHelper;

import source.PlaybackSource;

public class VideoView extends FrameLayout implements VideoPlayer.VideoSizeListener, VideoPlayer.VideoInfoListener {
    public TextureView textureView;
    public ImageView coverView;
    public VideoPlayer player;
    /**
     * Only the values 25, 4 and 2 change the cover's scale type or produce a texture transform;
     * any other value leaves both unchanged.
     */
    public int scaleType;
    public int videoWidth, videoHeight;
    public VideoPlayer.StateChangedListener stateChangedListener;
    /**
     * Starts true because the cover view is visible from construction, so the first frame update
     * hides it.
     */
    public boolean coverShown = true;
    /**
     * Owned here rather than by the view, because onSurfaceTextureDestroyed returns false; only
     * releaseSurfaceTexture frees it.
     */
    public SurfaceTexture surfaceTexture;
    public String userAgent = null;
    public String cookie = null;
    public boolean loopPlay = true;

    public VideoView(Context context) {
        super(context);
        initCoverView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    public final void initTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // If a texture is already held, it is put back into the view so frames keep going
                // to the same texture, and the player is not given the new one.
                if (surfaceTexture != null) {
                    if (textureView.getSurfaceTexture() != surfaceTexture) {
                        textureView.setSurfaceTexture(surfaceTexture);
                    }
                } else {
                    // The player must be non-null here, which holds because playInternal creates
                    // the player before calling initTextureView.
                    surfaceTexture = surface;
                    player.setSurfaceTexture(surface);
                }
            }
            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }
            @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { return false; }
            @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // The flag limits hiding to the first frame update after the cover was shown.
                if (coverShown) {
                    hideCoverView();
                }
            }
        });
        // Index 0 puts the texture below the cover view, which the constructor added first.
        if(getChildAt(0)!=textureView){
            addView(textureView, 0);
        }
    }

    public final void initCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    @Override public void onVideoSizeChanged(VideoPlayer player, int width, int height, int mode, int mode1) {
        // Only a real size change recomputes the transform; releasePlayer zeroes both sizes, so a
        // new video's first non-zero report always triggers it.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            updateTextureTransform(width, height);
        }
    }

    @Override public void onVideoSize(VideoPlayer player, int width, int height) {
        MDLog.d("CosmosPlayer","Video width="+width+" height="+height);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer(boolean showCover) {
        videoWidth = 0;
        videoHeight = 0;
        if (showCover) {
            showCoverView();
        }
        if (player != null) {
            // The player is paused before release and then dropped, so the getters and controls
            // fall back to their null-player results.
            player.pause();
            player.release();
            player = null;
        }
        // The texture view is discarded; the next play builds a new one.
        removeView(textureView);
        // Needed because the view does not release the texture itself when it is destroyed.
        releaseSurfaceTexture();
    }

    public final void showCoverView() {
        coverShown = true;
        coverView.setVisibility(View.VISIBLE);
    }

    public final void hideCoverView() {
        coverView.setVisibility(View.GONE);
        coverShown = false;
    }

    public void playVideo(String url) {
        // Clears headers so values from an earlier playWithHeaders call are not sent with this
        // URL.
        userAgent = null;
        cookie = null;
        play(url, null);
    }

    public void play(String url, String postId) {
        // Whether an ad plays comes from PlayerConfig, not from the caller.
        playWithCallback(url, postId, PlayerConfig.INSTANCE.isAdEnabled());
    }

    public void playWithHeaders(String url, String userAgent, String cookie) {
        this.userAgent = userAgent;
        this.cookie = cookie;
        play(url, null);
    }

    public void playInternal(String url, String postId, boolean playAd, String userAgent,
                            PlaybackSource... sources) {
        // An empty URL leaves the current player running untouched.
        if (TextUtils.isEmpty(url)) return;
        if (player != null) {
            // Released without showing the cover, so the cover keeps its current visibility during
            // the switch.
            releasePlayer(false);
        }

        new StringBuilder().append("VideoPlayItemFragment playVideo ").append(url);
        player = new DefaultVideoPlayer();
        // Built after the player exists, because the surface listener calls
        // player.setSurfaceTexture.
        initTextureView();
        if (stateChangedListener != null) player.setOnStateChangedListener(stateChangedListener);
        player.setLooping(loopPlay);
        player.setOnVideoSizeChangedListener(this);
        player.setOnVideoInfoListener(this);
        // Headers come from the fields, while the userAgent parameter goes separately to play;
        // playWithCallback always passes null for it.
        player.setHeaders(this.userAgent, this.cookie);
        // An empty postId is passed as null.
        if (!TextUtils.isEmpty(postId)) {
            player.play(url, postId, playAd, userAgent, sources);
        } else {
            player.play(url, null, playAd, userAgent, sources);
        }
    }

    public void playWithCallback(String url, String postId, boolean playAd,
                                    PlaybackSource... sources) {
        playInternal(url, postId, playAd, null, sources);
    }

    public void playLooped(String url,boolean enableAd){
        playWithCallback(url,null, enableAd);
    }
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setLoopPlay(boolean loop) {
        this.loopPlay = loop;
        // Stored for later players and also applied to a current one.
        if (player != null) player.setLooping(loopPlay);
    }

    public void setMuteMode(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    /**
     * The listener is saved for the next player, and a current player gets it at once.
     */
    public void setOnStateChangedListener(VideoPlayer.StateChangedListener onStateChangedListener) {
        if (player != null) {
            player.setOnStateChangedListener(onStateChangedListener);
        }
        this.stateChangedListener = onStateChangedListener;
    }

    /**
     * Only the cover's scale is set here; the texture follows on the next size change through
     * updateTextureTransform.
     */
    public void setScaleType(int mode) {
        this.scaleType = mode;
        if (mode == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (mode == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (mode == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public void setUserAgnet(String ua){
        userAgent=ua;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void stop() {
        releasePlayer(true);
    }

    /**
     * For a 1080x1920 view and 1920x1080 video, scx is 0.5625 and scy is 1.778. Mode 25 uses the
     * maximum and passes 3.16 and 1.0, while mode 4 uses the minimum and passes 1.0 and 0.316.
     * Mode 2 passes 1 and 1.
     */
    public final void updateTextureTransform(int videoWidth, int videoHeight) {
        // Prevents division by zero before the video size is known.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        int width = getWidth(), height = getHeight();
        PlayerSize playerSize = new PlayerSize(width, height);
        PlayerSize videoSize = new PlayerSize(videoWidth, videoHeight);
        ScaleMatrixHelper helper = new ScaleMatrixHelper(playerSize, videoSize);
        Matrix matrix = null;
        switch (scaleType) {
            case 25:
                float scx = (float) width / videoWidth;
                float scy = (float) height / videoHeight;
                float max = Math.max(scx, scy);
                matrix = helper.createMatrix(max / scx, max / scy, 25);
                break;
            case 4:
                scx = (float) width / videoWidth;
                scy = (float) height / videoHeight;
                float min = Math.min(scx, scy);
                matrix = helper.createMatrix(min / scx, min / scy, 4);
                break;
            case 2:
                matrix = helper.createMatrix(1, 1, 2);
                break;
        }
        // Any scaleType other than 25, 4 or 2 leaves the current transform in place.
        if (matrix != null) {
            textureView.setTransform(matrix);
        }
    }

    public ImageView getCoverView(){
        return this.coverView;
    }



    /**
     * The field is cleared so a later texture callback stores and hands over a new texture instead
     * of reusing a released one.
     */
    public final void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
