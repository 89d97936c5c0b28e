/*
 * Each constant sends the same word it displays, so text and httpParam match for all five.
 */
package com.talvetra.miraimind.feed.image

/**
 * The sort and filter choices of the artwork and model lists: the label a popup shows and the
 * value the request sends.
 */
enum class PopParamsEnum(val text: String, val httpParam: String) {
    TREND("Trend", "Trend"),
    LATEST("Latest", "Latest"),
    ALL("All", "All"),
    MODEL("Model", "Model"),
    LORA("Lora", "Lora"),
}
