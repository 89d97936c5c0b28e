/*
 * Defines the common base for share payloads: original and final links, content, source, id, log
 * values and a QR-skip flag.
 */
package com.talvetra.miraimind.share.bean

/**
 * Being sealed, its subclasses must sit in this package and module, and every property is open so
 * each subclass can override it.
 */
sealed class ShareData(
    open var originShareUrl: String? = "",
    open var originShareContent: String? = "",
    open var shareUrl: String? = "",
    open val source: String = "",
    open var shareId: String = "",
    open var logMap: Map<String, String>? = null,
    open var skipQR: Boolean = false
)
