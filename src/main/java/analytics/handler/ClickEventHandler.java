/*
 * Turns a PointInfo into a ClickEvent and submits it. Page, action and requireId must be
 * non-empty, or an IllegalArgumentException is thrown before any event is built. The logId and the
 * extras are attached only when present. Page and action are wrapped with their other fields left
 * null.
 */
package analytics.handler;

import android.text.TextUtils;

import com.talvetra.mmstatistics.event.ClickEvent;
import com.talvetra.mmstatistics.event.Event;

import java.util.Map;

import proxy.PointInfo;

/**
 * 点击的事件
 */
public class ClickEventHandler implements EventHandler{

    @Override
    public void handle(PointInfo pointInfo) {
        Map<String, String> extras = pointInfo.getExtras();
        String page = pointInfo.getPage();
        String action = pointInfo.getAction();
        String requireId = pointInfo.getRequireId();
        String logId = pointInfo.getLogId();

        if (TextUtils.isEmpty(page)) {
            throw new IllegalArgumentException("page 不可为空");
        }

        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action 不可为空");
        }

        if (TextUtils.isEmpty(requireId)) {
            throw new IllegalArgumentException("requireID 不可为空");
        }


        ClickEvent clickEvent = ClickEvent
                .create()
                .page(new Event.Page(page, null, null))
                .action(new Event.Action(action, null))
                .requireId(requireId);
        // A null or empty logId is not set on the event at all.
        if (!TextUtils.isEmpty(logId)) {
            clickEvent.logId(logId);
        }

        if (extras != null && !extras.isEmpty()) {
            clickEvent.putExtras(extras);
        }

        clickEvent.submit();
    }
}
