/*
 * Immutable record of a host, its IP and an HTTP DNS flag.
 */
package com.talvetra.welrenix

data class DnsSlaHeader(
    val host:String,
    val ip:String,
    val isHttpDns:Boolean,
)
