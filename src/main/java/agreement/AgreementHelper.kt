/*
 * Holds one flag per process: onAgreed sets it, nothing here clears it, and @Volatile makes the
 * write visible to other threads.
 */
package agreement

/**
 * The privacy agreement at startup: MyApplication calls [onAgreed] when the stored agreement lets
 * the data-collecting inits run.
 */
object AgreementHelper {

    /** Whether this process has started behind a given agreement. */
    @Volatile
    var agreed = false
        private set

    @JvmStatic
    fun onAgreed() {
        agreed = true
    }
}
