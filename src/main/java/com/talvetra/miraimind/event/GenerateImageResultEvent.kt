/*
 * Pairs a GenerateImageResult with a pageId string that callers may omit.
 */
package com.talvetra.miraimind.event

import com.talvetra.miraimind.account.bean.GenerateImageResult

data class GenerateImageResultEvent(
    val result: GenerateImageResult,
    val pageId: String = ""
)
