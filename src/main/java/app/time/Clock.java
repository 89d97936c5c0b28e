/*
 * Supplies the current Instant through now(). SystemClock2 is a singleton implementation that
 * delegates each call to SystemTime.currentInstant. DEFAULT refers to the DefaultHolder singleton,
 * a nested class that declares nothing beyond its own INSTANCE field.
 */
package app.time;

import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;

import app.meta.FormerlyExperimental;
import app.meta.SinceVersion;

@FormerlyExperimental(markerClass = {ExperimentalTimeApi.class})
@SinceVersion(version = "2.3")
public interface Clock {

    @NotNull
    public static final DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    @NotNull
    Instant now();

    final class DefaultHolder {
        public static final DefaultHolder INSTANCE = new DefaultHolder();
    }

    final class SystemClock2 implements Clock {

        @NotNull
        public static final SystemClock2 INSTANCE = new SystemClock2();

        @Override
        @NotNull
        public Instant now() {
            // Each call asks SystemTime afresh, so two successive calls may return different
            // instants.
            return SystemTime.currentInstant();
        }
    }
}
