/*
 * Holds the last-read story and chapter as nullable Gson-exposed fields; @Keep stops shrinking
 * from renaming them for reflection.
 */
package com.talvetra.miraimind.world.list

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class WorldLastTimeSource(
    @Expose var lastStoryId: String?,
    @Expose var lastChapterId: String?,
    @Expose var lastStoryName: String?,
    @Expose var lastChapterName: String?,
    @Expose var lastChapterIndex: Int?,
    @Expose var chapterDesc: String?
)
