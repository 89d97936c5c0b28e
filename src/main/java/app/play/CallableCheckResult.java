/*
 * A failed check result whose message is computed on demand by calling the stored Callable, with
 * any exception from that call rethrown wrapped in a RuntimeException.
 */
package app.play;

import java.util.concurrent.Callable;

public final class CallableCheckResult extends CertificateCheckResult {
    public final Callable callable;

    public CallableCheckResult(Callable callable, byte[] unused) {
        super(false, 1, 5, null, null, -1L, null);
        this.callable = callable;
    }

    @Override
    public final String getMessage() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
