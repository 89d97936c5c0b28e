/*
 * Holds the outcome of one ANR check: the thread-stack provider, the raw message, an availability
 * flag, the before and after CPU rates (which AnrDetector stores as fractions of 1) and the
 * reason. The constructor copies each value from a Builder, so changing the builder afterwards
 * does not affect an info already built. The fields stay public and can still be written directly.
 */
package app.anr;

/**
 * ANR信息
 */
public class AnrInfo {
    public StackTraceProvider stackProvider;
    public String anrMessage;
    public boolean available;
    public double cpuRateBefore;
    public double cpuRateAfter;
    public String reason;

    /**
     * Reads the builder through its static getters; any value the builder never set comes through
     * as 0.0, false or null.
     */
    public AnrInfo(Builder builder) {
        stackProvider = Builder.getStackProvider(builder);
        anrMessage = Builder.getAnrMessage(builder);
        available = Builder.isAvailable(builder);
        cpuRateBefore = Builder.getCpuRateBefore(builder);
        cpuRateAfter = Builder.getCpuRateAfter(builder);
        reason = Builder.getReason(builder);
    }

    public String getAnrMessage() {
        return anrMessage;
    }

    public StackTraceProvider getStackProvider() {
        return stackProvider;
    }

    public double getCpuRateAfter() {
        return cpuRateAfter;
    }

    public double getCpuRateBefore() {
        return cpuRateBefore;
    }

    public String getReason() {
        return reason;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * The provider is printed under the label allStackInfo, using the provider's own toString.
     */
    @Override
    public String toString() {
        return "ANR{" +
                "allStackInfo=" + stackProvider +
                ", ANRMessage='" + anrMessage + '\'' +
                ", isAvailable=" + available +
                ", cpuRateBefore=" + cpuRateBefore +
                ", cpuRateAfter=" + cpuRateAfter +
                ", reason='" + reason + '\'' +
                '}';
    }

    /**
     * Each setter returns the builder so calls can be chained; build may be called more than once,
     * and each call gives a new AnrInfo holding the current values.
     */
    public static final class Builder {
        public StackTraceProvider stackProvider;
        public String anrMessage;
        public boolean available;
        public double cpuRateBefore;
        public double cpuRateAfter;
        public String reason;

        /**
         * These static accessors take the builder as an argument; the AnrInfo constructor uses
         * them to copy the fields.
         */
        public static StackTraceProvider getStackProvider(Builder builder) {
            return builder.stackProvider;
        }

        public static String getAnrMessage(Builder builder) {
            return builder.anrMessage;
        }

        public static boolean isAvailable(Builder builder) {
            return builder.available;
        }

        public static double getCpuRateBefore(Builder builder) {
            return builder.cpuRateBefore;
        }

        public static double getCpuRateAfter(Builder builder) {
            return builder.cpuRateAfter;
        }

        public static String getReason(Builder builder) {
            return builder.reason;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setStackProvider(StackTraceProvider stackProvider) {
            this.stackProvider = stackProvider;
            return this;
        }

        public Builder setCpuRateAfter(double cpuRateAfter) {
            this.cpuRateAfter = cpuRateAfter;
            return this;
        }

        public Builder setAnrMessage(String anrMessage) {
            this.anrMessage = anrMessage;
            return this;
        }

        public Builder setAvailable(boolean available) {
            this.available = available;
            return this;
        }

        public Builder setCpuRateBefore(double cpuRateBefore) {
            this.cpuRateBefore = cpuRateBefore;
            return this;
        }

        public AnrInfo build() {
            return new AnrInfo(this);
        }
    }
}
