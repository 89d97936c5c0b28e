/*
 * Applies no animation: the result's drawable goes straight to the target, through onSuccess for a
 * SuccessResult or onError for an ApiEndpoint, and the method returns Unit without suspending.
 */
package app.transition;

import coil.request.SuccessResult;

import coroutine.Continuation2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import render.AdvancedImageViewModel;
import render.ApiEndpoint;

@api.Suspendable
public final class NoneTransition implements Transition2 {
    @NotNull
    public static final NoneTransition INSTANCE = new NoneTransition();

    /**
     * @param target 当前的目标 image view
     * @param result 绘制的请求处理结果，成功或失败
     */
    @Nullable
    @Override
    public Object transform(@NotNull TransitionTarget target, @NotNull AdvancedImageViewModel result, @NotNull Continuation2<? super Unit> continuation) {
        // A result of any other type reaches neither callback.
        if (result instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) result).getDrawable());
        } else if (result instanceof ApiEndpoint) {
            target.onError(result.getDrawable());
        }
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public String toString() {
        return "coil.transition.NoneTransition";
    }
}
