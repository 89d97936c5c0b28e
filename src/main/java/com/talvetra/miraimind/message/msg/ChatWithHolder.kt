/*
 * Holds a read-only chatWith string; only chatWith becomes a property, not id.
 */
package com.talvetra.miraimind.message.msg

class ChatWithHolder(id: Int, val chatWith: String) {
}
