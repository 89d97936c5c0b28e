// Stands in for Cling's (org.fourthline.cling, not served) UPnP response status.
package org.fourthline.cling.model.message;

public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
