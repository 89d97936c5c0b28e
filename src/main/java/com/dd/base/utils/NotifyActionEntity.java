/*
 * Parcelable holder of an action string plus string extras, so it can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same sequence: action, entry count, then
 * alternating key and value.
 */
package com.dd.base.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import collections.CollectionUtils;

public class NotifyActionEntity implements Parcelable {
    public String action;
    public Map<String,String> extras;

    public String getAction() {
        return action;
    }

    public Map<String, String> getExtras() {
        // Creates an empty map on first access, so callers never get null and can put into the
        // result directly.
        return  extras==null?extras=new HashMap<String, String>():extras;
    }

    public void setAction(String action) {
        this.action=action;
    }

    public void setExtras(Map<String, String> extras){
        this.extras=extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        // A null map is written as count 0, so reading it back yields an empty map, not null; e.g.
        // {k=v} writes action, 1, "k", "v".
        dest.writeInt(extras == null ? 0 : extras.size());
        if (!CollectionUtils.isEmpty(extras)) {
            Iterator iter = extras.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                dest.writeString((String) entry.getKey());
                dest.writeString((String) entry.getValue());
            }
        }
    }

    public static final Creator<NotifyActionEntity> CREATOR = new Creator<NotifyActionEntity>() {

        @Override
        public NotifyActionEntity createFromParcel(Parcel source) {
            return new NotifyActionEntity(source);
        }

        @Override
        public NotifyActionEntity[] newArray(int size) {
            return new NotifyActionEntity[size];
        }

    };

    public NotifyActionEntity(Parcel source) {
        action = source.readString();
        int size = source.readInt();
        // size only sets the starting capacity; zero entries still produce a non-null empty map.
        extras = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            extras.put(key, value);
        }
    }

    public NotifyActionEntity() {
    }
}
