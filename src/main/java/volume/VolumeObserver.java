/*
 * Tracks the music stream volume as a 0 to 1 ratio by observing every system settings change.
 * register computes and reports the current ratio, then subscribes. onChange recomputes the ratio
 * and reports only when it differs from the stored volume. The volume field is the last value
 * reported, shared by register, onChange and isChanged.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * volume observer
 * <p>
 * watches the MUSIC stream volume through changes of the system settings
 */
public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final VolumeListener listener;
    public final VolumeRatio ratioCalculator;
    public final AudioManager audioManager;

    /**
     * Last ratio delivered to the listener; onChange compares against it.
     */
    public float volume;

    public VolumeObserver(final Handler handler, final Context context, final VolumeRatio calculator, final VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        this.ratioCalculator = calculator;
        this.listener = listener;
    }

    // ------------- 注册/解注册 -------------

    public void register() {
        // Seeds the stored value and notifies once before subscribing. Without this, the first
        // callback would only come after a change, and comparisons would start from 0.
        volume = currentRatio();
        notifyListener();
        // Observes descendant URIs too. Unrelated settings changes therefore also arrive and are
        // filtered by isChanged.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }


    // ------------- Content Observer ---------

    @Override
    public void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        float value = currentRatio();
        // 音量有变动才通知
        if (isChanged(value)) {
            this.volume = value;
            notifyListener();
        }
    }


    // ------------- 其他 ----------------

    public final boolean isChanged(final float value) {
        return value != this.volume;
    }

    public final void notifyListener() {
        listener.onVolumeChanged(this.volume);
    }

    /**
     * Uses VolumeRatio, which returns 0 when current or max is not positive and caps at 1. For
     * example, 7 of 15 gives about 0.467.
     */
    public final float currentRatio() {
        int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.ratio(value, max);
    }
}
