/*
 * Wraps a required, non-null list of StartStoryTaskData entries.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.message.StartStoryTaskData

@Keep
data class StoryUnStartData(
    val list: List<StartStoryTaskData>
)
