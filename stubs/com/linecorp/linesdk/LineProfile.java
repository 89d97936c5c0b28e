// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) profile of the signed-in user.
package com.linecorp.linesdk;

public final class LineProfile {
    private final String userId;

    public LineProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
