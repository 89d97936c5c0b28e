/*
 * Acts as the MMFile event listener and writes each event as an info log line under the MMFile
 * tag.
 */
package app.mmfile;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.core.IMMFileEventListener;

public class MMFileEventLogger implements IMMFileEventListener {
    @Override
    public void onEvent(int type, String msg) {
        logEvent(type, msg);
    }

    public static void logEvent(int type, String msg) {
        // Concatenating with "" logs a null message as the text null.
        MDLog.i("MMFile", "event: %d, msg: %s", type, "" + msg);
    }
}
