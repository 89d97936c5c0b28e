/*
 * Caches tracking events and server-sent configuration in a local SQLite database, and hands
 * stored events to a listener as JSON batches. saveEvent inserts a row and then calls flush. flush
 * loads every stored event, decides through shouldFlush (or a force flag) whether to send, and
 * passes the JSON of at most 500 events at a time to the BatchListener. flush deletes nothing, so
 * rows leave the event table only through deleteEvent or trimEvents. saveConfig keeps just the
 * newest config row, which loadConfigs parses into ConfigBean objects. Until setListener is
 * called, flush returns without doing anything.
 */
package tracker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.bean.ConfigBean;
import com.talvetra.autotracker.android.sdk.bean.PointEvent;

import app.track.util.TrackLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本地数据库缓存manager
 */
public class EventDatabase {

    public static final String TAG = "MATDBManager";
    // 可在外部修改，所以不能用final
    public static int batchSize = 5;

    //最大flush时间间隔
    public static long flushIntervalMs = 15 * 1000;
    public Context appContext;
    public EventDbHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Starts at 0, so the first interval check sees the whole current epoch time as elapsed, and
     * any non-empty cache passes it.
     */
    public long lastFlushTime = 0;
    /**
     * Guards flush, so two callers never load and dispatch the same rows at the same time.
     */
    public final Object lock = new Object();
    public BatchListener listener;
    public static volatile EventDatabase instance;
    public final AtomicInteger counter = new AtomicInteger(1);

    // ----------------------  单例双重校验锁 开始 ---------------------
    public EventDatabase(Context context) {
        // The application context is kept rather than the caller's context, so a short-lived
        // context such as an activity is not held by the singleton.
        this.appContext = context.getApplicationContext();
        this.dbHelper = new EventDbHelper(appContext);
        // The writable database is opened once here, and every query and write in this class goes
        // through this field.
        database = dbHelper.getWritableDatabase();
    }


    /**
     * Double-checked locking: the volatile instance lets the fast path skip the lock once it is
     * set, and the second null check stops two threads that both saw null from each building an
     * instance.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase(context);
                }
            }
        }
        return instance;
    }
    // ----------------------- 单例双重校验锁 结束 ---------------------

    /**
     * close database
     */
    public void close() {
        // The field is read into a local once, so the null check and the close call use the same
        // reference.
        SQLiteOpenHelper dbHelper = this.dbHelper;
        if (dbHelper == null) {
            return;
        }
        dbHelper.close();
    }

