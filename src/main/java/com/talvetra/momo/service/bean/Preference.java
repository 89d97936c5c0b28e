/*
 * Offers per-user settings backed mostly by the KV store. They cover notification switches, the
 * deprecated mute window, sound and vibrate flags, hide-list flush times and generic timestamps.
 * It also holds a per-discussion cache of DiscussPreference objects. getCurrentPreference keeps
 * one Preference on the current AccountUser, so repeated lookups share its discussion cache. The
 * static name helpers build preference-file names prefixed by the current user id, and each flag
 * getter returns a fixed default when its key is unset.
 */
package com.talvetra.momo.service.bean;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.discuss.bean.DiscussPreference;

import java.util.Date;
import java.util.HashMap;

import up.StringHelper;

import vp.DebugConfig;

/**
 * 提供key-value的配置服务
 */

@Deprecated
public class Preference {
    public static final String KEY_TIME_HIDELIST = "lasttime_hidelist";
    public static final String KEY_TIME_SUCCESS_HIDELIST = "lasttime_hidelist_success";
    public static final String KEY_GSEARCH_HISTORY = "momo_gsearch_history";
    public static final String KEY_NOTIFY_MYCOMMENT = "notify_mycomment";

    public static final String KEY_DECORATE_UPDATETIME = "decorate_update_time";

    public static final String KEY_STICKER_TIP_SHOW = "key_sticker_tip_show";
    //定位
    public static final String KEY_LOCATION_MODE = "location_mode";
    public static final String KEY_LOCATE_ONLYGPS = "locate_only_use_gps";
    public static final String KEY_MOMOSERVER_COUNT = "momo_server_locate_count";
    public static final String KEY_GOOGLE_SERVER_COUNT = "location_google_server_locate_count";
    public static final String KEY_HTTPLOCATE_FROM_GOOGLE = "key_is_httplocate_from_google";
    public static final String KEY_IS_GOOGLE_FIRST = "key_is_google_first";

    //人人、新浪、腾讯note
    public static final String KEY_COMMUNTYNO_RENREN = "key_communtyno_renren";
    public static final String KEY_COMMUNTYNO_SINA = "key_communtyno_sina";
    public static final String KEY_COMMUNTYNO_TX = "key_communtyno_tx";

    @Deprecated
    private static final String KEY_START_MUTETIME = "start_mutetime";

    public static final String KEY_NOTIFY_STRANGER = "notify_stranger";
    public static final String KEY_NOTIFY_GROUPNOTICE = "notify_groupnotice";
    public static final String KEY_NOTIFY_FORUMCOMMENT = "notify_forumcomment";
    private static final String KEY_NOTIFY_EVENTNOTICE = "notify_event";
    private static final String KEY_NOTIFY_LIVE_HI = "is_notify_live_hi";

    private static final String KEY_NOTIFY_TIEBANOTICE = "notify_tieba";
    private static final String KEY_NOTIFY_COMMERCEUSER = "notify_commerce_user";
    private static final String KEY_NOTIFY_COMMERCESTORE = "notify_commerce_store";
    private static final String KEY_NOTIFY_VIDEOSHARE = "notify_videoshare";

    @Deprecated
    private static final String KEY_OPENMUTETIME = "open_mutetime";
    private static final String KEY_MUTETIME = "mutetime";

    public static final String KEY_BOTHLIST_VERSION = "bothlist_version";

    public static final String KEY_ALERT_FLAGS = "momo_alert_flags";

    @Deprecated
    public static final String KEY_VAS_RING = "KEY_VAS_RING";

    @Deprecated
    private static final String KEY_SOUND = "sound";
    @Deprecated
    private static final String KEY_VIBRATE = "vibrate";
    // 这个是消息通知里面的内容显示开关
    private static final String KEY_IS_MSG_CONTENT = "is_show_msg_content";

    public static final String KEY_USERWEIGHTUPDATETIME = "key_userweightupdatetime";
    public static final String KEY_FIRST_GET_USER_WEIGHT = "KEY_FIRST_GET_USER_WEIGHT";

    public static final String KEY_MSGROAMING_MEMBER = "msg_roaming_formember";

