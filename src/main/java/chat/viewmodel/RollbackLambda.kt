/*
 * Stores a no-argument callback, and each call to run invokes it directly.
 */
package chat.viewmodel

class RollbackLambda(private val callback: () -> Unit) {
    fun run() = callback()
}
