// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) outcome of a call.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR
}
