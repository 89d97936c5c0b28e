// Stands in for Cling's (org.fourthline.cling, not served) UPnP action error codes.
package org.fourthline.cling.model.types;

public enum ErrorCode {
    ACTION_FAILED(501);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
