/*
 * Gson-mapped story entry for the world list; @Keep protects it from shrinking, and storyId,
 * storyReadStatus and currentlyChapterNum stay mutable so WorldListItem.updateStory can change
 * them in place.
 */
package com.talvetra.miraimind.world.list

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class WorldSource(
    @Expose var storyId: String?,
    @Expose val backgroundColor: String?,
    @Expose val backgroundImageUrl: String?,
    @Expose val coverImageUrl: String?,
    @Expose val buttonColor: String?,
    @Expose var storyReadStatus: String?,
    @Expose val storyTitle: String?,
    @Expose val storyName: String?,
    @Expose val storyIntro: String?,
    @Expose val labels: List<String>?,
    @Expose var currentlyChapterNum: Int?,
    @Expose val totalChapterNum: Int?,
    @Expose val chapterId: String?
) {
    companion object {
        /**
         * Exact, case-sensitive match, so "Completed" returns false.
         */
        fun isCompleted(storyReadStatus: String): Boolean {
            return storyReadStatus == "completed"
        }
    }
}
