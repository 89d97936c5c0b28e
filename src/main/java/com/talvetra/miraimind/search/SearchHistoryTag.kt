/*
 * Pairs a history tag's type with its text, compared by value.
 */
package com.talvetra.miraimind.search

data class SearchHistoryTag(
    val type: SearchHistoryTagType,
    val text: CharSequence,
) {

}
