/*
 * Only put and putAll change how HashMap behaves; the other overrides just delegate to it.
 */
package com.talvetra.android.audio_room_link.util

import java.util.HashMap

/**
 * A string map that silently drops entries whose value is null.
 */
class SafeMap : HashMap<String,String?>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String?): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String?): String? {
        return super.getOrDefault(key, defaultValue)
    }

    override fun put(key: String, value: String?): String? {
        // A null value is ignored: any existing mapping for the key stays, and null is returned,
        // the same as for a new key.
        return if (value != null) {
            super.put(key, value)
        }else{
            null
        }
    }

    override fun putAll(from: Map<out String, String?>) {
        // Each entry is filtered on its own, so the non-null entries of a mixed map are still
        // copied.
        from.forEach { (t, u) ->
            if (u != null) {
                super.put(t,u)
            }
        }
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String?): Boolean {
        return super.remove(key, value)
    }

}
