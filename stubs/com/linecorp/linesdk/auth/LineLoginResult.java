// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) sign-in result.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginResult {
    private final LineApiResponseCode responseCode;

    LineLoginResult(LineApiResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Null: no sign-in succeeds here. */
    public LineProfile getLineProfile() {
        return null;
    }

    /** Null: no sign-in succeeds here. */
    public LineCredential getLineCredential() {
        return null;
    }
}
