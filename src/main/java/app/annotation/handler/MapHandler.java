/*
 * Merges a Map value into the PointInfo params with putAll, keeping entries as they are rather
 * than converting them to strings. Null is skipped, and mismatches return an error text.
 */
package app.annotation.handler;

import java.util.Map;

import annotation.MapParams;
import proxy.PointInfo;

public class MapHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            return "MapHandler：参数不是Map类型";
        }

        if (!(annotation instanceof MapParams)) {
            return "MapHandler：annotation error:" + annotation;
        }

        pointInfo.getParams().putAll((Map) value);
        return null;
    }
}
