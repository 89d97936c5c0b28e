package app.account.item

/**
 * 文件描述: 创建角色Tab
 */
data class CreateCharacterTabBean(
    val title: String, var selected: Boolean,
    var hasError: Boolean = false,
    var showNew: Boolean = false
)
