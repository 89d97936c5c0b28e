/*
 * Declares one no-argument method whose result is annotated as never null.
 */
package coil;

import org.jetbrains.annotations.NotNull;

public interface g_2 {

    @NotNull
    f a();

}
