/*
 * Value object for a manually reported exception, built through its Builder, which captures the
 * call stack at the moment build runs.
 */
package com.mm.rifle.exception;

/**
 * A manually reported exception: its kind and the call stack taken when it was built.
 */
public class RifleException {
    private final RifleExceptionType type;
    private final StackTraceElement[] callStack;

    private RifleException(Builder builder) {
        type = builder.type;
        // The stack is captured in this constructor, so its top frames are this constructor, then
        // Builder.build, then the caller of build.
        callStack = new Throwable().getStackTrace();
    }

    public RifleExceptionType getType() {
        return type;
    }

    public StackTraceElement[] getCallStack() {
        return callStack;
    }

    public static class Builder {
        private final RifleExceptionType type;

        public Builder(RifleExceptionType type) {
            this.type = type;
        }

        public RifleException build() {
            return new RifleException(this);
        }
    }
}
