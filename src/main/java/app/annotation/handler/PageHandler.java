/*
 * Sets the PointInfo page from the String value of a Page annotation. A null value does nothing,
 * and a wrong type or annotation yields an error text.
 */
package app.annotation.handler;

import annotation.Page;
import proxy.PointInfo;

public class PageHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "PageHandler：参数不是String类型";
        }

        if (!(annotation instanceof Page)) {
            return "PageHandler：annotation error:" + annotation;
        }

        pointInfo.setPage(String.valueOf(value));
        return null;
    }
}
