/*
 * Receives the outcome of one query: either a result string or an exception.
 */
package app.sysinfo;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(Exception error);
}
