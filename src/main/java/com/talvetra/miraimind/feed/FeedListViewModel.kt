/*
 * Supplies BaseThemeViewModel with a new FeedRepository, which is its only feed-specific part.
 */
package com.talvetra.miraimind.feed

import feed.FeedRepository
import us.BaseThemeViewModel

/** Pages of one discover feed list, fetched by FeedRepository. */
class FeedListViewModel : BaseThemeViewModel() {
    override fun createRepository() = FeedRepository()
}
