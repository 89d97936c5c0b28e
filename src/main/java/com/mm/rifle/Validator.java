package com.mm.rifle;

/**
 * Validator is used to validate arguments.
 * <p/>
 * If {@code failFast} is set to false, this class only logs any errors it finds in calling code
 * and otherwise allows calls to proceed.
 * <p/>
 * If {@code failFast} is set to true, this class will throw an exception if it finds an error.
 */
public class Validator {
    private final int maxStringLength;
    private boolean failFast;

    public Validator(int maxStringLength, boolean failFast) {
        this.maxStringLength = maxStringLength;
        this.failFast = failFast;
    }

    /**
     * In fail-fast mode the exception escapes to the caller; otherwise only its stack trace is
     * logged and the calling method still returns its normal result.
     */
    private void logOrThrowException(RuntimeException exception) {
        if (failFast) {
            throw exception;
        } else {
            CrashLog.printErrStackTrace(exception);
        }
    }

    /**
     * @param ref Object to validate
     * @param desc Description of the variable (to be put in error message)
     */
    public boolean isNull(Object ref, String desc) {
        // If we are in fail-fast mode, we throw a NullPointerException (aka. crash).
        // If not, we only log it and report the failed validation.
        if (ref == null) {
            // Built even when not thrown, so the logged stack trace points at the validation call.
            final NullPointerException e = new NullPointerException(desc + " must not be null");
            logOrThrowException(e);
            return true;
        }
        return false;
    }

    /**
     * Limit the String to max_length characters. If the String is bigger than max_length it is cut.
     * Also generates an error if the String is too long.
     * @param s String to check
     * @return The limited string to max_length or the string itself if length <= max_length
     */
    public String limitStringLength(String s) {
        // A null string throws NullPointerException here regardless of failFast.
        final int length = s.length();
        if (length > maxStringLength) {
            String err = String.format("String is too long, truncating to %d characters", maxStringLength);
            logOrThrowException(new IllegalArgumentException(err));
            // Reached only when failFast is false; for example, with a limit of 10, a 15-character
            // string keeps its first 10 characters.
            s = s.substring(0, maxStringLength);
        }

        return s;
    }
}
