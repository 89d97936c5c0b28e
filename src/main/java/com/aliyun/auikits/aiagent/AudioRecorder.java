/*
 * Captures microphone audio as 16-bit PCM and hands it to a listener one 20 ms frame at a time,
 * tagged with the session id. The outer start first runs initRecording, which checks the record
 * permission and marks the core initialized, then startRecording, which creates the AudioRecord,
 * attaches audio effects, picks an input device, starts capture and launches a reader thread. The
 * reader blocks on reads and delivers each complete frame; stop asks it to end, joins it with a
 * two-second timeout, then releases the effects and the record. Most create, start and read
 * failures also reach onError with a SOURCE_ value, while the negative ERROR_ codes are only
 * returned.
 */
package com.aliyun.auikits.aiagent;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MicrophoneDirection;
import android.os.Build;
import android.os.Process;

import common.AudioEffects;
import common.CommonUtils;
import rtc.audio.Logger;

import java.util.Arrays;

public class AudioRecorder {
    //region: puclic constants
    public static final String TAG = "ARTCAIChatStreamRecorder";
    //endregion

    //region: nesting class
    public class RecordingCore {
        //region: constants
        public static final int SOURCE_DEFAULT_NONE = 3;
        public static final int DEFAULT_SAMPLE_RATE_KHZ = 16;
        public static final int FRAME_DURATION_MS = 20;
        /**
         * 1000 / 20 gives 50 frames per second.
         */
        public static final int FRAMES_PER_SECOND = 1000 / FRAME_DURATION_MS;
        public static final int BYTES_PER_SAMPLE = 2; // Bytes per audio sample for 16-bit signed.
        public static final long JOIN_TIMEOUT_MS = 2000L;
        //endregion

        //region: error sources and fields
        public static final int SOURCE_CREATE = 0;
        /**
         * The SOURCE_ values, not the ERROR_ codes, are what notifyError passes to onError as the
         * error code.
         */
        public static final int SOURCE_START = 1;
        public static final int SOURCE_READ = 2;

        public Context context;
        public AudioEffects audioEffects = null;
        public AudioRecord record = null;
        public RecordReadThread readerThread = null;
        public final AudioManager audioManager;
        public int audioSource = 0;
        public int sampleRate = 0;
        public int channels = 0;
        /**
         * Set by initRecording and cleared by stopRecording, or by the outer start when
         * startRecording fails, so a later start can pass initRecording's check.
         */
        public volatile boolean initialized = false;
        /**
         * Bytes in one frame, fixed at construction; the reader's buffer is exactly this size and
         * the record buffer is at least this size.
         */
        public final int frameBytes;
        //endregion

        //region: error codes
        public static final int ERROR_ALREADY_INITIALIZED = -1000;
        public static final int ERROR_NO_PERMISSION = -1001;
        public static final int ERROR_MIN_BUFFER = -1002;
        public static final int ERROR_CREATE = -1003;
        public static final int ERROR_BAD_STATE = -1004;
        public static final int ERROR_START_FAILED = -1005;
        public static final int ERROR_INTERNAL = -1006;
        //endregion

        //region: read thread implementation
        public class RecordReadThread extends Thread {
            //region: fields
            public volatile boolean running = true;
            //endregion

            public RecordReadThread(String name) {
                super(name);
            }

            /**
             * The loop sees the flag only between reads, so the thread ends after the read in
             * progress returns.
             */
            public void requestStop() {
                Logger.logDebug("[audio]::stopThread");
                this.running = false;
            }

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                Logger.logDebug("[audio]::AudioRecordThread" + CommonUtils.threadInfo());
                final int bufferSize = getFrameBytes();
                byte[] buffer = new byte[bufferSize];

                while (this.running) {
                    int numBytesRead = getRecord().read(buffer, 0 /* offsetInBytes */, bufferSize);

                    // Only complete frames are delivered and shorter reads are dropped. The
                    // listener gets the same array each time and it is zeroed right after the
                    // callback returns, so a listener that keeps the data must copy it first.
                    if (numBytesRead == buffer.length) {
                        if (listener != null) {
                            listener.onAudioData(sessionId, buffer, getChannels(), getSampleRate());
                            Arrays.fill(buffer, (byte) 0);
                        }
                    } else if (numBytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        // Other read errors are ignored and reading continues
                        this.running = false;
                        notifyError(SOURCE_READ, "AudioRecord.read failed: " + numBytesRead);
                    }
                }
                // Stop recording
                try {
                    // The record is stopped on the reader's own thread; stopRecording releases it
                    // after the join.
                    if (getRecord() != null) getRecord().stop();
                } catch (Exception ex) {
                    Logger.logDebug("[audio]::AudioRecord.stop failed: " + ex.getMessage());
                }
            }
        }
        //endregion

