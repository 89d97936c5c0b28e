/*
 * Sets the PointInfo log id from the String value of a LogId annotation. A null value is skipped,
 * and any other type or annotation returns an error text.
 */
package app.annotation.handler;

import annotation.LogId;
import proxy.PointInfo;

public class LogIdHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "LogIdHandler：参数不是String类型";
        }

        if (!(annotation instanceof LogId)) {
            return "LogIdHandler：annotation error:" + annotation;
        }

        pointInfo.setLogId(String.valueOf(value));
        return null;
    }
}
