/*
 * Holds an Int chatType and a userId; the data class compares both by value.
 */
package com.talvetra.miraimind.event

data class RefreshUserChatPrivilegeEvent(val chatType: Int, val userId: String)
