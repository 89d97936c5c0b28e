/*
 * Holds tunable values for heartbeat, ping-pong timeout, join and quit retries and timeouts, and
 * log upload. The properties are var, so an instance can be changed after it is built.
 */
package app.async

data class Configuration2(
    var heartBeatInterval: Long = 10,
    var pingPongTimeout: Long = 180,
    var joinIMRetryCount: Int = 3,
    var joinIMTimeout: Long = 10000,
    var quitIMRetryCount: Int = 3,
    var mulogUploadIntervalInSeconds: Int = 3,
    var mulogIMOfOtherUser: Boolean = true,
    var quitIMTimeout: Long = 10000,
) {
    /**
     * Replaces the generated data class toString, and the printed label says Configuration, not
     * Configuration2.
     */
    override fun toString(): String {
        return "Configuration(heartBeatInterval=" + heartBeatInterval + ", pingPongTimeout=" + pingPongTimeout +
            ", joinIMRetryCount=" + joinIMRetryCount + ", joinIMTimeout=" + joinIMTimeout +
            ", quitIMRetryCount=" + quitIMRetryCount + ", mulogUploadIntervalInSeconds=" + mulogUploadIntervalInSeconds +
            ", mulogIMOfOtherUser=" + mulogIMOfOtherUser + ", quitIMTimeout=" + quitIMTimeout + ")"
    }
}
