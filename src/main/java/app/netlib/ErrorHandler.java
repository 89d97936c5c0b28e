/*
 * Callback receiving a throwable plus a flag marking socket failures.
 */
package app.netlib;

public interface ErrorHandler {
    void handle(Throwable throwable, boolean isSocket);
}
