/*
 * Runs the stored callback in the caller's coroutine context without switching dispatchers.
 */
package com.talvetra.miraimind.message.session

class SetFriendUserToSessionCallbackLambda(private val callback: () -> Unit) {

    suspend fun run() {
        callback.invoke()
    }
}
