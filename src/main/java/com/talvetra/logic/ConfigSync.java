/*
 * A RecordSink singleton that handles no keys: applyJson creates an empty stub and returns false
 * for every key, updateRecord only clears that stub, and the insert and delete callbacks do
 * nothing.
 */
package com.talvetra.logic;

import android.content.ContentValues;

import app.data.RecordSink;

import java.util.List;

import org.json.JSONObject;

public class ConfigSync implements RecordSink {
  // Holds the lazily created singleton instance
  public static class ConfigSyncHolder {
    public static final ConfigSync instance = new ConfigSync();
    
    public static ConfigSync getInstance() {
      return instance;
    }
  }
  
  public static class ConfigSyncStub {}
  
  public ConfigSyncStub placeholder;
  
  public static ConfigSync getInstance() {
    return ConfigSyncHolder.getInstance();
  }

  @Override
  public void deleteKeys(List<String> keys) {}
  
  @Override
  public void insertRecord(ContentValues values) {}
  
  @Override
  public boolean applyJson(String key, JSONObject json) {
    if (this.placeholder == null) {
      this.placeholder = new ConfigSyncStub();
    }
    // With no cases, every key falls to default and yields false; a null key throws
    // NullPointerException, as any string switch does.
    switch (key) {
      default:
        return false;
    }
  }

  @Override
  public void updateRecord(ContentValues values) {
    if (this.placeholder == null)
      return; 
    this.placeholder = null;
  }
}
