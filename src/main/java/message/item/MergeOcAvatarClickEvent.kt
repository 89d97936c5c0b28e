/*
 * Immutable value carrying non-null chat, scene and role identifiers.
 */
package message.item

data class MergeOcAvatarClickEvent(
    val chatWith: String,
    val sceneId: String,
    val roleId: String,
)
