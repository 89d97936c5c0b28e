package chat.viewmodel

/**
 * Parameters for opening a branch chat.
 */
data class BranchChatOpenParams(
	val branchBotId: String,
	val sceneId: String,
	val source: String,
)
