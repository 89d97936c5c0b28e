/*
 * Wraps one generateId string in a value compared by content.
 */
package im.viewmodel

data class ImApiResultOkEvent(val generateId: String)
