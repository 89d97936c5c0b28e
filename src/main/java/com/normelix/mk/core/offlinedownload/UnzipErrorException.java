/*
 * Unchecked IllegalStateException subtype carrying only a message.
 */
package com.normelix.mk.core.offlinedownload;

public class UnzipErrorException extends IllegalStateException {
    public UnzipErrorException(String message) {
        super(message);
    }
}
