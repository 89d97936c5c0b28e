/*
 * Shows an image result on a TransitionTarget by fading from the view's current drawable to the
 * result drawable, and suspends until the fade ends. Memory-cache hits and views that are not on
 * screen get the drawable directly with no animation. For the animated path, an end callback on
 * the CrossfadeDrawable resumes the suspended coroutine. If the coroutine is cancelled, the
 * animation is stopped and the exception rethrown.
 */
package app.transition

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.render.ErrorResult
import app.render.ImageResult
import app.render.SuccessResult
import coil.decode.DataSource
import coil.size.Scale
import d0.scale
import kotlin.coroutines.resume
import o.Suspendable
import kotlinx.coroutines.suspendCancellableCoroutine
import s.CrossfadeDrawable

/**
 * A [Transition2] that cross-fades between two images.
 *
 * @param durationMillis How long the cross-fade animation takes in milliseconds.
 */
@Suspendable
class CrossfadeTransition @JvmOverloads constructor(
    val durationMillis: Int = 100,
    val preferExactIntrinsics: Boolean = false
) : Transition2 {

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transform(target: TransitionTarget, result: ImageResult) {
        // Results from the memory cache are shown without animation
        if (result is SuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return
        }

        // Nothing to animate while the view is not shown
        if (!target.view.isShown) {
            if (result is SuccessResult) {
                target.onSuccess(result.drawable)
            } else if (result is ErrorResult) {
                target.onError(result.drawable)
            }
            return
        }

        // The ImageView's own scale is used, or FILL for other views. fadeStart is false only for
        // a success whose placeholder was cached, so the start image is not faded out.
        val crossfade = CrossfadeDrawable(
            start = target.placeholder,
            end = result.drawable,
            scale = (target.view as? ImageView)?.scale ?: Scale.FILL,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.metadata.isPlaceholderCached,
            preferExactIntrinsics = preferExactIntrinsics
        )

        try {
            // The callback is registered before the drawable reaches the target, so the end of the
            // animation cannot be missed.
            suspendCancellableCoroutine<Unit> { continuation ->
                crossfade.registerAnimationCallback(
                    object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            // Unregistering first keeps the callback from resuming the
                            // continuation twice.
                            crossfade.unregisterAnimationCallback(this)
                            continuation.resume(Unit)
                        }
                    }
                )

                if (result is SuccessResult) {
                    target.onSuccess(crossfade)
                } else if (result is ErrorResult) {
                    target.onError(crossfade)
                }
            }
        } catch (exception: Throwable) {
            // Cancellation arrives here as an exception, and stopping the drawable halts the fade
            // before rethrowing.
            crossfade.stop()
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode use only durationMillis.
        return other is CrossfadeTransition && durationMillis == other.durationMillis
    }

    override fun hashCode() = durationMillis.hashCode()

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