        //region: ctor
        public RecordingCore(Context c, int sampleRate, int channels) {
            Logger.logDebug("[audio]::ARTCAudioAIChatAudioRecord ctor start" + CommonUtils.threadInfo());
            // A null result is treated throughout as effects being unsupported.
            this.audioEffects = AudioEffects.create();
            this.audioManager = ((AudioManager) c.getSystemService(Context.AUDIO_SERVICE));
            this.context = c;
            this.audioSource = MediaRecorder.AudioSource.MIC;
            this.sampleRate = sampleRate;
            this.channels = channels;
            // For example 16000 Hz mono gives 1 * 2 * (16000 / 50) = 640 bytes and 48000 Hz stereo
            // gives 2 * 2 * 960 = 3840; the integer division drops any fraction, so 11025 Hz
            // yields 220 samples per frame.
            this.frameBytes = channels * BYTES_PER_SAMPLE * (this.sampleRate / FRAMES_PER_SECOND);
            Logger.logDebug("[audio]::ARTCAudioAIChatAudioRecord ctor end");
        }
        //endregion

        //region: public interfaces
        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannels() {
            return channels;
        }

        public int getFrameBytes() {
            return frameBytes;
        }

        public AudioRecord getRecord() {
            return record;
        }
        //endregion

        //region: internal helpers
        public final int createAudioResources() {
            // A rejected buffer size returns ERROR_MIN_BUFFER, a constructor exception
            // ERROR_CREATE and an uninitialized record ERROR_BAD_STATE, each after an onError with
            // SOURCE_CREATE and, for the last two, after releasing the record.
            Logger.logDebug("[audio]::createAudioResources start");

            int nativeRecChannels = channelMask(channels);
            int minBufferSize = AudioRecord.getMinBufferSize(
                    sampleRate,
                    nativeRecChannels,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize == AudioRecord.ERROR
                    || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                notifyError(SOURCE_CREATE, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
                return ERROR_MIN_BUFFER;
            }

            // Use twice the minimum buffer size, but at least one frame.
            int bufferSizeInBytes = Math.max(minBufferSize * 2, frameBytes);
            // For example a minimum of 1280 bytes with 640-byte frames gives max(2560, 640) =
            // 2560.
            Logger.logDebug("[audio]::AudioRecord.getMinBufferSize: " + minBufferSize
                    + ", bufferSizeInBytes: " + bufferSizeInBytes);
            try {
                record = new AudioRecord(audioSource, sampleRate, nativeRecChannels,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            } catch (Exception e) {
                notifyError(SOURCE_CREATE, "AudioRecord ctor error: " + e.getMessage());
                releaseAudioResources();
                return ERROR_CREATE;
            }

            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                notifyError(SOURCE_CREATE, "Failed to create a new AudioRecord instance");
                releaseAudioResources();
                return ERROR_BAD_STATE;
            }

            if (audioEffects != null) {
                // Effects are attached to this record's audio session, so they apply to this
                // capture only.
                audioEffects.enable(record.getAudioSessionId());
            }

            setPreferredInputDevice();

            Logger.logDebug("[audio]::createAudioResources end");
            return 0;
        }

        /**
         * Returns false when no effects object exists, otherwise whatever the effects object
         * reports.
         */
        public final boolean enableBuiltInAec(boolean enable) {
            Logger.logDebug("[audio]::enableBuiltInAEC, enable: " + enable);
            if (audioEffects == null) {
                Logger.logDebug("[audio]::Built-in AEC is not supported on this platform");
                return false;
            }

            return audioEffects.setAecEnabled(enable);
        }

        public final boolean enableBuiltInNs(boolean enable) {
            Logger.logDebug("[audio]::enableBuiltInNS, enable: " + enable);
            if (audioEffects == null) {
                Logger.logError("[audio]::Built-in NS is not supported on this platform");
                return false;
            }

            return audioEffects.setNsEnabled(enable);
        }

        /**
         * The permission is checked before the initialized flag, so a missing permission reaches
         * onError even when already initialized. On success it returns the samples per frame, for
         * example 320 at 16000 Hz, which the caller only checks for being negative.
         */
        public final int initRecording() {
            Logger.logDebug("[audio]::initRecording start, audioSource = " + audioSource
                    + ", sampleRate = " + sampleRate + ", channels = " + channels);
            if (!CommonUtils.hasPermission(context, android.Manifest.permission.RECORD_AUDIO)) {
                notifyError(SOURCE_CREATE, "RECORD_AUDIO permission is missing");
                return ERROR_NO_PERMISSION;
            }
            if (initialized) {
                Logger.logError("[audio]::initRecording error, has already initialized");
                return ERROR_ALREADY_INITIALIZED;
            }
            final int framesPerBuffer = sampleRate / FRAMES_PER_SECOND;
            initialized = true;
            Logger.logDebug("[audio]::initRecording end");
            return framesPerBuffer;
        }

        /**
         * The loop increments the counter before comparing: with a record not yet recording, the
         * first check makes it 1 and sleeps 200 ms, the second makes it 2 and exits, so there is
         * at most one wait.
         */
        public final int startRecordingInternal() {
            Logger.logDebug("[audio]::internalStartRecording start");
            try {
                record.startRecording();
            } catch (Exception e) {
                notifyError(SOURCE_START, "AudioRecord.startRecording failed: " + e.getMessage());
                return ERROR_START_FAILED;
            }
            int numberRetries = 0;
            try {
                while (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
                        && ++numberRetries < 2) {
                    CommonUtils.sleep(200L);
                }
                // The record is not released here; startRecording releases it on any nonzero
                // result.
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    notifyError(SOURCE_START, "AudioRecord.startRecording failed - incorrect state: "
                            + record.getRecordingState());
                    return ERROR_BAD_STATE;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AudioDeviceInfo routedDevice = record.getRoutedDevice();
                    if (routedDevice != null) {
                        Logger.logDebug("[audio]::startRecording, "
                                + "routed device: id: " + routedDevice.getId()
                                + " name: " + routedDevice.getProductName().toString()
                                + " type: " + routedDevice.getType()
                                + " address: " + routedDevice.getAddress());
                    }
                }
            } catch (Exception e) {
                // Exceptions while checking state or logging end in ERROR_INTERNAL without an
                // onError call.
                Logger.logDebug("[audio]::internalStartRecording error: " + e.getMessage());
                return ERROR_INTERNAL;
            }

            Logger.logDebug("[audio]::internalStartRecording end");
            return 0;
        }

