/*
 * Immutable record of one buffered log line: its text, its level string and its time, set once in
 * the constructor and only read afterwards.
 */
package com.mm.rifle.log;

/**
 * One buffered log line: its text, level and time.
 */
public class LogInfo {
    private final String log;
    private final String level;
    private final long time;

    public LogInfo(String log, String level, long time) {
        this.log = log;
        this.level = level;
        this.time = time;
    }

    public String getLog() {
        return log;
    }

    public String getLevel() {
        return level;
    }

    public long getTime() {
        return time;
    }
}
