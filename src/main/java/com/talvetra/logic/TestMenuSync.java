/*
 * A RecordSink singleton for config key "3": applyJson buffers the show_test_menu value in a
 * pending state, and updateRecord later writes it into a ContentValues column and clears the
 * buffer, so each applied value is written at most once.
 */
package com.talvetra.logic;

import android.content.ContentValues;

import app.data.RecordSink;

import java.util.List;

import org.json.JSONObject;

public class TestMenuSync implements RecordSink {
  public static class TestMenuSyncState { public String showTestMenu; }

  // Holds the lazily created singleton instance
  public static class TestMenuSyncHolder { public static final TestMenuSync instance = new TestMenuSync();
    
    public static TestMenuSync getInstance() {
      return instance;
    } }
  
  public TestMenuSyncState pending;
  
  public static TestMenuSync getInstance() {
    return TestMenuSyncHolder.getInstance();
  }

  @Override
  public void insertRecord(ContentValues values) {}
  
  @Override
  public void deleteKeys(List<String> keys) {
    // The caller's list must be mutable, since add throws on an unmodifiable list.
    keys.add("3");
  }
  
  @Override
  public void updateRecord(ContentValues values) {
    if (this.pending == null)
      return; 
    values.put("config_v2_sp_3_show_test_menu", this.pending.showTestMenu);
    this.pending = null;
  }
  
  @Override
  public boolean applyJson(String key, JSONObject json) {
    // Pending state is created even for unmatched keys, so a following updateRecord then writes a
    // null value for the column.
    if (this.pending == null)
      this.pending = new TestMenuSyncState(); 
    switch (key) {
      case "3":
        // optString falls back to "1" when the field is absent, so an empty object {} stores "1".
        this.pending.showTestMenu = json.optString("show_test_menu", "1");
        return true;
      default:
        return false;
    }
  }
}
