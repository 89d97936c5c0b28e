/*
 * Adds the value to the PointInfo params under the key from KeyValue.value(), converted with
 * String.valueOf, so key "id" with value 7 stores "7". Only String or Integer values are accepted.
 */
package app.annotation.handler;

import annotation.KeyValue;
import proxy.PointInfo;

public class KeyValueHandler extends AnnotationHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        //注解值为空时不处理
        if (value == null) {
            return null;
        }
        if (!(value instanceof String || value instanceof Integer)) {
            return "KVHandler：参数不是Int or String类型";
        }

        if (!(annotation instanceof KeyValue)) {
            return "KVHandler：annotation error:" + annotation;
        }

        String key = ((KeyValue) annotation).value();
        pointInfo.getParams().put(key, String.valueOf(value));
        return null;
    }
}