    /**
     * 解析 DB 缓存来得配置数据
     */
    public List<ConfigBean> parseConfigs(String param) {
        List<ConfigBean> configs = new ArrayList<>();
        try {
            // A null param makes this call throw, and the catch then returns the empty list. An
            // empty string also yields an empty list, which is what loadConfigs passes when the
            // config table has no rows.
            if (!param.isEmpty()) {
                JSONArray jsonArray = new JSONArray(param);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ConfigBean config = new ConfigBean();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each array element becomes one ConfigBean. optInt and optString fall back to
                    // 0 and an empty string when a key is missing, so partial entries are still
                    // kept.
                    if (obj != null) {
                        config.setEventType(obj.optInt("eventType"));
                        config.setElementId(obj.optString("elementId"));
                        config.setEventName(obj.optString("eventName"));
                        configs.add(config);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * 根据eventId删除数据
     *
     * @return the number of rows affected
     */
    public int deleteEvent(String event_id) {
        try {
            // Returns how many rows matched the event_id, which is 0 when none did. The -1 below
            // marks a failure instead.
            return database.delete("event", "event_id = ?", new String[]{event_id});
        } catch (Exception e) {
            TrackLog.logException(e);
            return -1;
        }
    }


    /**
     * 截取缓存数据，依据：先进先出
     *
     * @param size 截取的最大行数
     */
    public void trimEvents(int size) {
        try {
            // Deletes the size rows with the smallest _id, that is, the oldest. For example, size
            // 3 over _id 1..10 removes 1, 2 and 3. A negative size removes every row, because
            // SQLite treats a negative LIMIT as no limit.
            String delSql = "delete from event where _id in" +
                    "(select _id from event order by _id limit " + size + ")";
            database.execSQL(delSql);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    /**
     * 截取缓存配置信息
     *
     * @param size 截取的最大行数
     */
    public void trimConfigs(int size) {
        try {
            // Same oldest-first rule as trimEvents, applied to the config table. saveConfig uses
            // it to drop all but the newest row.
            String delSql = "delete from config where _id in" +
                    "(select _id from config order by _id limit " + size + ")";
            database.execSQL(delSql);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    /**
     * 保存事件
     */
    public synchronized void saveEvent(PointEvent event) {

        try {
            ContentValues values = new ContentValues();
            values.put("event_id", event.getEvent_id());
            values.put("user_id", event.getUser_id());
            values.put("event_name", event.getEvent_name());
            values.put("page_name", event.getPage_name());
            values.put("event_type", event.getEvent_type());
            values.put("client_timestamp", event.getClient_timestamp());
            values.put("lng", event.getLng());
            values.put("lat", event.getLat());
            values.put("ip", event.getIp());
            values.put("app_name", event.getApp_name());
            values.put("app_version", event.getApp_version());
            values.put("app_build_version", event.getApp_build_version());
            values.put("sdk_version", event.getSdk_version());
            values.put("platform", event.getPlatform());
            values.put("platform_version", event.getPlatform_version());
            values.put("device_brand", event.getDevice_brand());
            values.put("device_model", event.getDevice_model());
            values.put("device_id", event.getDevice_id());
            values.put("guest_id", event.getGuest_id());
            values.put("s_session_id", event.getSessionId());
            values.put("s_device_id", event.getS_device_id());
            values.put("a_oaid", event.getA_oaid());
            values.put("global_sequence", event.getGlobal_sequence());
            values.put("s_class", event.getS_class());
            values.put("s_alias", event.getS_alias());
            // An empty or null kwargs is left out of the insert instead of being stored as given.
            if (!TextUtils.isEmpty(event.getKwargs())) {
                values.put("kwargs", event.getKwargs());
            }
            values.put("ab_test_id", event.getAb_test_id());
            values.put("refer", event.getRefer());
            long row_id = database.insert("event", null, values);
            // insert returns -1 on failure, so a flush is only attempted after a row was actually
            // stored. This call runs while holding this object's monitor and then takes lock
            // inside flush.
            if (row_id > -1) {
                TrackLog.log(TAG, "sqllite db insert success!    insert row id:" + row_id + event);
                flush(false);
            }
        } catch (Exception e) {
            e.getMessage();
            TrackLog.logException(e);
        }
    }

    /**
     * 保存服务端配置结构数据
     */
    public synchronized void saveConfig(String config) {
        try {
            ContentValues values = new ContentValues();
            values.put("param", config);
            long row_id = database.insert("config", null, values);
            if (row_id > -1) {
                TrackLog.log(TAG, "服务端下发配置缓存成功！    插入行id：" + row_id);
                // Reads back every stored config. With n rows, the n-1 oldest are trimmed, so 3
                // rows become 1 and only the row just inserted is left.
                List<String> configs = loadConfigParams();
                if (configs != null && configs.size() > 1) {// 保留一条最新配置数据
                    trimConfigs(configs.size() - 1);
                }
            }
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    /**
     * The order of checks: an empty cache never flushes, a full batch always does, and otherwise
     * the elapsed time decides. With batchSize 5, sizes 0, 5 and 3 give false, true, and true only
     * if at least flushIntervalMs has passed since lastFlushTime.
     */
    public final boolean shouldFlush(int eventsSize) {
        boolean ret = false;

        if (eventsSize == 0) {
            ret = false;
        } else {
            if (eventsSize >= batchSize) {
                ret = true;
            } else if ((System.currentTimeMillis() - lastFlushTime) >= flushIntervalMs) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Builds one JSON array with an object per non-null event; null list entries are skipped.
     * Fields wrapped in String.valueOf become the text "null" when absent, while the other null
     * fields are left out of the object. Returns null if building the JSON throws.
     */
    public final String toJson(List<PointEvent> events) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0, n = events.size(); i < n; i++) {
                PointEvent event = events.get(i);
                if (event != null) {
                    JSONObject params = new JSONObject();
                    params.put("event_id", String.valueOf(event.getEvent_id()));
                    params.put("user_id", String.valueOf(event.getUser_id()));
                    params.put("event_name", event.getEvent_name());
                    params.put("page_name", event.getPage_name());
                    params.put("event_type", String.valueOf(event.getEvent_type()));
                    params.put("client_timestamp", event.getClient_timestamp());
                    params.put("lng", event.getLng());
                    params.put("lat", event.getLat());
                    params.put("ip", event.getIp());
                    params.put("app_name", String.valueOf(event.getApp_name()));
                    params.put("app_version", event.getApp_version());
                    params.put("app_build_version", event.getApp_build_version());
                    params.put("sdk_version", event.getSdk_version());
                    params.put("platform", event.getPlatform());
                    params.put("platform_version", event.getPlatform_version());
                    params.put("device_brand", event.getDevice_brand());
                    params.put("device_model", event.getDevice_model());
                    params.put("device_id", event.getDevice_id());
                    params.put("guest_id", event.getGuest_id());
                    params.put("kwargs", event.getKwargs());
                    params.put("ab_test_id", event.getAb_test_id());
                    params.put("refer", event.getRefer());
                    params.put("s_device_id", event.getS_device_id());
                    params.put("a_oaid", event.getA_oaid());
                    params.put("global_sequence", event.getGlobal_sequence());
                    params.put("s_class", event.getS_class());
                    params.put("s_alias", event.getS_alias());
                    params.put("s_session_id", event.getSessionId());
                    jsonArray.put(params);
                }
            }
            return jsonArray.toString();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return null;
    }

    /**
     * 获取本地缓存未消费的事件
     */
    public List<PointEvent> loadEvents() {
        // Reads every row in the order the query returns them, with no ordering clause, and maps
        // each column by name onto a new PointEvent. On a failure, the events read so far are
        // returned.
        List<PointEvent> events = new ArrayList<>();
        try {
            Cursor cursor = database.query("event", new String[]{
                    "_id", "event_id", "user_id", "event_name", "page_name", "event_type", "client_timestamp", "lng", "lat", "ip",
                    "app_name", "app_version", "app_build_version", "sdk_version", "platform", "platform_version", "device_brand",
                    "device_model", "device_id", "guest_id", "kwargs", "ab_test_id", "refer", "s_alias", "s_class",
                    "global_sequence", "a_oaid", "s_device_id", "s_session_id"}, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                PointEvent event = new PointEvent();
                event.setEvent_id(cursor.getString(cursor.getColumnIndex("event_id")));
                event.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                event.setEvent_name(cursor.getString(cursor.getColumnIndex("event_name")));
                event.setPage_name(cursor.getString(cursor.getColumnIndex("page_name")));
                event.setEvent_type(cursor.getString(cursor.getColumnIndex("event_type")));
                event.setClient_timestamp(cursor.getString(cursor.getColumnIndex("client_timestamp")));
                event.setLng(cursor.getString(cursor.getColumnIndex("lng")));
                event.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                event.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                event.setApp_name(cursor.getString(cursor.getColumnIndex("app_name")));
                event.setApp_version(cursor.getString(cursor.getColumnIndex("app_version")));
                event.setApp_build_version(cursor.getString(cursor.getColumnIndex("app_build_version")));
                event.setSdk_version(cursor.getString(cursor.getColumnIndex("sdk_version")));
                event.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
                event.setPlatform_version(cursor.getString(cursor.getColumnIndex("platform_version")));
                event.setDevice_brand(cursor.getString(cursor.getColumnIndex("device_brand")));
                event.setDevice_model(cursor.getString(cursor.getColumnIndex("device_model")));
                event.setDevice_id(cursor.getString(cursor.getColumnIndex("device_id")));
                event.setGuest_id(cursor.getString(cursor.getColumnIndex("guest_id")));
                event.setKwargs(cursor.getString(cursor.getColumnIndex("kwargs")));
                event.setAb_test_id(cursor.getString(cursor.getColumnIndex("ab_test_id")));
                event.setRefer(cursor.getString(cursor.getColumnIndex("refer")));
                event.setA_oaid(cursor.getString(cursor.getColumnIndex("a_oaid")));
                event.setGlobal_sequence(cursor.getString(cursor.getColumnIndex("global_sequence")));
                event.setS_device_id(cursor.getString(cursor.getColumnIndex("s_device_id")));
                event.setS_class(cursor.getString(cursor.getColumnIndex("s_class")));
                event.setS_alias(cursor.getString(cursor.getColumnIndex("s_alias")));
                event.setSession_id(cursor.getString(cursor.getColumnIndex("s_session_id")));
                events.add(event);
            }
            cursor.close();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return events;
    }

    /**
     * 加载缓存配置信息
     */
    public List<ConfigBean> loadConfigs() {
        try {
            String param = "";
            Cursor cursor = database.query("config", new String[]{"_id", "param"},
                    null, null, null, null, null, null);
            // Walks all rows and keeps only the last param seen. saveConfig normally leaves a
            // single row. When the table is empty, param stays an empty string and parseConfigs
            // returns an empty list.
            while (cursor.moveToNext()) {
                param = cursor.getString(cursor.getColumnIndex("param"));
            }
            cursor.close();
            return parseConfigs(param);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        // Null, not an empty list, signals that the query failed.
        return null;
    }

    /**
     * 加载缓存配置信息
     */
    public List<String> loadConfigParams() {
        try {
            // Returns every stored param in cursor order. saveConfig uses the count to decide how
            // many old rows to trim. A null result signals a query failure.
            List<String> configs = new ArrayList<>();
            Cursor cursor = database.query("config", new String[]{"_id", "param"},
                    null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                configs.add(cursor.getString(cursor.getColumnIndex("param")));
            }
            cursor.close();
            return configs;
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return null;
    }

    public int countEvents() {
        // try-with-resources closes the cursor on both paths. A query failure reports 0, which
        // makes a forced flush return early.
        try (Cursor cursor = database.query("event",
                new String[]{"_id"}, null, null,
                null, null, null, null)) {
            return cursor.getCount();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return 0;
    }

    public void setListener(BatchListener listener) {
        // Without a listener, flush does nothing, so events only pile up in the table.
        this.listener = listener;
    }

    /**
     * 刷新计划，判断是否达到提交条件，则提交事件数据
     */
    public void flush(boolean force) {
        // 监听器是否设置
        if (listener == null) return;
        // always push in debug mode
        if (MomoAutoTrackerAPI.sharedInstance().getDebugMode() ==
                MomoAutoTrackerAPI.DebugMode.DEBUG_AND_TRACK) {
            // In the debug-and-track mode, every flush, including the one after each saved event,
            // skips the size and interval rules.
            force = true;
        }

        synchronized (lock) {
            // A cheap count check means a forced flush on an empty table skips loading rows and
            // calls the listener zero times.
            if (force && countEvents() == 0) {
                return;
            }
            List<PointEvent> events;
            events = loadEvents();
            TrackLog.log(TAG, "sqllite db capacity:" + events.size());
            // A forced flush ignores shouldFlush. Otherwise, an empty list never gets here,
            // because shouldFlush(0) is false.
            if (force || shouldFlush(events.size())) {
                int size = events.size();
                // 每批最多500条，至少回调一次
                int i = 0;
                // Splits the rows into slices of at most 500. For example, 1200 events give slices
                // [0,500), [500,1000) and [1000,1200), so three callbacks with sizes 500, 500 and
                // 200. The do-while runs once even before checking i < size.
                do {
                    // subList is a view over events, and it is turned into JSON before the next
                    // slice is taken.
                    List<PointEvent> batch =
                            events.subList(i, Math.min(size, i + 500));
                    String json = toJson(batch);
                    listener.onBatchReady(json, batch.size());
                    // Updated after each callback, so the interval rule in shouldFlush counts from
                    // the most recent batch handed out.
                    lastFlushTime = System.currentTimeMillis();
                    i += 500;
                } while (i < size);
            }
        }
    }

    /**
     * Overwrites every listed column of the rows whose event_id matches, and returns the number of
     * rows changed, or -1 if the update throws.
     */
    public int updateEvent(PointEvent event) {
        try {
            ContentValues values = new ContentValues();
            values.put("event_id", event.getEvent_id());
            values.put("user_id", event.getUser_id());
            values.put("event_type", event.getEvent_type());
            values.put("app_name", event.getApp_name());
            values.put("event_name", event.getEvent_name());
            values.put("platform_version", event.getPlatform_version());
            values.put("page_name", event.getPage_name());
            values.put("client_timestamp", event.getClient_timestamp());
            values.put("server_timestamp", event.getServer_timestamp());
            values.put("app_build_version", event.getApp_build_version());
            values.put("kwargs", event.getKwargs());
            values.put("ip", event.getIp());
            values.put("device_model", event.getDevice_model());
            values.put("device_id", event.getDevice_id());
            values.put("guest_id", event.getGuest_id());
            values.put("lng", event.getLng());
            values.put("lat", event.getLat());
            values.put("ab_test_id", event.getAb_test_id());
            values.put("app_version", event.getApp_version());
            values.put("sdk_version", event.getSdk_version());
            values.put("device_brand", event.getDevice_brand());
            values.put("platform", event.getPlatform());
            values.put("refer", event.getRefer());
            values.put("s_device_id", event.getS_device_id());
            values.put("a_oaid", event.getA_oaid());
            values.put("global_sequence", event.getGlobal_sequence());
            values.put("s_class", event.getS_class());
            values.put("s_alias", event.getS_alias());
            values.put("s_session_id", event.getSessionId());
            return database.update("event", values,
                    "event_id = ?", new String[]{event.getEvent_id()});
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return -1;
    }

    // 批量回调
    public interface BatchListener {
        /**
         * payloadParams is the JSON array string from toJson, which is null if serialization
         * failed, and size is the number of events in that batch.
         */
        void onBatchReady(String payloadParams, int size);
    }

}
