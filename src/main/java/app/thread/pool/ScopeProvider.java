/*
 * Exposes a non-null WorkScope through a single getter.
 */
package app.thread.pool;

import org.jetbrains.annotations.NotNull;

import coroutine.WorkScope;

public interface ScopeProvider {

    @NotNull
    WorkScope getScope();

}
