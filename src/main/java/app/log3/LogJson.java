/*
 * Turns tracked events into JSON upload payloads. toRecord copies an EventTracker's pairs and bz
 * fields into a MULogRecord, and toJsonArray serialises a list of records. buildUploadJson wraps
 * that array under "list" in an object seeded by buildBaseJson, which starts from the current log
 * session's JSON and adds a "log_t" timestamp. Serialising and record conversion catch every
 * exception, log it through AppContextHolder and fall back to an empty array or null.
 */
package app.log3;

import app.diagnostics.AppContextHolder;
import androidx.annotation.NonNull;

import com.talvetra.momo.mulog.bean.MULogRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogJson {

    public static JSONObject buildBaseJson() throws JSONException {
        LogSession.LogSessionInfo session = AppContextHolder.getLogSession();
        // With no session the payload still gets a timestamp, on an empty object; with a session,
        // log_t is put into whatever object toJson returns.
        final JSONObject json = session != null ? session.toJson() : new JSONObject();
        // Milliseconds since the epoch, taken when the payload is built, not when the events
        // happened.
        json.put("log_t", System.currentTimeMillis());
        return json;
    }

    public static JSONObject buildUploadJson(@NonNull List<MULogRecord> chunk) throws JSONException {
        final JSONObject json = buildBaseJson();
        json.put("list", toJsonArray(chunk));
        return json;
    }

    public static JSONArray toJsonArray(@NonNull List<MULogRecord> chunk) {
        try {
            final JSONArray array = new JSONArray();
            for (MULogRecord record : chunk) {
                // Each record's toString output must be valid JSON; one bad record makes the whole
                // chunk collapse to the empty array below.
                array.put(new JSONObject(record.toString()));
            }
            return array;
        } catch (Exception exception) {
            AppContextHolder.logException(exception);
            return new JSONArray();
        }
    }

    public static MULogRecord toRecord(EventTracker data) {
        try {
            final MULogRecord record = new MULogRecord();
            record.setExtraPairs(data.extraPairs);
            record.setBodyPairs(data.bodyPairs);
            record.setBz_1(data.bz1);
            record.setBz_2(data.bz2);
            record.setBz_3(data.bz3);
            return record;
        } catch (Exception exception) {
            AppContextHolder.logException(exception);
            // Callers get null instead of an exception when any setter fails.
            return null;
        }
    }
}
