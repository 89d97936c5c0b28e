/*
 * Exposes each hub entry's lazily built scope under a named function, and a single provider whose
 * holder comes from ScopeHolders.defaultHolder. Scope calls create the hub entry if needed, so
 * they share an entry with the matching dispatcher functions.
 */
package app.thread

import scope.ScopeHolder
import scopes.ScopeHolders

object IsolateScopes {

    fun innerScope(): ChatInfoViewModel {
        return ExecutorHub.inner().getScope()
    }

    fun isolatedScope(): ChatInfoViewModel {
        return ExecutorHub.isolated().getScope()
    }

    fun rightNowLocalScope(): ChatInfoViewModel {
        return ExecutorHub.rightNowLocal().getScope()
    }

    fun getProvider(): ScopeProvider {
        return scopeProviderLazy.value
    }

    fun messageScope(): ChatInfoViewModel {
        return ExecutorHub.message().getScope()
    }

    fun statisticsScope(): ChatInfoViewModel {
        return ExecutorHub.statistics().getScope()
    }

    fun rightNowScope(): ChatInfoViewModel {
        return ExecutorHub.rightNow().getScope()
    }

    private val scopeProviderLazy = lazy {
        DefaultScopeProvider
    }

    /**
     * Keeps no state, and each holder() call asks ScopeHolders again instead of caching the
     * result.
     */
    private object DefaultScopeProvider : ScopeProvider {
        override fun holder(): ScopeHolder {
            return ScopeHolders.defaultHolder()
        }
    }

}
