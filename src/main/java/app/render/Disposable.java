/*
 * Handle to work that can be awaited from Kotlin coroutines, checked with isDisposed and ended
 * with dispose.
 */
package app.render;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Disposable {

    /**
     * Compiled form of a suspending function.
     */
    @o.a_2
    @Nullable
    Object await(@NotNull Continuation<? super Unit> continuation);

    boolean isDisposed();

    void dispose();
}
