/*
 * Plays the first audio track of a media source with Android's MediaExtractor and MediaCodec on a
 * background thread. Output is paced against the real-time clock, and decoded PCM and progress go
 * to BGMPlayerEventJNI. The setters only record settings. prepare (when autoPlay is set) or start
 * calls startThread, which reopens the extractor and decoder and runs decodeLoop. pause, start and
 * stop reach the loop only through the volatile paused and stopped flags. pausedTotalMs removes
 * paused time from the pacing, and with loop set the source is reopened at the end of each pass.
 */
package com.alivc.component.player.adapter;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import com.alivc.component.player.BGMPlayerEventJNI;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

class MediaCodecPlayer implements PlayerController {

    private MediaExtractor extractor = null;
    private MediaCodec codec = null;

    private ByteBuffer[] outputBuffers = null;
    private ByteBuffer[] inputBuffers = null;

    /**
     * Uses the per-index buffer accessors of MediaCodec rather than the cached buffer arrays.
     */
    private ByteBuffer getInputBuffer(int inputBufferId){
        return codec.getInputBuffer(inputBufferId);
    }

    private ByteBuffer getOutputBuffer(int outputBufferId){
        return codec.getOutputBuffer(outputBufferId);
    }

    /**
     * Also called at the start of openDecoder, so reopening never leaves an earlier extractor
     * unreleased.
     */
    private void releaseExtractor() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    /**
     * Read only by prepare, to decide whether preparing also starts playback.
     */
    private boolean autoPlay = false;
    /**
     * Volatile because the caller's thread sets it while the decode thread reads it at the end of
     * each pass.
     */
    private volatile boolean loop = false;

    /**
     * Written by stop and pause on the caller's thread and polled by the decode thread on every
     * inner iteration.
     */
    private volatile boolean stopped = false;
    private volatile boolean paused = false;
    private Thread playThread = null;
    /**
     * Holds KEY_DURATION divided by 1000. KEY_DURATION is in microseconds, so this is
     * milliseconds; for example 180000000 becomes 180000.
     */
    private long durationUs = 0;
    private String dataSource;
    /**
     * elapsedRealtime at the last pause, used by start to measure how long playback was paused.
     */
    private long pauseTimeMs = 0;
    /**
     * Sum of paused milliseconds since the last reopen, subtracted from the clock when pacing
     * output.
     */
    private long pausedTotalMs = 0;

    /**
     * Defaults used until openDecoder reads them from the track format.
     */
    private int sampleRate = 44100;
    private int channelCount = 2;
    private int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * No decoder is set up here; startThread opens one when playback begins.
     */
    public MediaCodecPlayer(Context context) {
        if(false == isSupported()) {
            return;
        }

    }

    /**
     * Each outer iteration is one pass through the source. The inner loop feeds one compressed
     * sample, then drains every decoded buffer that is ready. A non-zero errorStep ends playback
     * with an error event.
     */
    private void decodeLoop() {
        int errorStep = 0;
        String errorInfo = "";
        for (;;) {
            int sampleSize = 0;
            long audioTimestamp = 0L;
            long startWhen = 0L;
            long sampleTime = 0L;

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Wall-clock anchor for timestamp 0 of this pass. It is taken again for each looped
            // pass.
            startWhen = SystemClock.elapsedRealtime();
            for (;;) {
                if(stopped || codec == null) {
                    break;
                }

                // While paused, the loop sleeps 1 ms and polls again. An interrupt ends the pass
                // with error -1.
                if(paused) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        errorStep = -1;
                        errorInfo = "sleep failed";
                        break;
                    }
                }

                // Waits up to 10000 microseconds for a free input buffer. On timeout the result is
                // negative, so nothing is fed and the loop goes straight to draining.
                int inputBufferId = codec.dequeueInputBuffer(10000);
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = getInputBuffer(inputBufferId);
                    if (inputBuffer == null){
                        continue;
                    }
                    inputBuffer.clear();
                    // readSampleData returns -1 at end of stream. Any size of zero or less breaks
                    // the inner loop and ends the pass.
                    sampleSize = extractor.readSampleData(inputBuffer, 0);
                    sampleTime = extractor.getSampleTime();
                    if (sampleSize > 0) {
                        // Every sample is queued with presentation time 0, which is why a zero
                        // output timestamp falls back to the extractor's sample time below.
                        codec.queueInputBuffer(inputBufferId, 0, sampleSize, 0, 0);
                        extractor.advance();
                    } else {
                        break;
                    }
                }

