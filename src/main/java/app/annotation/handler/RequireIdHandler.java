/*
 * Sets the PointInfo require id from the String value of a RequireId annotation. Null values are
 * skipped, and a non-String value or other annotation returns an error text.
 */
package app.annotation.handler;

import annotation.RequireId;

import proxy.PointInfo;

public class RequireIdHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "RequireIDHandler：参数不是String类型";
        }

        if (!(annotation instanceof RequireId)) {
            return "RequireIDHandler：annotation error:" + annotation;
        }

        pointInfo.setRequireId(String.valueOf(value));
        return null;
    }
}
