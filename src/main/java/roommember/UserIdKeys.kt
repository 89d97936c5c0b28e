/*
 * Keys built with normalize and with encode agree, since encode always normalizes first.
 */
package roommember

import android.net.Uri

/**
 * The one form a user id takes as a key: in the room's member maps, and encoded in the room link's
 * token.
 */
object UserIdKeys {

    /** A missing id and surrounding blanks give the same key as the bare id. */
    @JvmStatic
    fun normalize(userId: String?): String = userId?.trim().orEmpty()

    /**
     * Example: " a b " becomes "a%20b", and null becomes an empty string.
     */
    @JvmStatic
    fun encode(userId: String?): String = Uri.encode(normalize(userId))
}
