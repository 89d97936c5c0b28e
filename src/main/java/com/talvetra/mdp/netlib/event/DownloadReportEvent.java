/*
 * Mutable holder for an error text and a time string; each setter returns this, so both fields can
 * be filled in one chained expression.
 */
package com.talvetra.mdp.netlib.event;

public class DownloadReportEvent {

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getTime() {
        return time;
    }

    private String errorInfo;
    private String time;

    public DownloadReportEvent setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public DownloadReportEvent setTime(String time) {
        this.time = time;
        return this;
    }
}
