/*
 * A plain mutable class, not a data class, so it uses identity equality; it pairs a String title
 * with an Int named url.
 */
package com.talvetra.miraimind.bean

class InteractionDataBean(
    var title: String,
    var url: Int
)
