/*
 * Plays a video through a render graph and a chain of GPU filters, and forwards size, position,
 * completion and error events to listeners the caller sets. Setters for the data source, effect
 * config and dimensions must run before start, which runs prepareSource on the task executor.
 * prepareSource creates the graph and video source, reads metadata, and wires the source to a
 * first filter, a FilterChain for most source types, the effect pipeline and the output filter;
 * then it registers this player on the source and starts it. Methods that reach the pipeline do
 * nothing until it exists, while setDisplay needs the renderer to be built already. When playback
 * ends, the graph is released after a short delay on the main thread.
 */
package app.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import effect.AlphaFilter;
import effect.AlphaMixFilter;
import effect.EffectItem;
import effect.EffectPipeline;
import gpu.filter.FilterChain;
import effect.ItemRenderer;
import effect.OutputFilter;
import filter.BaseFilter;
import filter.PlainFilter;
import graph.RenderGraph;
import graph.RenderTarget;
import app.log.Logger;
import media.MediaSource;
import media.VideoSource;
import model.data.LayerInfo;
import model.data.VectorData;
import task.TaskExecutor;

public class EffectPlayer implements VideoPlayer, MediaSource.OnCompletionListener, MediaSource.OnVideoSizeChangedListener,
        MediaSource.OnPositionListener, MediaSource.OnErrorListener {
    public Context context;
    public Uri uri;
    public int sourceType;
    public CompletionListener onCompletionListener;
    public VideoSizeListener onVideoSizeListener;
    public PositionListener onPositionListener;
    public ErrorListener onErrorListener;
    public PreparedListener onPreparedListener;

    /**
     * Duration in ms taken from metadata; it keeps its earlier value, zero at first, when the
     * duration cannot be read.
     */
    public long duration;
    public EffectConfig effectConfig;
    public AssetFileDescriptor fileDescriptor;
    /**
     * Zero means not yet known; readMetadata fills a zero size from metadata or with a default.
     */
    public int videoWidth;
    public int videoHeight;
    public RenderGraph renderer;
    public VideoSource source;
    public EffectPipeline pipeline;
    public OutputFilter audioSink;
    public BaseFilter filter;
    public FilterChain filterChain;

    public EffectPlayer(Context context) {
        this.context = context;
    }


    @Override
    public void start() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // prepare and the prepared callback both run on the executor thread, so the
                // listener must switch threads itself if it needs the main one.
                prepare();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    @Override
    public void setPositionChangedListener(PositionListener onPositionListener) {
        this.onPositionListener = onPositionListener;
    }

    @Override
    public void stop() {
        if (source != null && renderer != null) {
            if (filter != null) {
                renderer.removeNode(filter, source.toString());
            }
            renderer.removeNode(pipeline, source.toString());
            renderer.removeNode(audioSink, source.toString());
            renderer.release();
            source.stop();
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void buildEffectChain(VectorData param) {
        // If the precision is missing or is not highp, mediump or lowp, the filter and chain built
        // here fall back to mediump.
        filter = new AlphaMixFilter();
        if (param != null && param.getValues() != null) {
            ((AlphaMixFilter) filter).setMixValues(param.getValues());
        }
        ((AlphaMixFilter) filter).precision = EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump";
        filter.setSize(videoWidth, videoHeight);
        List<LayerInfo> layers = null;
        if (effectConfig != null && effectConfig.effectInfo != null) {
            layers = effectConfig.effectInfo.getLayers();
        }
        // FilterChain gets the effect's layers, or null when there is no effect info, plus flagB
        // and the graph.
        filterChain = new FilterChain(
                layers, effectConfig != null && effectConfig.flagB, renderer);
        filterChain.propagateKey(EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump");
        // The links run from source to alpha mix filter, FilterChain, pipeline and output filter;
        // source, pipeline, output filter and renderer must already exist, and prepareSource
        // creates them first.
        source.addTarget(filter);
        filter.addTarget(filterChain);
        filterChain.addTarget(pipeline);
        pipeline.addTarget(audioSink);
    }

    /**
     * Same wiring as buildEffectChain, used when the config has no mix settings, with an
     * AlphaFilter that takes no mix values.
     */
    public final void buildDefaultChain() {
        filter = new AlphaFilter();
        ((AlphaFilter) filter).precision = EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump";
        filter.setSize(videoWidth, videoHeight);
        List<LayerInfo> layers = null;
        if (effectConfig != null && effectConfig.effectInfo != null) {
            layers = effectConfig.effectInfo.getLayers();
        }
        filterChain = new FilterChain(
                layers, effectConfig != null && effectConfig.flagB, renderer);
        filterChain.propagateKey(EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump");
        source.addTarget(filter);
        filter.addTarget(filterChain);
        filterChain.addTarget(pipeline);
        pipeline.addTarget(audioSink);
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd, int sourceType) {
        this.fileDescriptor = fd;
        this.sourceType = sourceType;
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setDisplay(Object surface) {
        // Uses renderer without a check, so this must be called after prepare.
        renderer.setDisplay(surface);
    }

    @Override
    public void onPlaybackComplete(MediaSource mediaPlayer) {
        // Release and the completion callback run on the main thread after a 100 ms delay, so the
        // listener is always called on that thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseInternal();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        }, 100L);
    }


    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        this.onVideoSizeListener = listener;
    }

    @Override
    public void setDimensions(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void onVideoSizeChanged(MediaSource mediaPlayer, int width, int height, int pixelSarNum, int pixelSarDen) {
        if (onVideoSizeListener != null) {
            // type 1 sources are scaled by the mix settings, or else shown at half the decoded width
            if (sourceType == 1) {
                int w = width;
                int h = height;
                // Worked case: a 1440x1280 decode with values[6] at 0.5 and values[7] at 1.0
                // reports 720x1280; each int *= float step truncates toward zero. Mix settings
                // whose values are not exactly eight entries leave the size unchanged.
                if (effectConfig != null && effectConfig.effectInfo != null && effectConfig.effectInfo.getMixSettings() != null) {
                    float[] values = effectConfig.effectInfo.getMixSettings().getValues();
                    if (values != null && values.length == 8) {
                        w *= values[6];
                    }
                    if (values != null && values.length == 8) {
                        h *= values[7];
                    }
                } else {
                    // Without mix settings only the width is halved, so 1440x1280 is reported as
                    // 720x1280.
                    w = width / 2;
                }
                onVideoSizeListener.onVideoSizeChanged(w, h);
            } else {
                onVideoSizeListener.onVideoSizeChanged(width, height);
            }
        }
    }

    @Override
    public void onPositionUpdate(long ms) {
        Logger.debug("EffectPlayer", "pos : " + ms);
        if (onPositionListener != null) {
            onPositionListener.onPositionChanged(ms);
        }
        // The listener gets the position first; the pipeline, once prepared, then gets the same
        // time.
        if (pipeline != null) {
            pipeline.updatePosition(ms);
        }
    }

    @Override
    public void setMediaSource(EffectItem source) {
        if (pipeline != null) {
            pipeline.addItem(source);
        }
    }

    @Override
    public void setSourceUrl(String stringUri, int sourceType) {
        // An empty string leaves the earlier uri and sourceType as they were.
        if (TextUtils.isEmpty(stringUri)) {
            return;
        }
        this.uri = Uri.parse(stringUri);
        this.sourceType = sourceType;
    }

    @Override
    public void setRenderer(ItemRenderer renderer) {
        if (pipeline != null) {
            pipeline.setRenderer(renderer);
        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        // Returns true only when a listener is set and it reports the error as handled.
        return onErrorListener != null && onErrorListener.onError(this, errorCode, extra);
    }

    @Override
    public void prepare() {
        prepareSource();
    }

    @Override
    public void setEffectConfig(EffectConfig info) {
        this.effectConfig = info;
    }

    @Override
    public void setOnErrorListener(ErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /**
     * Besides what stop does, this also removes the FilterChain node and clears every listener on
     * the source, so no more events reach this player. It uses source whenever renderer is set,
     * which holds because prepareSource creates both.
     */
    public final void releaseInternal() {
        if (renderer != null) {
            if (filter != null) {
                renderer.removeNode(filter, source.toString());
            }
            renderer.removeNode(filterChain, source.toString());
            renderer.removeNode(pipeline, source.toString());
            renderer.removeNode(audioSink, source.toString());
            renderer.release();
            source.stop();
            source.setOnPositionListener(null);
            source.setOnCompletionListener(null);
            source.setOnVideoSizeChangedListener(null);
            source.setOnErrorListener(null);
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads duration and size. Any failure, including a null path or missing metadata, falls back
     * to 720x1280 for sizes not already set and leaves duration as before.
     */
    public final void readMetadata(String path) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String tmpDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String tmpWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String tmpHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Duration is assigned before the sizes are parsed, so a failure in the width or
            // height parse still keeps the new duration.
            duration = Long.parseLong(tmpDuration);
            // For type 1 sources only the width is halved, so a 1440x1280 file gives 720x1280.
            int w = sourceType == 1 ? Integer.parseInt(tmpWidth) / 2 : Integer.parseInt(tmpWidth);
            int h = Integer.parseInt(tmpHeight);
            // sizes set through setDimensions take priority
            if (videoWidth == 0 && w > 0) {
                videoWidth = w;
            }
            if (videoHeight == 0 && h > 0) {
                videoHeight = h;
            }
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
            if (videoWidth == 0) {
                videoWidth = 720;
            }
            if (videoHeight == 0) {
                videoHeight = 1280;
            }
        }
    }

    public final void prepareSource() {
        renderer = new RenderGraph();
        renderer.setActive(true);
        // With no uri, or a uri with no path, the asset file descriptor is used; readMetadata then
        // gets a null path, and the sizes fall back to the defaults unless setDimensions supplied
        // them.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            source = new VideoSource(context, fileDescriptor);
        } else {
            source = new VideoSource(context, uri.toString());
        }
        renderer.addSource(source);
        RenderTarget audioRender = renderer.createTarget(source);
        source.setTarget(audioRender);

        // Looping follows the effect info and is off when there is none.
        source.setLooping(effectConfig != null && effectConfig.effectInfo != null && effectConfig.effectInfo.isLoopOn());

        pipeline = new EffectPipeline(context);
        pipeline.precision = EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump";
        // Metadata must be read before the duration goes to the pipeline and before any filter
        // size is set, since both use the values it fills.
        readMetadata(uri != null ? uri.getPath() : null);
        pipeline.setDuration(duration);

        audioSink = new OutputFilter();
        audioSink.precision = EffectConfig.hasPrecision(effectConfig) ? effectConfig.precision : "mediump";
        audioSink.setSize(videoWidth, videoHeight);
        // A tile size is applied only when both dimensions are non-zero.
        if (effectConfig != null && effectConfig.tileWidth != 0 && effectConfig.tileHeight != 0) {
            audioSink.setTileSize(effectConfig.tileWidth, effectConfig.tileHeight);
        }

        // An all-zero clear colour, alpha included, leaves uncovered pixels transparent.
        audioSink.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // Type 2 sources skip the alpha filters and FilterChain and go through a PlainFilter
        // straight to the pipeline; for other types the mix settings choose between the two alpha
        // chains.
        if (sourceType == 2) {
            filter = new PlainFilter();
            filter.setSize(videoWidth, videoHeight);
            source.addTarget(filter);
            filter.addTarget(pipeline);
            pipeline.addTarget(audioSink);
        } else if (effectConfig != null && effectConfig.effectInfo != null && effectConfig.effectInfo.getMixSettings() != null) {
            buildEffectChain(effectConfig.effectInfo.getMixSettings());
        } else {
            buildDefaultChain();
        }

        // These listeners are set before start is called, so events raised once playback starts
        // reach this player.
        source.setOnPositionListener(this);
        source.setOnCompletionListener(this);
        source.setOnVideoSizeChangedListener(this);
        source.setOnErrorListener(this);

        source.start();
    }
}
