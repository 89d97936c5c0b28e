/*
 * Keeps each group's notification mode in the KV store under a key tied to both the group and the
 * signed-in user. When KV has no value, it falls back to a legacy per-group PreferenceStore.
 * getNotificationModel reads KV first, then the legacy store under pLock, and copies what it finds
 * back to KV through setNotificationModel. saveApiNotify maps server codes onto the local modes
 * before writing. The legacy store of the most recently read group is cached in static fields
 * shared by all callers.
 */
package com.talvetra.momo.group.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountManager;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tr.PreferenceStore;

import vp.DebugConfig;

/**
 * 一个群的preference类
 */
public class GroupPreference implements Serializable {
    private static final long serialVersionUID = -2800276966753021343L;
    public static final String KEY_NOTICATION = "notification";
    //打开通知
    public static final int NOTIFICATION_OPEN = 0;
    //关闭通知
    public static final int NOTIFICATION_CLOSE = 1;
    //免打扰
    public static final int NOTIFICATION_MUTE = 2;

    //服务器端通知的类型
    public static final int GroupNotifyOpen = 1;//通知
    public static final int GroupNotifyOff = 0;//不通知
    public static final int GroupNotifySilent = 2;//静音
    private static final String SEPARATOR = "_";
    private static final String KEY_KV_GROUP_NOTIFICATION_FIX = "key_kv_group_notification";
    /**
     * Cached legacy store and the group id it was opened for; both are read and replaced only
     * while holding pLock.
     */
    private static PreferenceStore groupPreferences;
    private static String currentPGroupId;
    private static final Object pLock = new Object();

    @GroupPreference.NotificationMode
    public static int getNotificationModel(String groupId) {
        // An empty group id skips storage entirely and reports notifications open.
        if (TextUtils.isEmpty(groupId)) {
            return NOTIFICATION_OPEN;
        }
        String loginId = AccountManager.getInstance().getCurrentUserId();
        // -1 means "no KV value". It is also the default passed to KV.getInt, and it stays -1 when
        // there is no current user id.
        int model = -1;
        if (!TextUtils.isEmpty(loginId)) {
            model = KV.getInt(getKVKey(groupId, loginId), -1);
        }
        if (model == -1) {//尝试读取SP
            synchronized (pLock) {
                // Reopens the legacy store only when the cached one belongs to another group. For
                // example, reading group "42" twice reuses the store, then reading "43" replaces
                // it.
                if (groupPreferences == null || currentPGroupId == null || !TextUtils.equals(currentPGroupId, groupId)) {
                    groupPreferences = PreferenceStore.getInstance(DebugConfig.getContext(), "g" + SEPARATOR + groupId);
                    // Converts the old boolean flag into the int mode once, then deletes it so
                    // later reads skip this step.
                    if (groupPreferences.contains("group_ispush")) {
                        boolean notify = groupPreferences.getBoolean("group_ispush", true);
                        groupPreferences.put(KEY_NOTICATION, notify ? NOTIFICATION_OPEN : NOTIFICATION_CLOSE);
                        groupPreferences.remove("group_ispush");
                    }
                    currentPGroupId = groupId;
                }
                model = groupPreferences.getInt(KEY_NOTICATION, NOTIFICATION_OPEN);
            }
            //将群组的通知方式设置为账号隔离
            setNotificationModel(groupId, model);
        }

        return model;
    }

    public static boolean isPushOpened(String groupId) {
        return getNotificationModel(groupId) != NOTIFICATION_CLOSE;
    }

    /**
     * 保存api返回的免打扰值
     *
     * @param apiNotify 免打扰值
     */
    public static void saveApiNotify(String groupId, int apiNotify) {
        int newGroupNotification;
        // Server 1 becomes local 0 (open), server 0 becomes local 1 (close), and server 2 stays 2
        // (mute); unknown codes change nothing.
        switch (apiNotify) {
            case GroupNotifyOpen: {
                newGroupNotification = NOTIFICATION_OPEN;
                break;
            }
            case GroupNotifyOff: {
                newGroupNotification = NOTIFICATION_CLOSE;
                break;
            }
            case GroupNotifySilent: {
                newGroupNotification = NOTIFICATION_MUTE;
                break;
            }
            default:
                newGroupNotification = -1;
                break;
        }
        if (newGroupNotification != -1) {
            setNotificationModel(groupId, newGroupNotification);
        }
    }

    public static void setNotificationModel(String groupId, @NotificationMode int model) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // Without a current user id there is no per-user key to write, so the mode is dropped.
        String loginId = AccountManager.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(loginId)) {
            return;
        }
        KV.put(getKVKey(groupId, loginId), model);
    }

    @NonNull
    private static String getKVKey(@NonNull String groupId, @NonNull String loginId) {
        // For group "42" and user "7" this builds "key_kv_group_notification_42_7", so each
        // account keeps its own mode per group.
        return KEY_KV_GROUP_NOTIFICATION_FIX + SEPARATOR + groupId + SEPARATOR + loginId;
    }

    /**
     * Restricts ints marked NotificationMode to the three local modes; with source retention this
     * is only a lint check, not a runtime one.
     */
    @IntDef(value = {
            NOTIFICATION_OPEN,
            NOTIFICATION_CLOSE,
            NOTIFICATION_MUTE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationMode {
    }
}
