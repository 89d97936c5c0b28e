/*
 * Gives callers a page's ForegroundObserverHolder, or null when the page has none.
 */
package lifecycle

/** A web page screen that carries foreground observers, which other screens forward work to. */
interface ForegroundObserverOwner {
    fun getExtraHelper(): ForegroundObserverHolder?
}
