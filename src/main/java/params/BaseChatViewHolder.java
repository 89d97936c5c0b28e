/*
 * Implementers write their own parameter values onto the engine they are given.
 */
package params;

import com.aliyun.android.libqueen.aiobasic.QueenEngine;

/**
 * The beauty parameters handed to the beauty effector, which applies them to its engine before
 * each frame.
 */
public interface BaseChatViewHolder {
    void applyTo(QueenEngine engine);
}
