package app.widget

/**
 * A value posted once through LiveData: getContentIfNotHandled hands it out the first time and
 * gives null after that.
 */
class Resource<out T>(private val content: T?) {
    var hasBeenHandled = false
        private set

    /**
     * Content that is null still marks the value as handled.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