    public static final String KEY_GIFTSHOP_UPDATETIME = "giftshop_update_time";
    public static final String KEY_SHOP_UPDATETINE = "shop_update_time";
    public static final String KEY_CONTACTTAB_LASTINDEX = "key_contacttab_lastindex";
    public static final String KEY_CONTACTTAB_CONFIG = "key_contacttab_config";
    public static final String KEY_NEARBYTAB_CONFIG = "key_nearbytab_config";
    public static final String KEY_CHATMENU_NEW = "key_chatmenu_new";
    public static final String KEY_FEED_COMMENT_PHP_UPDATE = "key_feed_comment_php_refresh";
    public static final String KEY_FEED_HIDDEN_TIP = "key_feed_hidden_tip";
    public static final String KEY_LIVEHISESSIONLISTTIP = "key_livehisessionlisttip";
    public static final String KEY_TIEBA_AGREE_PROTOCOL = "key_tieba_agree_protocol";
    public static final String KEY_CIRCUL_HOMETOWN = "KEY_CIRCUL_HOMETOWN";
    public static final String KEY_CIRCUL_INDUSTRY = "KEY_CIRCUL_INDUSTRY";
    public static final String KEY_CIRCUL_INTEREST = "KEY_CIRCUL_INTEREST";
    public static final String KEY_CIRCUL_WORKPLACE = "KEY_CIRCUL_WORKPLACE";
    public static final String KEY_CIRCUL_SCHOOL = "KEY_CIRCUL_SCHOOL";
    public static final String KEY_CIRCUL_LIVEPLACE = "KEY_CIRCUL_LIVEPLACE";

    public static final String KEY_CIRCUL_HOMETOWN_BLUE = "KEY_CIRCUL_HOMETOWN_BLUE";
    public static final String KEY_CIRCUL_INDUSTRY_BLUE = "KEY_CIRCUL_INDUSTRY_BLUE";
    public static final String KEY_CIRCUL_INTEREST_BLUE = "KEY_CIRCUL_INTEREST_BLUE";
    public static final String KEY_CIRCUL_WORKPLACE_BLUE = "KEY_CIRCUL_WORKPLACE_BLUE";
    public static final String KEY_CIRCUL_SCHOOL_BLUE = "KEY_CIRCUL_SCHOOL_BLUE";
    public static final String KEY_CIRCUL_LIVEPLACE_BLUE = "KEY_CIRCUL_LIVEPLACE_BLUE";

    public static final String KEY_CIRCUL_HOMETOWN_TEXT = "KEY_CIRCUL_HOMETOWN_TEXT";
    public static final String KEY_CIRCUL_INDUSTRY_TEXT = "KEY_CIRCUL_INDUSTRY_TEXT";
    public static final String KEY_CIRCUL_INTEREST_TEXT = "KEY_CIRCUL_INTEREST_TEXT";
    public static final String KEY_CIRCUL_WORKPLACE_TEXT = "KEY_CIRCUL_WORKPLACE_TEXT";
    public static final String KEY_CIRCUL_SCHOOL_TEXT = "KEY_CIRCUL_SCHOOL_TEXT";
    public static final String KEY_CIRCUL_LIVEPLACE_TEXT = "KEY_CIRCUL_LIVEPLACE_TEXT";

    public static final String KEY_JOB_HOTTAG = "KEY_JOB_HOTTAG";

    public static final String KEY_ISNEED_SHOW_FEED_TIP = "KEY_ISNEED_SHOW_FEED_TIP";

    //节日活动用
    public static final String KEY_NEWYEAR_PARTID = "key_newyear_partid";
    public static final String KEY_NEWYEAR_SHOW = "key_newyear_show";

    //特别关心
    public static final String KEY_CHAT_HAS_SHOW_SPECIAL_FRIEND = "key_chat_has_show_specialfriend";
    
    /**
     * Int codes for the audio output choice, numbered 0 to 2.
     */
    public static final int TYPE_AUDIO_IN_CALL = 0; //听筒
    public static final int TYPE_AUDIO_SPEAKER = 1; //扬声器
    public static final int TYPE_AUDIO_AUTO = 2; //跟随模式 自动切换

    public static final int TYPE_VIDEO_AUTO_PLAY_OFF = 0;
    public static final int TYPE_VIDEO_AUTO_PLAY_WIFI = 1;
    public static final int TYPE_VIDEO_AUTO_PLAY_3G_4G_WIFI = 2;

    /**
     * Holds the account id passed in; within this class only toString reads it.
     */
    private String name = null;

    /**
     * Passed on to each DiscussPreference created by getDiscussPreference.
     */
    private Context context = null;