        public final void releaseAudioResources() {
            Logger.logDebug("[audio]::releaseAudioResources start");
            try {
                if (record != null) {
                    record.release();
                    record = null;
                }
            } catch (Exception e) {
                Logger.logDebug("[audio]::audioRecord.release error: " + e.getMessage());
            }
            Logger.logDebug("[audio]::releaseAudioResources end");
        }

        /**
         * Logs the current preferred device and every input device, notes whether a USB headset is
         * present and picks the first built-in mic whose address is bottom. Below API 29 it
         * returns before setting a device or a direction.
         */
        public final void setPreferredInputDevice() {
            Logger.logDebug("[audio]::setPreferredInputDevice");
            if (record == null || audioManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Logger.logError("[audio]::Cannot setPreferredDevice under API 28.");
                return;
            }

            AudioDeviceInfo audioDeviceInfo = record.getPreferredDevice();
            if (audioDeviceInfo != null) {
                Logger.logDebug("[audio]::setPreferredInputDevice, "
                        + "preferredDevice device: id: " + audioDeviceInfo.getId()
                        + " name: " + audioDeviceInfo.getProductName().toString()
                        + " type: " + audioDeviceInfo.getType()
                        + " address: " + audioDeviceInfo.getAddress());
            }

            boolean has_usb_headset = false;
            boolean has_bottom_mic = false;
            AudioDeviceInfo selectedDevice = null;
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            for (AudioDeviceInfo device : devices) {
                Logger.logDebug("[audio]::setPreferredInputDevice, "
                        + "Connected device: id: " + device.getId()
                        + " name: " + device.getProductName().toString()
                        + " type: " + device.getType()
                        + " address: " + device.getAddress());
                if (device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET && !has_usb_headset) {
                    has_usb_headset = true;
                }
                // The has_bottom_mic check keeps the first match when several mics report the
                // bottom address.
                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC
                        && device.getAddress().equals("bottom")
                        && !has_bottom_mic) {
                    Logger.logDebug("[audio]::setPreferredInputDevice, "
                            + "setPreferredDevice id: " + device.getId());
                    has_bottom_mic = true;
                    selectedDevice = device;
                }
            }

