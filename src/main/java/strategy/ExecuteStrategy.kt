/*
 * execute returns nothing, while executeAsync hands back a Future that the caller can wait on or
 * cancel.
 */
package strategy

import info.torvemex.android.appasm.DependencyGraph
import java.util.concurrent.Future

/** Runs the beans of a dependency graph in its order, in place or in the background. */
interface ExecuteStrategy<T> {
    fun execute(graph: DependencyGraph)

    fun executeAsync(graph: DependencyGraph): Future<*>
}