    /**
     * One DiscussPreference per discussion id, created on first request and kept for this object's
     * lifetime.
     */
    private HashMap<String, DiscussPreference> dPreferenceMap = new HashMap<String, DiscussPreference>();

    public Preference(Context context, String momoId) {
        this.name = momoId;
        this.context = context;
    }

    public static Preference getCurrentPreference() {
        AccountUser me = AccountManager.getInstance().getCurrentUser();
        // When getCurrentUser gives null, the method returns null instead of building an object.
        if (me != null) {
            // The user's first instance holder carries the cached Preference. The first call
            // builds one from the user's id, and later calls return that same object.
            Preference preference = (Preference) me.getInstanceHolder1();
            if (preference == null) {
                preference = parsePreference(DebugConfig.getContext(), me.getId());
                me.setInstanceHolder1(preference);
            }
            return preference;
        }
        return null;
    }

    @NonNull
    public static String getSecurityPreferenceName() {
        String securityPrefName = "security_info";
        String momoId = AccountManager.getInstance().getCurrentUserId();
        // Without a current user id the name uses the "public" prefix: user "123" gives
        // "123security_info", no user gives "publicsecurity_info".
        momoId = TextUtils.isEmpty(momoId) ? "public" : momoId;
        return momoId + securityPrefName;
    }

    public static String getTimesPreferenceName() {
        String timePrefName = "times";
        String momoId = AccountManager.getInstance().getCurrentUserId();
        // Same rule as the security name: user "123" gives "123times", no user gives
        // "publictimes".
        momoId = TextUtils.isEmpty(momoId) ? "public" : momoId;
        return momoId + timePrefName;
    }

    /**
     * 获取一个新对象
     */
    public static Preference parsePreference(Context context, String momoId) {
        return new Preference(context, momoId);
    }

    public DiscussPreference getDiscussPreference(String groupId) {
        // Reusing the cached object means the legacy-flag conversion in DiscussPreference's
        // constructor runs once per id for this Preference.
        DiscussPreference preference = dPreferenceMap.get(groupId);
        if (preference == null) {
            preference = DiscussPreference.parsePreference(context, groupId);
            dPreferenceMap.put(groupId, preference);
        }

        return preference;
    }

    @Deprecated
    public Integer getEndMuteTime() {
        // Returns 8 when unset; getStartMuteTime pairs with it and defaults to 22.
        return KV.getInt(KEY_END_MUTETIME, 8);
    }

    @Deprecated
    private static final String KEY_END_MUTETIME = "end_mutetime";

