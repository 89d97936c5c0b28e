/*
 * Pairs a task name with its OperationResult.
 */
package app.security;

public interface NamedTask {
    String getName();
    OperationResult getResult();
}
