/*
 * Implementers receive state changes, log lines and exceptions, each tagged with the state it
 * arose in.
 */
package resource.handler;

/**
 * Takes a resource handler's reports: the task's state, log lines and errors, each with the
 * ResourceHandler STATE_ constant it belongs to.
 */
public interface ApiPath {
    void setState(int state);

    void log(int state, String msg);

    void reportError(int state, Exception e);
}
