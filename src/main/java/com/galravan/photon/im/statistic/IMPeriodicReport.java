/*
 * A setter-only bean with no logic and no getters. Its three fields are filled one by one before
 * the report is stored.
 */
package com.galravan.photon.im.statistic;

import java.util.Map;

/** One measurement of the IM client kept in the report log for the periodic upload: indicator, time and attributes. */
public class IMPeriodicReport {
    private String indicator;
    private long time;
    private Map<String, Object> attributes;

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later edits to that map change this report.
     */
    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
