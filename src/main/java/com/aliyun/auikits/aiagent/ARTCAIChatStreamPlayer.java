/*
 * Plays raw PCM audio through an Android AudioTrack as the bytes arrive. Callers feed bytes with
 * appendPcm into a shared in-memory buffer, and a writer thread repeatedly drains the whole buffer
 * and writes it to the track with blocking writes. start reports Init, creates the track, starts
 * it playing, launches the writer and reports Playing; stop hands the track to the writer, which
 * stops, flushes and releases it on exit, and reports Stopped. After markEndOfStream the writer
 * calls stop itself once it finds the buffer empty, and each state change goes to an optional
 * listener on whichever thread made it.
 */
package com.aliyun.auikits.aiagent;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

import rtc.audio.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ARTCAIChatStreamPlayer {
    //region: constants
    public static final String TAG = "ARTCAIChatStreamPlayer";
    public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    //endregion

    public class AudioTrackPlayer {
        //region: fields
        public AudioTrack track;
        public int sampleRate;
        public int channelConfig;
        public ARTCAIChatStreamDataType dataType;
        public TrackWriteThread writerThread;
        /**
         * Turns true only after the track was created, started playing and the writer launched;
         * the outer start reads it to learn whether startPlayback succeeded.
         */
        public boolean started = false;
        public final AudioManager audioManager;
        //endregion

        //region: error codes
        public static final int ERROR_BAD_PARAM = -2000;
        public static final int ERROR_NO_MEMORY = -2001;
        /**
         * startPlayback only tests createTrack and playTrack for a nonzero result and reports
         * Failed, so the exact code goes no further.
         */
        public static final int ERROR_CREATE_FAILED = -2002;
        public static final int ERROR_UNINITIALIZED = -2003;
        public static final int ERROR_PLAY_FAILED = -2004;
        public static final int ERROR_WRITE_FAILED = -2005;
        //endregion

        public AudioTrackPlayer(Context context, int srate, int channels,
                                ARTCAIChatStreamDataType dataType) {
            this.sampleRate = srate;
            this.channelConfig = channels;
            this.dataType = dataType;
            this.audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        }

        /**
         * Uses the platform's minimum buffer size for this rate, mask and encoding as the track
         * buffer; for example 1 channel with Int16 data gives CHANNEL_OUT_MONO and
         * ENCODING_PCM_16BIT, and any other count gives stereo. Both failure codes are returned
         * after releaseTrack, so on failure track is null.
         */
        public final int createTrack() {
            int nativeChannleConfig =
                    (channelConfig == 1) ? AudioFormat.CHANNEL_OUT_MONO
                            : AudioFormat.CHANNEL_OUT_STEREO;
            // Only Float32 selects float samples; Int16, and also a null data type, fall through
            // to 16-bit PCM.
            int nativeDataFormat = (dataType != ARTCAIChatStreamDataType.Float32) ? AudioFormat.ENCODING_PCM_16BIT
                    : AudioFormat.ENCODING_PCM_FLOAT;
            int sizeInBytes = AudioTrack.getMinBufferSize(sampleRate, nativeChannleConfig,
                    nativeDataFormat);

            try {
                // Both branches build the track with the encoding computed above.
                if (supportsAudioAttributes()) {
                    track = createTrackModern(sampleRate, nativeChannleConfig, sizeInBytes);
                } else {
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, nativeChannleConfig,
                            nativeDataFormat, sizeInBytes, AudioTrack.MODE_STREAM);
                }
            } catch (Exception e) {
                releaseTrack();
                return ERROR_CREATE_FAILED;
            }

            // The track must be initialized before it can be used
            if (track == null || track.getState() != AudioTrack.STATE_INITIALIZED) {
                releaseTrack();
                return ERROR_UNINITIALIZED;
            }

            return 0;
        }

        /**
         * Marks the output as media usage with speech content and lets the platform generate a new
         * session id; the encoding follows the same Float32 rule as createTrack.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final AudioTrack createTrackModern(int sampleRate, int nativeChannleConfig, int recommendBufferSize) {
            return new AudioTrack(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build(),
                    new AudioFormat.Builder()
                            .setEncoding((dataType != ARTCAIChatStreamDataType.Float32)
                                    ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_FLOAT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(nativeChannleConfig)
                            .build(),
                    recommendBufferSize,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE);
        }

        /**
         * Its ownTrack field is set when the thread object is constructed, which startPlayback
         * does after createTrack and playTrack, so it keeps that session's track even after the
         * player's field is cleared.
         */
        public class TrackWriteThread extends Thread {
            public volatile boolean running = true;
            /**
             * The track of the session that started this thread.
             */
            private final AudioTrack ownTrack = track;

            public TrackWriteThread(String name) {
                super(name);
            }

            public void requestStop() {
                this.running = false;
            }

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                Logger.logDebug("[audio]::AudioTrackThread: " + describeThread());
                // Holds the length of the last non-empty chunk across passes, whereas bytesWritten
                // starts at 0 every pass.
                int writeSize = 0;

                while (this.running) {
                    int bytesWritten = 0;
                    try {
                        // Takes everything appended since the previous pull as one array, so the
                        // chunk size depends on how often appendPcm runs; null means the buffer
                        // was empty.
                        byte[] pcm = pullPcm();

                        if (pcm != null && pcm.length > 0) {
                            writeSize = pcm.length;
                            if (supportsAudioAttributes()) {
                                // AudioTrack.write(ByteBuffer audioData, int sizeInBytes, int writeMode)
                                // needs API Level 21
                                bytesWritten =
                                        writeBuffer(
                                                ownTrack,
                                                ByteBuffer.wrap(pcm),
                                                writeSize);
                            } else {
                                // Use write with byte array for Lower Android versions
                                bytesWritten =
                                        writeBytes(
                                                ownTrack,
                                                ByteBuffer.wrap(pcm),
                                                writeSize);
                            }
                        } else {
                            // Stop once the buffer is drained after the end of the stream was marked
                            if (pcm == null && endOfStream) {
                                // Runs on the writer thread itself: stop requests this thread to
                                // end and reports Stopped, so the loop exits after this pass and
                                // the cleanup below releases the track.
                                ARTCAIChatStreamPlayer.this.stop();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Failure (-3) is fatal and ends the loop.
                    if (bytesWritten != writeSize && bytesWritten == AudioTrack.ERROR_INVALID_OPERATION) {
                        // An empty pass leaves bytesWritten at 0, which may differ from a stale
                        // writeSize such as 640 but is not -3, so the loop continues; Failed is
                        // reported on this thread.
                        this.running = false;
                        setState(ARTCAIChatStreamState.Failed);
                    }
                }

                // Stop, flush and release run on this thread after the loop, on the track this
                // thread was started with; each call sits in its own try so that a failure in one
                // does not skip the others.
                try {
                    if (ownTrack != null) ownTrack.stop();
                } catch (Exception ex) {
                    // Ignored
                }
                try {
                    if (ownTrack != null) ownTrack.flush();
                } catch (Exception ex) {
                    //ignored
                }
                try {
                    if (ownTrack != null) ownTrack.release();
                } catch (Exception ex) {
                    //ignored
                }
            }

            /**
             * Returns the byte count written or the track's negative error code, and 0 without
             * writing when the track or buffer is null or the size is not positive.
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public final int writeBuffer(AudioTrack audioTrack, ByteBuffer byteBuffer,
                                    int sizeInBytes) {
                if (audioTrack == null || byteBuffer == null || sizeInBytes <= 0) {
                    return 0;
                }
                int bytesWritten =
                        audioTrack.write(byteBuffer, sizeInBytes, AudioTrack.WRITE_BLOCKING);
                return bytesWritten;
            }

            /**
             * Writes from the backing array starting at its array offset, which is 0 for a buffer
             * made by ByteBuffer.wrap, with the same 0 result for null or non-positive input.
             */
            public final int writeBytes(AudioTrack audioTrack, ByteBuffer byteBuffer, int sizeInBytes) {
                if (audioTrack == null || byteBuffer == null || sizeInBytes <= 0) {
                    return 0;
                }

                // Explicit byte array write for versions below Lollipop
                int bytesWritten =
                        audioTrack.write(byteBuffer.array(), byteBuffer.arrayOffset(), sizeInBytes);
                return bytesWritten;
            }
        }

        /**
         * Locks pcmBuffer, the same lock appendPcm takes, then copies all buffered bytes and
         * resets the buffer; for example 960 buffered bytes come back as one 960-byte array and
         * leave the buffer empty.
         */
        public final byte[] pullPcm() {
            synchronized (pcmBuffer) {
                if (pcmBuffer.size() <= 0) {
                    return null;
                }

                byte[] bytes = pcmBuffer.toByteArray();
                pcmBuffer.reset();
                return bytes;
            }
        }

        public final int playTrack() {
            try {
                track.play();
            } catch (Exception e) {
                releaseTrack();
                return ERROR_PLAY_FAILED;
            }
            return 0;
        }

        public final void releaseTrack() {
            try {
                if (track != null) {
                    track.release();
                    track = null;
                }
            } catch (Exception e) {
                // Ignored
            }
        }

        /**
         * Synchronized with stopPlayback so the two do not interleave. The writer is created last
         * because it captures the track at construction; on a create or play failure Failed is
         * reported, started stays false and a later call can retry.
         */
        public synchronized void startPlayback() {
            if (started) {
                return;
            }

            int err = createTrack();
            if (err != 0) {
                setState(ARTCAIChatStreamState.Failed);
                return;
            }
            err = playTrack();
            if (err != 0) {
                setState(ARTCAIChatStreamState.Failed);
                return;
            }

            writerThread = new TrackWriteThread("AudioTrackJavaThread");
            writerThread.start();
            started = true;
        }

        /**
         * Does not join the writer thread; a running writer thread releases its own track after
         * its stop and flush.
         */
        public synchronized void stopPlayback() {
            started = false;
            if (writerThread != null) {
                writerThread.requestStop();
                // The writer thread owns the track from here and releases it when it exits.
                track = null;
            }
            // After a handover releaseTrack finds null and does nothing; with no writer thread it
            // releases any track the player still holds.
            writerThread = null;
            releaseTrack();
        }
    }

    //region: public access and helpers
    public static String describeThread() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static boolean supportsAudioAttributes() {
        return sdkVersion >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }
    //endregion

    //region: public state enum
    public enum ARTCAIChatStreamState {Init, Playing, Stopped, Failed}
    //endregion

    //region: stream data types
    public enum ARTCAIChatStreamDataType {Int16, Float32}
    //endregion

    //region: fields
    public AudioTrackPlayer track;
    /**
     * Shared by appendPcm on the caller's thread and pullPcm on the writer thread, and also their
     * lock. stop does not clear it, so bytes appended while stopped are played after the next
     * start.
     */
    public ByteArrayOutputStream pcmBuffer = new ByteArrayOutputStream();
    /**
     * Called synchronously on the thread that changes state: the caller of start or stop, or the
     * writer for end-of-stream stops and write failures.
     */
    public StateListener listener;
    public ARTCAIChatStreamState state;
    /**
     * Reset by stop, so a mark made in one session does not end a later one.
     */
    public boolean endOfStream;
    public boolean paused;
    public boolean started;
    //endregion

    //region: constructors
    public ARTCAIChatStreamPlayer(Context context, int sampleRate, int channels, ARTCAIChatStreamDataType dataType) {
        this.track = new AudioTrackPlayer(context, sampleRate, channels, dataType);
    }
    //endregion

    //region: public interfaces
    public void markEndOfStream() {
        endOfStream = true;
    }

    public final void setState(ARTCAIChatStreamState state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Can be called before start; bytes accumulate until the writer pulls them, and an IOException
     * is reported as Failed instead of being thrown.
     */
    public void appendPcm(byte[] pcm) {
        try {
            synchronized (pcmBuffer) {
                pcmBuffer.write(pcm);
            }
        } catch (IOException e) {
            setState(ARTCAIChatStreamState.Failed);
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Init is reported first; Playing follows only when startPlayback succeeds, otherwise Failed
     * is the last state and a later call can retry.
     */
    public void start() {
        if (started) {
            return;
        }

        started = true;
        setState(ARTCAIChatStreamState.Init);
        track.startPlayback();
        // startPlayback returns nothing, so success is read from the inner flag; on failure it has
        // already reported Failed.
        if (!track.started) {
            started = false;
            return;
        }
        setState(ARTCAIChatStreamState.Playing);
    }

    /**
     * Does nothing unless started, so a later call, such as the writer's end-of-stream stop after
     * a manual stop, has no effect.
     */
    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        endOfStream = false;
        track.stopPlayback();
        setState(ARTCAIChatStreamState.Stopped);
    }
    //endregion

    public static class StateListener {
        public void onStateChanged(ARTCAIChatStreamState state) {
        }
    }
}
