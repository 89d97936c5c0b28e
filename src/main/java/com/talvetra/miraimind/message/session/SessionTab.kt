/*
 * Holds a tab's type string and an index that defaults to zero.
 */
package com.talvetra.miraimind.message.session

class SessionTab(
    val type: String,
    val index: Int = 0
) {

    companion object {
        const val TAB_SESSION = "tab_session"
    }

}