                int outputBufferId;

                // Drains until the codec has no ready output, so decoded data does not pile up
                // between inputs.
                for (;;) {
                    //再次获取数据，如果没有数据输出则输入更多数据
                    outputBufferId = codec.dequeueOutputBuffer(info, 10000);
                    // Any negative result stops draining. This includes try-again-later and the
                    // format or buffer change notices, which are all negative constants.
                    if (outputBufferId < 0) {
                        break;
                    }
                    // An empty buffer is returned to the codec before leaving the drain loop.
                    if (info.size <= 0) {
                        codec.releaseOutputBuffer(outputBufferId, false);
                        break;
                    }

                    // 获取解码后的ByteBuffer
                    ByteBuffer buffer = getOutputBuffer(outputBufferId);

                    byte[] outData = new byte[info.size];
                    if (buffer == null) {
                        errorStep = -4;
                        errorInfo = "getOutputBuffer pcmData failed";
                        break;
                    }
                    buffer.get(outData);
                    // 清空缓存
                    buffer.clear();
                    audioTimestamp = info.presentationTimeUs;
                    if (audioTimestamp == 0) {
                        audioTimestamp = sampleTime;
                    }
                    // Pacing example: startWhen 10000, timestamp 500000 µs gives 500 ms. With the
                    // clock at 10300 and pausedTotalMs 100, the sleep is 10500 - 10200 = 300 ms.
                    long timestampMs = audioTimestamp / 1000;
                    long sleepTime = (startWhen + timestampMs) - (SystemClock.elapsedRealtime() - pausedTotalMs);
                    if (sleepTime > 0) {
                        SystemClock.sleep(sleepTime);
                    }

                    BGMPlayerEventJNI.onPlayProgressEvent(timestampMs);

                    // The frame count assumes 2 bytes per sample per channel; for example 4096
                    // bytes of stereo gives 1024.
                    BGMPlayerEventJNI.onRenderAudioFrameEvent(new byte[][]{outData}, audioTimestamp, 1, info.size/channelCount/2 , channelCount, sampleRate);

                    // The buffer goes back to the codec only after its bytes were copied into
                    // outData.
                    codec.releaseOutputBuffer(outputBufferId, false);
                }
                if(stopped) {
                    break;
                }
            }
            // The codec is torn down after every pass. Looping builds a new one through reopen.
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }

            if(errorStep != 0) {
                BGMPlayerEventJNI.onErrorEvent(errorStep, errorInfo, "");
                break;
            }
            else if(loop && !stopped) {
                // reopen resets the pause bookkeeping and builds a new extractor and codec. On
                // failure openDecoder has already sent its own error event, and errorStep -1 makes
                // the state report below fire.
                if(false == reopen()) {
                    errorStep = -1;
                    break;
                }
            }
            else {
                break;
            }
        }
        // The extractor outlives the passes and is released only once decoding is finished.
        releaseExtractor();
        if(!stopped) {
            // Stopped abnormally, report the state change
            if(errorStep != 0) {
                BGMPlayerEventJNI.onStateChangedEvent(6);
            }
        }

    }

    /**
     * Scans tracks in order and selects the first whose MIME starts with "audio". Format keys are
     * read from every track visited, including non-audio tracks before it, so a key the audio
     * track lacks keeps the last value seen. On any exception it reports error -1 and returns
     * false.
     */
    private boolean openDecoder() {
        //获取AudioExtractor, prepare
        try {
            releaseExtractor();
            extractor = new MediaExtractor();
            extractor.setDataSource(dataSource);
            String mimeType = null;
            int trackIndex = -1;
            MediaFormat format = null;
            for (int index = 0; index < extractor.getTrackCount(); index++) {
                format = extractor.getTrackFormat(index);
                if(format.containsKey(MediaFormat.KEY_MIME))
                    mimeType = format.getString(MediaFormat.KEY_MIME);
                if (format.containsKey(MediaFormat.KEY_DURATION))
                    durationUs = format.getLong(MediaFormat.KEY_DURATION)/1000;
                if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT))
                    channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE))
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                if(format.containsKey(MediaFormat.KEY_PCM_ENCODING))
                    pcmEncoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);

                if (mimeType.startsWith("audio")) {
                    trackIndex = index;
                    new StringBuilder().append("Found audio index ").append(trackIndex);
                    break;
                }
            }

            if (trackIndex == -1) {
                BGMPlayerEventJNI.onErrorEvent(-1, "No audio track found in this data source", "");
                return false;
            } else {
                // Selecting the track makes readSampleData return samples from that track only.
                extractor.selectTrack(trackIndex);

                // The decoder is created for the track's MIME type and configured with its format,
                // with no output surface and no flags, then started.
                codec = MediaCodec.createDecoderByType(mimeType);
                codec.configure(format, null, null, 0);

                codec.start();
                outputBuffers = codec.getOutputBuffers();
                inputBuffers = codec.getInputBuffers();
            }
        } catch (IOException e) {
            e.printStackTrace();
            new StringBuilder().append("Exception occurred, error=").append(e.toString());
            BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("Exception occurred, error=").append(e.toString());
            BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
            return false;
        }

        return true;
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Waits for any previous decode thread to end before reopening, since both use the same codec
     * and extractor fields.
     */
    private void startThread() {
        if(playThread != null) {
            try {
                playThread.join();
                playThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                BGMPlayerEventJNI.onErrorEvent(-1, "Thread joined failed", "");
            }
        }

        // When opening fails, the freshly created extractor is released and no thread is started.
        if(false == reopen()) {
            releaseExtractor();
            return;
        }

        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BGMPlayerEventJNI.onStateChangedEvent(3);
                try {
                    MediaCodecPlayer.this.decodeLoop();
                } catch (Exception e) {
                    e.printStackTrace();
                    BGMPlayerEventJNI.onErrorEvent(-1, e.getMessage(), e.getLocalizedMessage());
                }
            }
        }, "BGMPlayerPlatformAPI");
        playThread.start();
    }

    /**
     * Clears both flags so a stopped player can run again. pause totals restart at 0 because
     * decodeLoop takes a fresh startWhen.
     */
    private boolean reopen() {
        paused = false;
        stopped = false;
        pauseTimeMs = 0;
        pausedTotalMs = 0;

        return openDecoder();
    }

    @Override
    public void setListenerHandler(long handler) {
        BGMPlayerEventJNI.setListenerHandler(handler);
    }

    @Override
    public void setDataSource(String data_source) {
        dataSource = data_source;
    }

    @Override
    public void setAutoPlay(boolean autoplay) {
        autoPlay  = autoplay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Without autoPlay, prepare does nothing and playback waits for start.
     */
    @Override
    public void prepare() {
        if(autoPlay) {
            startThread();
        }
    }

    /**
     * Milliseconds despite the field's name. It is 0 until a source has been opened.
     */
    @Override
    public long getDuration() {
        return durationUs;
    }

    /**
     * Resuming adds the pause length to the total; for example, paused at 5000 and resumed at 7000
     * adds 2000. Otherwise a new thread starts if playback was stopped or no live thread exists,
     * and a running, unpaused player is left as it is.
     */
    @Override
    public void start() {
        if(paused) {
            paused = false;
            long paused_duration_ms = SystemClock.elapsedRealtime() - pauseTimeMs;
            pausedTotalMs += paused_duration_ms;

            BGMPlayerEventJNI.onStateChangedEvent(3);
        }
        else if(stopped || playThread == null || !playThread.isAlive()) {
            startThread();
        }
    }

    /**
     * Only raises the flag and does not join the thread. The decode loop sees it at its next check
     * and releases the codec itself.
     */
    @Override
    public void stop() {
        paused = false;
        pauseTimeMs = 0;
        pausedTotalMs = 0;
        stopped = true;
        BGMPlayerEventJNI.onStateChangedEvent(5);
    }

    /**
     * The decode thread idles in 1 ms sleeps until start clears the flag.
     */
    @Override
    public void pause() {
        paused = true;
        pauseTimeMs = SystemClock.elapsedRealtime();
        BGMPlayerEventJNI.onStateChangedEvent(4);
    }
}
