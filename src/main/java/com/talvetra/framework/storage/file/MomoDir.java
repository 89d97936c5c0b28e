/*
 * Lists the app's storage folders as relative paths, and toString returns the path instead of the
 * constant name. Entries containing %s are format patterns, not usable paths, until a value has
 * been substituted. Paths with slashes nest inside folders named by other entries.
 */
package com.talvetra.framework.storage.file;

public enum MomoDir {
    talvetra("talvetra"),//app主文件夹
    talvetra_avatar("avatar"),
    talvetra_cache("cache"),
    talvetra_camera("MOMO"),
    talvetra_emotes("emotes"),
    talvetra_event("event"),
    talvetra_log2("log2"),
    talvetra_profileGif("profileGif"),
    talvetra_profileVideo("profileVideo"),
    talvetra_temp("temp"),
    talvetra_users("users"),
    talvetra_weibo("weibo"),
    talvetra_bubbles("bubbles"),
    talvetra_digimon("digitalMonster"),
    talvetra_vchat("VChat"),
    talvetra_kliao("kliao"),
    talvetra_ad_app("ad"),//广告
    talvetra_animoji("animoji"),
    talvetra_luaview("LuaView"),

    /*
     * 常用文件夹begin
     */
    talvetra_avatar_large("avatar/large"),
    /**
     * Nested below the avatar folder of talvetra_avatar. For example, avatar/thumb is the thumb
     * folder inside avatar.
     */
    talvetra_avatar_thumb("avatar/thumb"),
    talvetra_avatar_thumb96("avatar/thumb_96"),
    talvetra_avatar_thumb250("avatar/thumb_250"),
    talvetra_event_thumb("event/thumb"),
    talvetra_gif_thumb("gif/thumb"),
    talvetra_weibo_thumb("weibo/thumb"),
    talvetra_users_current("users/%s"),//用户文件夹
    talvetra_pinch_scene("pinch/savedscene"),
    /*文件夹begin*/

    talvetra_users_current_audio2("users/%s/audio2"),
    talvetra_users_current_cache("users/%s/cache"),
    talvetra_users_current_large("users/%s/large"),
    talvetra_users_current_log2("users/%s/log2"),
    talvetra_users_current_map("users/%s/map"),
    talvetra_users_current_thumb("users/%s/thumb"),
    talvetra_users_current_video("users/%s/video"),
    talvetra_users_current_video_temp("users/%s/video/temp"),
    /**
     * The cover folder sits directly under users/%s, not inside video.
     */
    talvetra_users_current_video_cover("users/%s/cover"),
    talvetra_users_current_apk_download("users/%s/apkdownload"),

    talvetra_users_current_videodraft("users/%s/videodraft"),
    talvetra_users_current_feedVideo("users/%s/feedvideo"),
    talvetra_users_current_momentvideo("users/%s/momentvideo"),
    talvetra_users_current_weex_video("users/%s/wxvideo"),
    talvetra_users_current_photo("users/%s/photo"),
    talvetra_users_current_edit_image("users/%s/edit_image"),
    /**
     * Two levels deep under moment, beside moment/punch/cache below.
     */
    talvetra_users_current_momentvideo_cache("users/%s/moment/cache"),
    talvetra_users_current_punch_sticker_cache("users/%s/moment/punch/cache"),

    /*文件夹end*/;

    /**
     * Holds only the relative path; the enum stores no root directory.
     */
    private final String address;

    MomoDir(String address) {
        this.address = address;
    }

    /**
     * String concatenation and String.valueOf yield the path, while name() still yields the
     * constant name.
     */
    @Override
    public String toString() {
        return address;
    }
}
