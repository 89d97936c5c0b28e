/*
 * Declares a dialog queue contract plus a static helper that picks a default showNext flag from a
 * bit mask and forwards it to reset(boolean).
 */
package app.dialogqueue;

import com.talvetra.miraimind.dialogqueue.PriorityDialog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DialogQueue {

    /**
     * 加入队列
     */
    void add(@NotNull PriorityDialog dialog);

    void addAll(@NotNull List<PriorityDialog> dialogs);

    void tryShowNext();

    void reset(boolean showNext);

    default void reset() {
        reset(true);
    }

    void removeById(@NotNull String tag);

    void removeByPage(@NotNull String tag);

    void clear();

    // dismiss 的默认参数：mask 第一位置位时 showNext 取 true
    static void dismissWithDefaults(DialogQueue queue, boolean showNext, int mask, Object marker) {
        // A non-null marker is rejected. With mask 1, showNext becomes true whatever was passed;
        // with mask 0, the passed value is kept.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dismiss");
        }
        queue.reset((mask & 1) != 0 ? true : showNext);
    }

    final class DefaultImpls {
        /**
         * Forwards unchanged to the interface's static helper.
         */
        public static void dismissWithDefaults(DialogQueue queue, boolean showNext, int mask, Object marker) {
            DialogQueue.dismissWithDefaults(queue, showNext, mask, marker);
        }
    }
}
