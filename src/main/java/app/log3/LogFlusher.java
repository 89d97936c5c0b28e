/*
 * Contract with the flush and close operations shared by log outputs.
 */
package app.log3;

public interface LogFlusher {
    void flush();
    void close();
}
