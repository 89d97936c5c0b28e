package app.avatar

/**
 * 头像选择配置
 */
data class AvatarSelectConfig(
    var hasCrop: Boolean = false,
    var hasUpload: Boolean = true,
    var useNewEdit: Boolean = false,
    var useCustomSizeEdit: Boolean = false,
    var maxWidth: Int = -1,
    var maxHeight: Int = -1,
    var aspectX: Int = 1,
    var aspectY: Int = 1,
    var from: String = ""
)
