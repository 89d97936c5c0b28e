/*
 * Access-ordered LinkedHashMap that drops its least recently accessed entry once it holds more
 * than 150 entries.
 */
package com.talvetra.miraimind.user

class FriendUserInfoLruCache : LinkedHashMap<String, FriendUserInfo>(70, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, FriendUserInfo>?): Boolean {
        return size > 150
    }
}
