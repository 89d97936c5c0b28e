/*
 * Immutable PrewarmRequest implementation holding the four request values in public final fields,
 * with value-based equals, hashCode and toString.
 */
package prewarm;

import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Map;

public final class PrewarmRequestValue extends PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    /**
     * Raw Map, handed out by the getter as Map<String, String>; the instance passed to the
     * constructor is stored as is.
     */
    public final Map extraQueryParams;
    @Nullable
    public final IBinder windowToken;

    /**
     * The first three arguments must be non-null, because equals and hashCode call methods on them
     * directly and a null would throw NullPointerException there.
     */
    public PrewarmRequestValue(String targetAppPackageName, String referrer,
        Map extraQueryParams, IBinder windowToken, PrewarmParams prewarmParams) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final Map<String, String> getExtraQueryParams() {
        return this.extraQueryParams;
    }

    @Override
    public final String getReferrer() {
        return this.referrer;
    }

    @Override
    public final String getTargetAppPackageName() {
        return this.targetAppPackageName;
    }

    @Override
    @Nullable
    public final IBinder getWindowToken() {
        return this.windowToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any PrewarmRequest and compares through its getters, so another implementation
        // with the same values is equal; the window token may be null on either side.
        if (obj instanceof PrewarmRequest) {
            PrewarmRequest hsdpPrewarmRequest = (PrewarmRequest) obj;
            return this.targetAppPackageName.equals(hsdpPrewarmRequest.getTargetAppPackageName())
                && this.referrer.equals(hsdpPrewarmRequest.getReferrer())
                && this.extraQueryParams.equals(hsdpPrewarmRequest.getExtraQueryParams())
                && (this.windowToken == null
                ? hsdpPrewarmRequest.getWindowToken() == null
                : this.windowToken.equals(hsdpPrewarmRequest.getWindowToken()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts as the package hash XOR 1000003, then each later field applies hash * 1000003 ^
        // fieldHash; a null token adds 0, consistent with equals treating two null tokens as
        // equal.
        int hash = this.targetAppPackageName.hashCode() ^ 1000003;
        hash = hash * 1000003 ^ this.referrer.hashCode();
        hash = hash * 1000003 ^ this.extraQueryParams.hashCode();
        IBinder writeToStream = this.windowToken;
        return hash * 1000003 ^ (writeToStream == null ? 0 : writeToStream.hashCode());
    }

    @Override
    public final String toString() {
        IBinder parcelable = this.windowToken;
        String extraQueryParams = this.extraQueryParams.toString();
        // String.valueOf turns a null token into the text null instead of throwing.
        String parcelable2 = String.valueOf(parcelable);
        return "HsdpPrewarmRequest{targetAppPackageName=" + this.targetAppPackageName
            + ", referrer=" + this.referrer + ", extraQueryParams=" + extraQueryParams
            + ", windowToken=" + parcelable2 + "}";
    }
}
