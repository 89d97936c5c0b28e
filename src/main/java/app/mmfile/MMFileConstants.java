/*
 * Shared MMFile constants: log category names, two key names, a default type value and the event
 * log name.
 */
package app.mmfile;

public class MMFileConstants {
    public interface LogCategory {
        String PERFORMANCE = "performance";
        String BUSINESS_LOG = "business_log";
        String COMMON = "common";
        String ALPHA_BEHAVIOUR_LOG = "alpha-client-behaviour-log";
        String EMPTY = "";
    }

    public static final String MOMO_ID_KEY = "momoid";
    public static final String USER_AGENT_KEY = "useragent";
    public static final int DEFAULT_TYPE = 1;

    public static final String EVENT_LOG_NAME = "mmfile_event";
}
