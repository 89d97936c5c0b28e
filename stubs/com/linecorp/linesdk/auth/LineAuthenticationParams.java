// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) sign-in parameters: the scopes
// asked for.
package com.linecorp.linesdk.auth;

import java.util.Collections;
import java.util.List;

public final class LineAuthenticationParams {
    private final List<?> scopes;

    private LineAuthenticationParams(List<?> scopes) {
        this.scopes = scopes;
    }

    public List<?> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private List<?> scopes = Collections.emptyList();

        public Builder scopes(List<?> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
