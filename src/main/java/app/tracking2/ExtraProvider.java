/*
 * Pairs an event name with string extras to send with it.
 */
package app.tracking2;

import java.util.Map;

/**
 * 事件额外参数提供者
 */
public interface ExtraProvider {

    String getEventName();

    Map<String, String> getExtras();
}
