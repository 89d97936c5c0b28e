/*
 * Outcome of an operation: a success flag, its error and a text form.
 */
package app.security;

public interface OperationResult {
    boolean isSuccessful();
    Throwable getError();
    @Override
    String toString();
}
