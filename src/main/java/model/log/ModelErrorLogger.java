/*
 * Logs each report through MDLog, then forwards the tag, code and message to the static listener
 * when one is set.
 */
package model.log;

import com.galravan.mdlog.MDLog;

/**
 * 记录错误日志并转发给监听器
 */
public class ModelErrorLogger {

    public static ErrorListener listener;

    public static void report(String tag, int code, String info) {
        MDLog.e("ModelErrorLogUtil", tag + "  " +info);

        if (listener != null) {
            listener.onError(tag, code, info);
        }
    }
}
