/*
 * A four-method contract for one config store. Only applyJson reports a result, and nothing here
 * says in what order the methods are called.
 */
package app.data;

import android.content.ContentValues;

import java.util.List;

import org.json.JSONObject;

/**
 * A store of remote config values: it adds the config marks it handles to a request's list
 * (deleteKeys), takes the config returned under one of them (applyJson, false for a mark it does
 * not handle) and writes what it took into the user (insertRecord) and system (updateRecord) values.
 */
public interface RecordSink {

    void deleteKeys(List<String> keys);

    void insertRecord(ContentValues values);

    /**
     * False tells the caller that this sink did not take the json.
     */
    boolean applyJson(String key, JSONObject json);

    void updateRecord(ContentValues values);
}
