/*
 * Contract for handing a finished image request's result to a TransitionTarget. It takes a
 * continuation so implementations may suspend, and NONE points to NoneTransition's shared
 * instance.
 */
package app.transition;

import androidx.annotation.MainThread;

import coroutine.Continuation2;

import kotlin.jvm.JvmField;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import render.AdvancedImageViewModel;

@api.Suspendable
public interface Transition2 {

    @NotNull
    public static final Transition2.Companion COMPANION = Companion.INSTANCE;

    @NotNull
    @JvmField
    public static final Transition2 NONE = NoneTransition.INSTANCE;

    /**
     * Annotated for the main thread, so callers should invoke it there.
     */
    @Nullable
    @MainThread
    public Object transform(@NotNull TransitionTarget target, @NotNull AdvancedImageViewModel result, @NotNull Continuation2<? super Unit> continuation);

    public static final class Companion {
        public static final Transition2.Companion INSTANCE = new Transition2.Companion();
    }
}
