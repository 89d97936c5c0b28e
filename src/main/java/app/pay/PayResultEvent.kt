package app.pay

/**
 * Carries a payment result's error code, its message and an optional string map.
 */
data class PayResultEvent(val errCode: Int, val errorMessage: String, var extra: Map<String,String?>? = null) {}
