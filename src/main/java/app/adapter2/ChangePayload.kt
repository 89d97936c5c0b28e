package app.adapter2

/**
 * payload used for indicate the content has been changed
 */
internal class ChangePayload(val model: CementModel<*>) {
    companion object {
        /**
         * Returns the model of the first ChangePayload, or null when none is present or the list
         * is empty.
         */
        fun extractModel(payloads: List<Any>): CementModel<*>? {
            return payloads.firstOrNull() { it is ChangePayload }?.let { it as ChangePayload }?.model
        }
    }
}
