/*
 * Holds string keys for stored preferences, grouped by feature into nested interfaces that nothing
 * implements. Every field is implicitly public static final, so each value is a compile-time
 * constant copied into its callers' classes. Editing a value takes effect only after callers are
 * recompiled, and data already saved under the old string is no longer found through the constant.
 */
package app.bridge;

/**
 * Preference keys.
 */
@Deprecated
public interface PreferenceKeys {

    /**
     * Shop keys; the gift, emotion, camera, moment and live-notice groups all nest inside it, so
     * their qualified names start with ShopKeys.
     */
    interface ShopKeys {
        /** 商品更新时间 */
         String SHOP_UPDATE_TIME_KEY = "shop_update_time";

        interface GiftKeys {
            /** 用于红点提示的礼物交互红点版本号 */
             String GIFT_PANEL_ENTRY_RED_DOT_VERSION
                    = "key_gift_panel_entry_last_red_dot_version";

            /** 用于界面显示的礼物交互红点 */
             String GIFT_PANEL_ENTRY_RED_DOT_SHOW
                    = "key_gift_panel_entry_last_red_dot_show";

            /** 用于红点提示的运营活动红点版本号 */
             String GIFT_PANEL_OPERATION_RED_DOT_VERSION
                    = "key_gift_panel_operation_last_red_dot_version";

            /** 用于界面显示的运营活动红点 */
             String GIFT_PANEL_OPERATION_RED_DOT_SHOW
                    = "key_gift_panel_operation_last_red_dot_show";

            /** 用于红点提示的礼物仓库版本号 */
             String GIFT_PACKAGE_TAB_VERSION
                    = "key_last_get_gift_package_tab_version";

            /** 用于界面显示的礼物仓库红点 */
             String GIFT_PACKAGE_TAB_SHOW
                    = "key_last_get_gift_package_tab_show";

            /** 用于红点提示的礼物仓库运营活动栏版本号 */
             String GIFT_PACKAGE_OPERATION_VERSION
                    = "key_last_get_gift_package_operation_version";

            /** 用于界面显示的礼物仓库运营活动栏红点 */
             String GIFT_PACKAGE_OPERATION_SHOW
                    = "key_last_get_gift_package_operation_show";

            /** 本地礼物列表配置拉取的时间 */
             String GIFT_LIST_TIME = "key_last_get_gift_list_time";

            /** 发送小礼物的第一个礼物记录 */
             String GIFT_FIRST_SEND_WEAPONS
                    = "key_gift_first_send_black_weapons";

            /** 礼物仓库礼物自动隐藏时间 */
             String GIFT_PACKAGE_HIDE_TIME = "key_gift_package_hide_time";
        }

        /**
         * Each value here is the field name in lower case, unlike the gift keys, which carry a
         * key_ prefix.
         */
        interface EmotionKeys {
             String EMOTION_HOT_POINT = "emotion_hot_point";

             String EMOTION_HOT_WEB_POINT = "emotion_hot_web_point";

             String EMOTION_HOT_TIP = "emotion_hot_tip";

            String EMOTION_HOT_TIP_ABANDON = "emotion_hot_tip_abandon";

            String EMOTION_HOT_TIP_VERSION = "emotion_hot_tip_version";

            String EMOTION_WORD_VERSION = "emotion_word_version";
        }

        /**
         * Camera values are upper case with a KEY_ prefix; keep the exact case when reading or
         * writing them.
         */
        interface CameraKeys {
             String VIDEO_CPU_TYPE = "KEY_VIDEO_CPU_TYPE";

             String FACE_BEAUTY_VERSION = "KEY_FACE_BEAUTY_VERSION";

             String SKIN_SMOOTH_VERSION = "KEY_SKIN_SMOOTH_VERSION";
        }

        /**
         * Most values start with moment_, but DOKI_SWITCH and LAST_APP_INNER_VERSION do not, so a
         * search by that prefix misses them.
         */
        interface MomentKeys {
             String UNICOM_PACKAGE_ORDERED = "moment_unicom_package_ordered";
            String UNICOM_PACKAGE_GOTO = "moment_unicom_package_goto";
             String UNICOM_PACKAGE_TIP = "moment_unicom_package_tip";
            /** option: show unicom option */
             String SHOW_UNICOM_OPTION = "moment_show_unicom_option";
             String DOKI_SWITCH = "key_doki_switch";
            /** 萌颜版本号 */
             String MOMENT_FACE_VERSION = "moment_face_version";
            /** 有新萌颜 */
             String MOMENT_FACE_HAS_NEW = "moment_face_has_new";
            /** 整体滤镜版本 */
             String MOMENT_FILTER_VERSION = "moment_filter_version";
            /** 上次启动版本 */
             String LAST_APP_INNER_VERSION = "key_last_app_inner_version";
        }

        /**
         * These values use a notify_ prefix rather than key_.
         */
        interface LiveNoticeKeys {
            /** 直播间分享 */
             String LIVE_SHARE_NOTICE = "notify_live_share_notice";

            /** 官方频道推荐直播 */
             String OFFICIAL_RECOMMEND_LIVE_NOTICE = "notify_official_recommend_live_notice";
        }
    }

    /**
     * MiscKeys sits beside ShopKeys, not inside it.
     */
    interface MiscKeys {
        interface CallKeys {
             String BIND_PHONE_SWITCH = "KEY_BIND_PHONE_SWITCH";

             /**
              * The value contains v3, which the field name leaves out, so look it up by the
              * constant rather than by guessing from the name.
              */
             String VCHAT_IS_OPEN_LOG = "key_vchat_is_open_v3_log";
        }
    }
}
