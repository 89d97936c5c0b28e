/*
 * Contract for tracking fee state per type string: setting and reading fee times, checking the
 * current fee type, and the last automatic fee time.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoFeeManager {
    /**
     * videoFeetype is duplicated in Companion, and both copies must keep the same value.
     */
    @NotNull
    String videoFeetype = "fee_video";
    Companion COMPANION = Companion.INSTANCE;

    void setCurTypeFee(@NotNull String timeStamp, @NotNull String label, @NotNull String type);

    @Nullable
    Object getCurTypeFeeSummary(@NotNull String type);

    boolean isCurTypeFee(@NotNull String type);

    long getLastAutoFeeTime();

    boolean setFeeType(@NotNull DownloadManager.TaskHandle bean);

    void setFeeTime(@NotNull String type, long time);

    long getFeeTime(@NotNull String type);

    boolean isEnableListenBatteryOnLow();

    final class Companion {
        @NotNull
        public static final String videoFeetype = "fee_video";
        public static final Companion INSTANCE = new Companion();
    }
}
