package statistics

/** A router's reporter of the web container's statistics. */
interface StatisticsReporter
