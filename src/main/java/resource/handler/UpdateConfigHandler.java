/*
 * Checks the task's config and records a stat event when it is invalid; handle still returns true,
 * so an invalid config never fails this step.
 */
package resource.handler;

import core.ConfigChecker;
import core.DownloadTask;
import stats.StatEvents;

public class UpdateConfigHandler extends ResourceHandler {
    public static final String TAG = "UpdateConfigHandler";

    public UpdateConfigHandler() {
        super("UpdateConfigHandler");
    }

    @Override
    public boolean handle(DownloadTask task) {
        if (!ConfigChecker.isConfigValid(task)) {
            StatEvents.onEvent("Event_Resource_Save_Config", 0, null);
        }
        return true;
    }


}
