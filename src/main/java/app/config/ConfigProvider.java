/*
 * Returns remote config values from the system KV store, one fixed key per getter, through a
 * single shared instance. Each getter falls back to a literal default when its key holds nothing.
 */
package app.config;

import com.talvetra.framework.storage.kv.KV;

/**
 * Typed access to the remote config values that app.config3.RemoteConfig declares, kept in KV
 * under the keys ConfigPrefs forms (config_v2_sp_<mark>_<key>); each default is the field's
 * defValue.
 */
public class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public int getGifMaxSizeMb() {
        // With nothing stored this returns 5. getImageMaxSizeMb likewise returns 20.
        return KV.getSystemInt("config_v2_sp_5_ugc_gif_max_size", 5);
    }

    public int getImageMaxSizeMb() {
        return KV.getSystemInt("config_v2_sp_5_ugc_image_max_size", 20);
    }

    public int getLikeFeedbackMode() {
        return KV.getSystemInt("config_v2_sp_6_msg_like_show_webpage", 1);
    }

    public int getCropMode() {
        return KV.getSystemInt("config_v2_sp_8_use_android_ucrop", 1);
    }

    /** The IM retry addresses as JSON; empty when none are configured. */
    public String retryIpJson() {
        // The caller parses this string. An empty result means there is nothing to parse.
        return KV.getSystemString("config_v2_sp_11_im_retry_ip", "");
    }

    public int getStreamTimeoutSeconds() {
        // With no stored value the limit is 10.
        return KV.getSystemInt("config_v2_sp_38_stream_im_merge_msg_timeout_limit", 10);
    }
}
