/*
 * Opens video recording, editing and preview screens, reports duration and progress values as
 * floats, and reads results out of returned Intents. DefaultImpls bridges calls to openVideoRecord
 * when the flags argument is left out.
 */
package app.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.talvetra.android.router.momo.business.VideoRecordParam;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoRouter {
    void openVideoRecord(@NotNull Context ctx, @NotNull  VideoRecordParam param, int flags);


    void openVideoEdit(@NotNull Activity ctx, int requestCode, @NotNull List<? extends Parcelable> videos, int startIndex, int count);

    void openPreview(@NotNull Context ctx, @Nullable  ArrayList<? extends Parcelable> videos, int index);

    float getDuration();

    float getProgress();

    float getMinDuration();

    float getMaxDuration();

    @NotNull List<String> getResultPaths(@NotNull Intent intent);

    /**
     * Like getResultPaths, this reads from the Intent a screen returns, but it yields QueryParams
     * entries.
     */
    @NotNull List<QueryParams> getSelectedVideos(@NotNull Intent ctx);

    void saveVideoMeta(@NotNull String path, @NotNull String meta);

    final class DefaultImpls {
        // The 4 bit of mask marks flags as omitted, in which case -1 is passed instead.
        public static void openVideoRecordWithDefaults(VideoRouter router, Context ctx, VideoRecordParam param, int flags, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this bridge
            // rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openVideoRecord");
            }
            // With mask 4 and flags 8, openVideoRecord receives -1; with mask 0 it receives 8. No
            // other mask bit changes the value passed.
            router.openVideoRecord(ctx, param, (mask & 4) != 0 ? -1 : flags);
        }
    }
}
