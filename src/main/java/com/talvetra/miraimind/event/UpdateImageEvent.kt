package com.talvetra.miraimind.event

/** An image picked for a bot's background set: its url replaces the image at the pending index. */
data class UpdateImageEvent(val url: String)
