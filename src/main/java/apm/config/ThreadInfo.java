/*
 * Describes one thread for a log: name, id, optional extra text and its stack. toJson turns it
 * into an object whose stackList holds one {lineId, line} entry per stack line, numbered from 1.
 * The stack text is read from the StackLines when toJson runs, not at construction.
 */
package apm.config;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadInfo implements JsonSerializable {


    public String threadName;
    public long threadId;
    public StackLines stackLines;
    public String threadInfo;

    public ThreadInfo(String threadName, long threadId, StackLines stackLines) {
        this.threadName = threadName;
        this.threadId = threadId;
        this.stackLines = stackLines;
    }

    public ThreadInfo(String threadName, long threadId, String threadInfo, StackLines stackLines) {
        this(threadName, threadId, stackLines);
        this.threadInfo = threadInfo;
    }

    /**
     * Returns null for a null line; toJson still advances lineId past it, so later lines keep
     * their original positions.
     */
    public static JSONObject buildLineJson(String line, int lineId) {
        if (null == line) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("lineId", lineId);
            json.put("line", line);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("threadName", threadName);
            json.put("threadId", threadId);
            // threadInfo is left out when it is null or empty.
            if (!TextUtils.isEmpty(threadInfo)) {
                json.put("threadInfo", threadInfo);
            }
            JSONArray stackList = new JSONArray();
            // stackLines must be non-null here, while a null getLines result just gives an empty
            // stackList. Example: lines [a, b] become [{lineId:1,line:a},{lineId:2,line:b}].
            String[] lines = stackLines.getLines();
            if (null != lines) {
                int lineId = 1;
                for (String one : lines) {
                    stackList.put(buildLineJson(one, lineId));
                    lineId++;
                }
            }
            json.put("stackList", stackList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
