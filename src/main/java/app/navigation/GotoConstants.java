/*
 * Log tag strings shared by the navigation classes for general and statistics output.
 */
package app.navigation;

public interface GotoConstants {
    
    interface LogTags {
        String LOG_TAG = "NewGoto";
        
        /**
         * 数据统计相关 TAG
         */
        String STATISTIC_TAG = "goto_statistic";
    }
}
