/*
 * The identity fields are set once per report, and the logs list carries each measurement as a
 * LogsBean. LogsBean has the same three fields as IMPeriodicReport. Apart from getLogs, the class
 * only has setters.
 */
package com.galravan.photon.im.statistic;

import java.util.List;
import java.util.Map;

/** The IM client's real-time report, posted as JSON: the app, user and agent, and the logs gathered since the last post. */
public class IMRealTimeReport {
    private String app_id;
    private String user_id;
    private String user_agent;
    private List<LogsBean> logs;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    /**
     * Returns the stored list itself, so callers can add entries to it directly. It is null until
     * setLogs is called.
     */
    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * The list is kept by reference and not copied.
     */
    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /** One measurement: the indicator it belongs to, when, and its attributes. */
    public static class LogsBean {
        private String indicator;
        private long time;
        private Map<String, Object> attributes;

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setAttributes(Map<String, Object> attributes) {
            this.attributes = attributes;
        }
    }
}
