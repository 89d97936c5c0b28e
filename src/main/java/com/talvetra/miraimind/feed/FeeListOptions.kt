/*
 * Wraps the tag id that TagFeedAdapter gives to each FeedListFragment it creates.
 */
package com.talvetra.miraimind.feed

data class FeeListOptions(val tagId: String){
}
