/*
 * Forwards thread-guard calls to an optional ThreadGuardHook. shouldHook returns false when no
 * hook is set, and hook throws NotImplementedError.
 */
package com.mm.rifle.hooks.threadguard

object ThreadGuard {
    private val hook: ThreadGuardHook? = null

    @JvmStatic
    fun <T> hook(
            caller: String,
            callee: String,
            calleeClassName: String,
            calleeMethodName: String,
            calleeDescriptor: String,
            vararg args: Any
    ): T {
        // Fails instead of returning a value of type T when no hook is present.
        val hook = ThreadGuard.hook ?: throw NotImplementedError("Should not be called.")
        return hook.hook(caller, callee, calleeClassName, calleeMethodName, calleeDescriptor, *args)
    }

    @JvmStatic
    fun shouldHook(
            caller: String,
            callee: String,
            calleeClassName: String,
            calleeMethodName: String,
            calleeDescriptor: String
    ): Boolean {
        return hook?.shouldHook(caller, callee, calleeClassName, calleeMethodName, calleeDescriptor) ?: false
    }
}
