package app.sysinfo;

/**
 * Contract for a source that reports whether it is supported and answers queries through a
 * callback.
 */
public interface SupportChecker {
    boolean isSupported();

    void query(ResultCallback callback);
}
