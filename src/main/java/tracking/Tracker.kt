package tracking

/**
 * The work tracker of one isolated pool (see app.threads.IsolatedTrackers).
 */
interface Tracker
