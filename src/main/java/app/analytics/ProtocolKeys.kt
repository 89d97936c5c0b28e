/*
 * Holds string constants used as route keys; two carry inline notes naming the task center and
 * recharge pages.
 */
package app.analytics

class ProtocolKeys {
    companion object {
        // 统一路由key
        const val EDIT_PROFILE_PROTOCOL = "Edit_Profile_Protocol"
        const val VIDEO_CALL_PROTOCOL = "video_call_Protocol"
        const val AUDIO_CALL_PROTOCOL = "audio_call_Protocol"

        const val GOTO_TASK_PAGE = "goto_task_page" // 任务中心
        const val GOTO_RECHARGE_PAGE = "goto_recharge_page" // 充值
    }
}
