/*
 * Contract for managing conflicts between video features: checking, requesting and releasing
 * access, and reporting state. DefaultImpls provides static helpers that fill in default arguments
 * for conflictWith and stopOtherService.
 */
package app.support2;

import android.content.Context;

import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig;

import org.jetbrains.annotations.NotNull;

public interface VideoConflictManager {
    void release();

    void stopOtherService(boolean shutdown);

    boolean conflictWith(@NotNull VideoConflictConfig.BusinessType videoBusinessType, boolean isContinue);

    void reset();

    boolean requestAccess(boolean isContinue);

    void showNotice(@NotNull Context context, @NotNull String message);

    boolean isActive();

    boolean isBlockedBy(@NotNull VideoConflictConfig.BusinessType type);

    boolean isRunning();

    /**
     * Each helper throws UnsupportedOperationException when handler is non-null, and otherwise
     * forwards to the manager.
     */
    final class DefaultImpls {
        public static boolean conflictWith$default(VideoConflictManager manager, VideoConflictConfig.BusinessType type,
                boolean isContinue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: conflictWith");
            }
            // Bit 2 of mask marks isContinue as left out, and it then defaults to true. For
            // example, mask 2 calls conflictWith(type, true).
            return manager.conflictWith(type, (mask & 2) != 0 ? true : isContinue);
        }

        public static void stopOtherService$default(VideoConflictManager manager, boolean shutdown, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopOtherService");
            }
            // Bit 1 of mask marks shutdown as left out, and it then defaults to false. For
            // example, mask 1 calls stopOtherService(false).
            manager.stopOtherService((mask & 1) != 0 ? false : shutdown);
        }
    }
}
