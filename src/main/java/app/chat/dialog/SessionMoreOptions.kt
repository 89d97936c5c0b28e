/*
 * Pin state, rename-row visibility and the callbacks that SessionMoreDialog binds to its buttons.
 */
package app.chat.dialog

data class SessionMoreOptions(
    val isSticky: Boolean,
    val isSetName: Boolean = false,
    val chatCallBack: () -> Unit,
    val deleteCallback: () -> Unit,
    val setNameCallback: (() -> Unit)? = null,
)
