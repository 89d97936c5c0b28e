/*
 * Reads and writes one discussion's notification mode in a PreferenceStore named "d_" plus the
 * discussion id. It reuses GroupPreference's mode and server-code constants. Instances come from
 * parsePreference, whose constructor first converts a legacy boolean push flag. After that, the
 * getters, setNotificationModel and saveApiNotify all go through the same "notification" int key.
 */
package com.talvetra.momo.discuss.bean;

import android.content.Context;

import com.talvetra.momo.group.bean.GroupPreference;

import java.io.Serializable;

import tr.PreferenceStore;

/**
 * 一个讨论组的preference类
 */
public class DiscussPreference implements Serializable {

    private static final long serialVersionUID = 7722999374263694720L;
    public static final String KEY_NOTICATION = "notification";

    private PreferenceStore preferences = null;

    private DiscussPreference(Context context, String discussID) {

        String dName = "d_" + discussID;

        preferences = PreferenceStore.getInstance(context, dName);

        // 旧版本push的取值
        if (preferences.contains("discuss_ispush")) {
            // A stored true becomes NOTIFICATION_OPEN and false becomes NOTIFICATION_CLOSE. The
            // old key is removed afterwards, so this conversion happens once per store.
            boolean notify = preferences.getBoolean("discuss_ispush", true);

            preferences.put(KEY_NOTICATION, notify ? GroupPreference.NOTIFICATION_OPEN : GroupPreference.NOTIFICATION_CLOSE);
            preferences.remove("discuss_ispush");
        }
    }

    public static DiscussPreference parsePreference(Context context, String discussID) {
        return new DiscussPreference(context, discussID);

    }

    public int getNotificationModel() {
        // A store with no value reads as NOTIFICATION_OPEN, so a discussion notifies until someone
        // changes it.
        return preferences.getInt(KEY_NOTICATION, GroupPreference.NOTIFICATION_OPEN);
    }

    public boolean isPushOpened() {
        // NOTIFICATION_MUTE also counts as opened here; only NOTIFICATION_CLOSE gives false.
        return getNotificationModel() != GroupPreference.NOTIFICATION_CLOSE;
    }


    /**
     * 保存api返回的免打扰值
     *
     * @param apiNotify 免打扰值
     */
    public void saveApiNotify(int apiNotify) {
        int newGroupNotification;
        // Server codes differ from local modes: server 1 maps to local 0 (open), server 0 to local
        // 1 (close), and server 2 to local 2 (mute). Any other code yields -1 and leaves the
        // stored mode untouched.
        switch (apiNotify) {
            case GroupPreference.GroupNotifyOpen: {
                newGroupNotification = GroupPreference.NOTIFICATION_OPEN;
                break;
            }
            case GroupPreference.GroupNotifyOff: {
                newGroupNotification = GroupPreference.NOTIFICATION_CLOSE;
                break;
            }
            case GroupPreference.GroupNotifySilent: {
                newGroupNotification = GroupPreference.NOTIFICATION_MUTE;
                break;
            }
            default:
                newGroupNotification = -1;
                break;
        }
        if (newGroupNotification != -1) {
            setNotificationModel(newGroupNotification);
        }
    }

    public void saveField(String key, Object value) {
        // Picks the PreferenceStore put overload by the value's runtime type; any other object is
        // stored as its toString text.
        if (value instanceof Long) {
            preferences.put(key, (Long) value);
        } else if (value instanceof Float) {
            preferences.put(key, (Float) value);
        } else if (value instanceof String) {
            preferences.put(key, (String) value);
        } else if (value instanceof Integer) {
            preferences.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            preferences.put(key, (Boolean) value);
        } else {
            // 其他类型统一转成String类型
            preferences.put(key, value.toString());
        }
    }

    public void setNotificationModel(int model) {
        preferences.setInt(KEY_NOTICATION, model);
    }

}
