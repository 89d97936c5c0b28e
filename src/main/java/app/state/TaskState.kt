/*
 * Mutable record of one task's name, version, paths, tags, URL and status, starting pending with
 * empty strings.
 */
package app.state

/**
 * 任务状态
 */
class TaskState {
    var name: String? = ""
    var version: String? = ""
    var paths: Array<String>? = null
    var tags: Array<String>? = null
    var url: String? = ""
    var packageName: String? = ""
    var status: Int = STATE_PENDING

    companion object {
        const val STATE_PENDING = 0
        const val STATE_RUNNING = 1
    }
}
