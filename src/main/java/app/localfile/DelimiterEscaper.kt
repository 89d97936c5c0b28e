/*
 * Swaps a caller-chosen delimiter for a two-backslash sequence and back, and picks a delimiter
 * that does not occur in a given text from a fixed candidate list.
 */
package app.localfile

import app.annotations.MemberMarker

object DelimiterEscaper {
    /** Candidates tried in order; the first one absent from the input is used. */
    @JvmField
    val DELIMITERS =
        arrayOf("~!-", "~~", "--", "--~", "~--", "-~-", "~~-", "!~~", "-!~", "~-!")

    @MemberMarker
    fun escape(
        source: String,
        code: String,
    ): String {
        // Empty input yields an empty string, and any exception during replacement returns the
        // source unchanged.
        return if (source.isEmpty()) {
            ""
        } else
            runCatching {
                var newStr = source.replace(code, "\\\\")
                newStr
            }.getOrDefault(source)
    }

    @MemberMarker
    fun unescape(
        source: String,
        code: String,
    ): String {
        return if (source.isEmpty()) {
            ""
        } else {
            runCatching {
                source.replace("\\\\", code)
            }.getOrDefault(source)
        }
    }

    @MemberMarker
    fun findUnusedDelimiter(source: String): String {
        // Returns the first candidate that does not occur in source; if every candidate occurs, it
        // falls back to the first one.
        return DELIMITERS.find {
            !source.contains(it)
        } ?: DELIMITERS[0]
    }

    fun getDelimiters() = DELIMITERS
}
