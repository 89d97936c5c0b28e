/*
 * Keeps one shared list of statistics reporters. register adds a reporter only if no equal one is
 * already there, and the list itself stays open to read.
 */
package statistics

/** The web container's statistics reporters, as the business router registers them. */
class StatisticsManager private constructor() {

    val reporters = mutableListOf<StatisticsReporter>()

    fun register(reporter: StatisticsReporter) {
        if (reporter !in reporters) reporters.add(reporter)
    }

    companion object {
        private val instance = StatisticsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