    public Date getLastFlushTimeOfHideList() {
        // The stored form is the text written by updateLastFlushTimeOfHidelist through
        // cs.DateHelper.formatDate.
        String time = KV.getString(KEY_TIME_HIDELIST, "");
        try {
            // An empty or absent value, or one whose parsing throws, yields null.
            if (!StringHelper.isEmpty(time)) {
                return cs.DateHelper.parseDate(time);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Deprecated
    public Integer getStartMuteTime() {
        return KV.getInt(KEY_START_MUTETIME, 22);
    }

    public Date getTime(String key, Date defDate) {
        try {
            // Values are milliseconds as written by saveTime. Stored 1000 gives new Date(1000).
            // Zero or less, including an absent key, a null date saved earlier, or a failed read,
            // returns defDate.
            long time = KV.getLong(key, 0L);
            if (time > 0) {
                return new Date(time);
            }
        } catch (Exception e) {
        }
        return defDate;
    }

    /**
     * Each notification switch below reads its own key and defaults to true, so a user who never
     * changed it is notified.
     */
    public boolean isNotifyContactNotice() {
        return KV.getBoolean(KEY_NOTIFY_MYCOMMENT, true);
    }

    public boolean isNotifyEventNotice() {
        return KV.getBoolean(KEY_NOTIFY_EVENTNOTICE, true);
    }

    public boolean isNotifyForumComment() {
        return KV.getBoolean(KEY_NOTIFY_FORUMCOMMENT, true);
    }

    public boolean isNotifyGroupNotice() {
        return KV.getBoolean(KEY_NOTIFY_GROUPNOTICE, true);
    }

    public boolean isNotifyLiveHi() {
        return KV.getBoolean(KEY_NOTIFY_LIVE_HI, true);
    }

    public boolean isNotifyStrangerNotice() {
        return KV.getBoolean(KEY_NOTIFY_STRANGER, true);
    }

    public boolean isNotifyVideoshareNotice() {
        return KV.getBoolean(KEY_NOTIFY_VIDEOSHARE, true);
    }

    @Deprecated
    public boolean isOpenMuteTime() {
        // Unlike the notification switches, the mute window is off until set.
        return KV.getBoolean(KEY_OPENMUTETIME, false);
    }

    public boolean isShowMsgContent() {
        return KV.getBoolean(KEY_IS_MSG_CONTENT, true);
    }

    @Deprecated
    public boolean isSound() {
        return KV.getBoolean(KEY_SOUND, true);
    }

    @Deprecated
    public boolean isVibrate() {
        // The fallback follows the system ringer vibrate setting and matters only when no choice
        // is stored. If reading it throws, the error is logged and the fallback stays true.
        boolean defValue = true;
        try {
            AudioManager am = (AudioManager) DebugConfig.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Any setting above off, including vibrate only when silent, counts as on.
            if (am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) > 0) {
                defValue = true;
            } else {
                defValue = false;
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("momo", e);
        }
        return KV.getBoolean(KEY_VIBRATE, defValue);
    }

    public void remove(String key) {
        // Deletes from the same KV store the getters read, so the next read returns that getter's
        // default.
        KV.remove(key);
    }

    public void saveTime(String key, Date date) {
        // Nothing is saved while signed out, so a later getTime for this key still returns its
        // default.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        try {
            // A null date stores 0, which getTime treats as unset.
            KV.put(key, (date == null ? 0L : date.getTime()));
        } catch (Exception e) {
        }
    }

    @Deprecated
    public void setEndMuteTime(int value) {
        KV.put(KEY_END_MUTETIME, value);
    }

    public void setIsNotifyLiveHi(boolean open) {
        KV.put(KEY_NOTIFY_LIVE_HI, open);
    }

    public void setIsShowMsgContent(boolean show) {
        KV.put(KEY_IS_MSG_CONTENT, show);
    }

    @Deprecated
    public void setMuteTime(Integer start, Integer end) {
        // A missing bound writes nothing at all, so the three stored values stay consistent with
        // one another.
        if (start == null || end == null) {
            return;
        }
        // Start 22 and end 8 store "22-8", then the same two numbers go into the separate keys
        // read by getStartMuteTime and getEndMuteTime.
        KV.put(KEY_MUTETIME, (start + "-" + end));
        setStartMuteTime(start);
        setEndMuteTime(end);
    }

    public void setNotifyForumComment(boolean open) {
        KV.put(KEY_NOTIFY_FORUMCOMMENT, open);
    }

    public void setNotifyGroupNotice(boolean open) {
        KV.put(KEY_NOTIFY_GROUPNOTICE, open);
    }

    public void setNotifyStrangerNotice(boolean open) {
        KV.put(KEY_NOTIFY_STRANGER, open);
    }

    public void setNotifyVideoshareNotice(boolean open) {
        KV.put(KEY_NOTIFY_VIDEOSHARE, open);
    }

    @Deprecated
    public void setOpenMuteTime(boolean open) {
        KV.put(KEY_OPENMUTETIME, open);
    }

    @Deprecated
    public void setSound(boolean sound) {
        KV.put(KEY_SOUND, sound);
    }

    @Deprecated
    public void setStartMuteTime(int value) {
        KV.put(KEY_START_MUTETIME, value);
    }

    @Deprecated
    public void setVibrate(boolean vibrate) {
        KV.put(KEY_VIBRATE, vibrate);
    }

    @Override
    public String toString() {
        // Prints the account id and the context.
        return "Preference [name=" + name + ", context=" + context + "]";
    }

    public void updateLastFlushTimeOfHidelist(Date date) {
        if (date != null) {
            // A null date is ignored so the previous flush time remains. The formatted text is
            // what getLastFlushTimeOfHideList parses back.
            KV.put(KEY_TIME_HIDELIST, cs.DateHelper.formatDate(date));
        }
    }

    public void updateLastFlushTimeSuccessOfHidelist(Date date) {
        if (date != null) {
            // Same text format as the flush time but under its own key, so the two times are
            // stored independently.
            KV.put(KEY_TIME_SUCCESS_HIDELIST, cs.DateHelper.formatDate(date));
        }
    }

}
