/*
 * Every action but report must be implemented; report defaults to doing nothing, so a screen
 * without reporting can leave it out.
 */
package chattool

/** The actions of a message's long-press menu; the chat screens hand one to the menu for the pressed message. */
interface ChatMessageAction {
    fun share()
    fun deleteSubsequentMessages()
    fun retalk()
    fun copy()
    fun like()
    fun dislike()
    fun advance()
    fun rewrite()
    fun delete()
    fun edit()
    fun createBranchConversation()
    fun report() {}
}
