// Stands in for Cling's (org.fourthline.cling, not served) UPnP model validation error.
package org.fourthline.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
