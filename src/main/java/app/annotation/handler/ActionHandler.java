/*
 * Copies an Action String value into the PointInfo's action. A null value is skipped, and a
 * non-String value or a non-Action annotation returns an error text instead.
 */
package app.annotation.handler;

import annotation.Action;
import proxy.PointInfo;

/**
 * 解析@Action注解，发现错误时返回错误信息
 */
public class ActionHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "ActionHandler：参数不是String类型";
        }

        if (!(annotation instanceof Action)) {
            return "ActionHandler：annotation error:" + annotation;
        }

        pointInfo.setAction(String.valueOf(value));
        return null;
    }
}
