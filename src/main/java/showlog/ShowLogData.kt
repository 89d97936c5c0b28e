/*
 * An immutable holder of show-tracking settings whose getters return the constructor values as
 * given. params is the caller's own map instance, so later changes to that map show up in both
 * events.
 */
package showlog

/**
 * A screen's show tracking: the events sent when it starts and stops showing, whether the stop
 * event carries the shown duration, and the params both carry (see ShowLogLifecycleObserver).
 */
open class ShowLogData(
    private val startEventName: String,
    private val endEventName: String,
    private val reportDuration: Boolean,
    private val params: HashMap<String, String>?,
) {
    fun getStartEventName(): String = startEventName
    fun getEndEventName(): String = endEventName
    fun shouldReportDuration(): Boolean = reportDuration
    fun getParams(): HashMap<String, String>? = params
}
