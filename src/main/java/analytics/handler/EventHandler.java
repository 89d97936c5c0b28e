/*
 * Common contract for handlers that turn a PointInfo into a submitted analytics event.
 */
package analytics.handler;

import proxy.PointInfo;

/**
 * 这是针对 默认事件的处理
 */
public interface EventHandler {

    void handle(PointInfo pointInfo);

}
