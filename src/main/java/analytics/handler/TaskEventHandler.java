/*
 * Submits a TaskEvent built from a TaskPointInfo, carrying its type and status alongside page,
 * action and requireId. Any other PointInfo is rejected with IllegalArgumentException before its
 * fields are read, and an empty page, action or requireId also throws. Unlike the click and
 * exposure handlers, no logId is read or set; extras are attached only when non-empty.
 */
package analytics.handler;

import android.text.TextUtils;

import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.TaskEvent;

import java.util.Map;

import proxy.PointInfo;
import proxy.TaskPointInfo;

/**
 * 任务类的事件
 */
public class TaskEventHandler implements EventHandler{

    @Override
    public void handle(PointInfo pointInfo) {
        // The cast below depends on this check; a plain PointInfo would otherwise fail with
        // ClassCastException.
        if(!(pointInfo instanceof TaskPointInfo)){
            throw new IllegalArgumentException("pointInfo 不是TaskPointInfo？");
        }
        TaskPointInfo taskPointInfo=(TaskPointInfo) pointInfo;

        Map<String, String> extras = taskPointInfo.getExtras();
        String page = taskPointInfo.getPage();
        String action = taskPointInfo.getAction();
        String requireId = taskPointInfo.getRequireId();
        String status = taskPointInfo.getStatus();
        String type = taskPointInfo.getType();

        if (TextUtils.isEmpty(page)) {
            throw new IllegalArgumentException("page 不可为空");
        }

        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action 不可为空");
        }

        if (TextUtils.isEmpty(requireId)) {
            throw new IllegalArgumentException("requireID 不可为空");
        }


        // The type and status values are passed through without any emptiness check, unlike page,
        // action and requireId.
        TaskEvent taskEvent = TaskEvent.create()
                .type(type)
                .status(status)
                .page(new Event.Page(page, null, null)).action(new Event.Action(action, null))
                .requireId(requireId);


        if (extras != null && !extras.isEmpty()) {
            taskEvent.putExtras(extras);
        }

        taskEvent.submit();
    }
}
