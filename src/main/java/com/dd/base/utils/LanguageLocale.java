/*
 * Fixed list of supported app languages. Each entry holds a language code, a country code, the two
 * joined by an underscore, and a display name written in that language. The three Chinese entries
 * share language "zh" and differ only by country, so the language code alone does not pick one
 * entry.
 */
package com.dd.base.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LanguageLocale {
    /**
     * 日语
     */
    JAPAN("ja", "JP", "ja_JP", "日本語"),

    /**
     * 韩语
     */
    KOREA("ko", "KR", "ko_KR", "한국어"),

    /**
     * 繁体（台湾）
     */
    CHINA_TW("zh", "TW", "zh_TW", "繁體中文（台灣）"),

    /**
     * 繁体（香港）
     */
    CHINESE_HONGKONG("zh", "HK", "zh_HK", "繁體中文（香港）"),

    /**
     * 简体
     */
    CHINESE_SIMPLIFIED("zh", "CN", "zh_CN", "简体中文"),

    /**
     * 英语
     */
    ENGLISH("en", "", "en_", "English"),

    /**
     * 德语
     */
    GERMAN("de", "DE", "de_DE", "Deutsch"),

    /**
     * 西班牙语
     */
    SPANISH("es", "ES", "es_ES", "Español"),

    /**
     * 法语
     */
    FRENCH("fr", "FR", "fr_FR", "Français"),

    /**
     * 印度尼西亚语
     */
    INDONESIAN("in", "ID", "in_ID", "Bahasa Indonesia"),

    /**
     * 马来语
     */
    MALAY("ms", "MY", "ms_MY", "Bahasa Melayu"),

    /**
     * 俄语
     */
    RUSSIAN("ru", "RU", "ru_RU", "Русский"),

    /**
     * 泰语
     */
    THAI("th", "TH", "th_TH", "ภาษาไทย"),

    /**
     * 越南语
     */
    VIETNAMESE("vi", "VN", "vi_VN", "Tiếng Việt");

    @NotNull
    private final String country;
    @NotNull
    private final String language;
    /**
     * Formed as language + "_" + country; ENGLISH has an empty country, which gives "en_".
     */
    @NotNull
    private final String localeStr;
    @NotNull
    private final String text;

    @NotNull
    public static EnumEntries<LanguageLocale> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() when the class loads; getEntries returns this same instance on
     * every call.
     */
    private static final EnumEntries<LanguageLocale> $ENTRIES = EnumEntriesKt.enumEntries(LanguageLocale.values());

    /**
     * The parameters run language then country, the reverse of the field declaration order, so
     * check each constant's arguments against this signature.
     */
    LanguageLocale(String language, String country, String localeStr, String text) {
        this.language = language;
        this.country = country;
        this.localeStr = localeStr;
        this.text = text;
    }

    @NotNull
    public final String getCountry() {
        return country;
    }

    @NotNull
    public final String getLanguage() {
        return language;
    }

    @NotNull
    public final String getLocaleStr() {
        return localeStr;
    }

    @NotNull
    public final String getText() {
        return text;
    }
}