            // setPreferredMicrophoneDirection needs API 29.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Logger.logError("[audio]::Cannot setPreferredMicrophoneDirection under API 29.");
                return;
            }

            // Prefer the bottom built-in mic unless a USB headset is connected.
            if (!has_usb_headset && has_bottom_mic) {
                record.setPreferredDevice(selectedDevice);
            }

            // The direction toward the user is requested on API 29 and later whether or not a
            // device was chosen.
            record.setPreferredMicrophoneDirection(MicrophoneDirection.MIC_DIRECTION_TOWARDS_USER);
        }

        /**
         * Create, start and reader launch run in that order, so the thread only reads from a
         * record that is already capturing; an exception from any step returns ERROR_START_FAILED.
         */
        public final int startRecording() {
            Logger.logDebug("[audio]::startRecording start");
            try {
                CommonUtils.assertTrue(readerThread == null);

                // On a failed start after creation the record is released here.
                int err = createAudioResources();
                if (err != 0) {
                    Logger.logError("createAudioResources, error code: " + err);
                    return err;
                }

                err = startRecordingInternal();
                if (err != 0) {
                    Logger.logError("internalStartRecording, error code: " + err);
                    releaseAudioResources();
                    return err;
                }

                readerThread = new RecordReadThread("AudioRecordJavaThread");
                readerThread.start();
            } catch (Exception ex) {
                Logger.logError("[audio]::startRecording error: " + ex.getMessage());
                return ERROR_START_FAILED;
            }

            Logger.logDebug("[audio]::startRecording end");

            return 0;
        }

        /**
         * Returns 0 even when an exception is caught, and expects the reader thread that only a
         * successful startRecording leaves behind.
         */
        public final int stopRecording() {
            Logger.logDebug("[audio]::stopRecording start");
            try {
                // Note: the code below is handling only the case when the capture
                // session is running.
                CommonUtils.assertTrue(readerThread != null);

                // Stop and join up the capture thread.
                readerThread.requestStop();
                if (!CommonUtils.joinWithTimeout(readerThread, JOIN_TIMEOUT_MS)) {
                    Logger.logError("Join of AudioRecordJavaThread timed out");
                }
                // Clearing the thread lets the next startRecording pass its assertion.
                readerThread = null;
                if (audioEffects != null) {
                    audioEffects.release();
                }
                releaseAudioResources();

                // Allow initRecording() to run again.
                initialized = false;
            } catch (Exception ex) {
                Logger.logDebug("[audio]::audioRecord.release error: " + ex.getMessage());
            }

            Logger.logDebug("[audio]::stopRecording end");
            return 0;
        }
        //endregion
    }
    //endregion

    //region: record listener
    public static class RecorderListener {

        /**
         * Default does nothing; the reader calls it on its own thread for each complete frame.
         */
        public void onAudioData(String sessionId, byte[] data, int channels, int sampleRate) {
        }

        /**
         * errorCode carries the SOURCE_ value passed to notifyError.
         */
        public void onError(String sessionId, int errorCode, String errorMsg) {
        }
    }
    //endregion

    //region: fields
    public String sessionId;
    public RecordingCore core;
    /**
     * Guards start and stop against repeated calls; set before the core runs.
     */
    public boolean recording;
    /**
     * Read by the reader for every frame and by notifyError; while unset, audio is discarded and
     * errors are only logged.
     */
    public RecorderListener listener;
    //endregion

    //region: constructors
    public AudioRecorder(Context context, int sampleRate, int channels, String sessionId) {
        this.sessionId = sessionId;
        this.core = new RecordingCore(context, sampleRate, channels);
    }
    //endregion

    //region: internal helpers
    public final int channelMask(int count) {
        return (count == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * Calls the listener synchronously on the current thread, which for read failures is the
     * reader thread.
     */
    public final void notifyError(int source, String errorMsg) {
        Logger.logError("[audio] errorCode: " + source + ", errorMsg: " + errorMsg);
        if (listener != null) {
            listener.onError(sessionId, source, errorMsg);
        }
    }
    //endregion

    //region: public interfaces
    public int getSampleRate() {
        return core.getSampleRate();
    }

    public int getChannels() {
        return core.getChannels();
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * recording is set before the core is checked; a failed initRecording or startRecording
     * clears it again.
     */
    public void start() {
        if (recording) {
            return;
        }

        recording = true;
        // initRecording returns a non-negative frame size on success, so only a negative result
        // means failure.
        if (core.initRecording() < 0) {
            recording = false;
            return;
        }
        if (core.startRecording() != 0) {
            // startRecording leaves initialized set on failure, so it is cleared here or the next
            // start would be refused by initRecording.
            core.initialized = false;
            recording = false;
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }

        recording = false;
        // core.stopRecording always returns 0, so its result is not checked.
        core.stopRecording();
    }
    //endregion
}
