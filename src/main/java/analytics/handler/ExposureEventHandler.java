/*
 * Builds and submits an ExposureEvent from a PointInfo with the same checks as the click handler:
 * an empty page, action or requireId throws IllegalArgumentException, and logId and extras are
 * added only when non-empty. The exposure kind is fixed at construction and mapped to an
 * ExposureEvent.Type on every call.
 */
package analytics.handler;

import android.text.TextUtils;

import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.ExposureEvent;

import java.util.Map;

import proxy.PointInfo;

/**
 * 曝光事件的处理
 */
public class ExposureEventHandler implements EventHandler {

    /**
     * Raw code chosen by the caller; only the value 1 has its own meaning, see resolveType.
     */
    public final int exposureType;

    public ExposureEventHandler(int exposureType) {
        this.exposureType = exposureType;
    }

    @Override
    public void handle(PointInfo pointInfo) {
        Map<String, String> extras = pointInfo.getExtras();
        String page = pointInfo.getPage();
        String action = pointInfo.getAction();
        String requireId = pointInfo.getRequireId();
        String logId = pointInfo.getLogId();

        // The type is resolved before validation, so it is computed even when the call then
        // throws.
        ExposureEvent.Type type = resolveType();
        if (TextUtils.isEmpty(page)) {
            throw new IllegalArgumentException("page 不可为空");
        }

        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("action 不可为空");
        }

        if (TextUtils.isEmpty(requireId)) {
            throw new IllegalArgumentException("requireID 不可为空");
        }

        ExposureEvent clickEvent = ExposureEvent
                .create(type)
                .page(new Event.Page(page, null, null))
                .action(new Event.Action(action, null))
                .requireId(requireId);
        if (!TextUtils.isEmpty(logId)) {
            clickEvent.logId(logId);
        }

        if (extras != null && !extras.isEmpty()) {
            clickEvent.putExtras(extras);
        }

        clickEvent.submit();
    }

    /**
     * Maps exposureType 1 to Recommend; any other value, for example 0 or 2, falls back to Normal.
     */
    public final ExposureEvent.Type resolveType() {
        if (this.exposureType == 1) return ExposureEvent.Type.Recommend;
        return ExposureEvent.Type.Normal;
    }
}
