/*
 * Holds the outcome of a certificate check as a success flag, a status code, an optional message
 * and an optional cause, mostly built through static factories. The failure and failureWithCause
 * factories use status 1, while the shared SUCCESS result uses status 3. The constructor accepts
 * an int code and a long, but it does not store either one.
 */
package app.play;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.checkerframework.checker.nullness.qual.Nullable;

@com.google.android.gms.common.internal.ShowFirstParty
public class CertificateCheckResult {
    @Nullable
    public final Throwable cause;
    @Nullable
    public final String message;
    public final int statusCode;
    public final boolean success;
    
    /**
     * A single shared instance is returned by getSuccess.
     */
    public static final CertificateCheckResult SUCCESS = new CertificateCheckResult(true, 3, 1, null, null, -1L);

    /**
     * Only success, statusCode, message and th are kept; code and j are dropped here.
     */
    public CertificateCheckResult(boolean success, int statusCode, int code, @Nullable String message, @Nullable Throwable th, long j) {
        this.success = success;
        this.statusCode = statusCode;
        this.message = message;
        this.cause = th;
    }

    @Deprecated
    public static CertificateCheckResult getSuccess() {
        return SUCCESS;
    }

    public static CertificateCheckResult failure(@NonNull String message) {
        return new CertificateCheckResult(false, 1, 5, message, null, -1L);
    }

    public static CertificateCheckResult failureWithCause(@NonNull String message, @NonNull Throwable th) {
        return new CertificateCheckResult(false, 1, 5, message, th, -1L);
    }

    
    @VisibleForTesting(otherwise = 3)
    public static CertificateCheckResult successWithStatus(int status, long size) {
        return new CertificateCheckResult(true, status, 1, null, null, size);
    }

    
    public static CertificateCheckResult failureWithCode(int status, int code, @NonNull String message, @Nullable Throwable th) {
        return new CertificateCheckResult(false, status, code, message, th, -1L);
    }

    
    @Nullable
    public String getMessage() {
        return this.message;
    }

    
    /**
     * Only failed results reach the inner branch, and only when debug logging is enabled for the
     * tag. Both branches call getMessage, so an override such as the one in CallableCheckResult
     * runs its Callable here.
     */
    public final void logResult() {
        if (!this.success && Log.isLoggable("GoogleCertificatesRslt", Log.DEBUG)) {
            if (this.cause != null) {
                getMessage();
            } else {
                getMessage();
            }
        }
    }

    /**
     * Every argument is ignored, and the call delegates with failure values: success false, status
     * 1, code 5, and a null message and cause.
     */
    public CertificateCheckResult(boolean success, int statusCode, int code, String message, Throwable th, long j, byte[] unused) {
        this(false, 1, 5, null, null, -1L);
    }
}
