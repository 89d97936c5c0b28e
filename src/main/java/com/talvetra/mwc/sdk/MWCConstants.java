package com.talvetra.mwc.sdk;

import java.io.File;

/**
 * web应用中相关常量的配置
 */

public interface MWCConstants {
    
    // 请求方式
    interface RequestMode {
        /**
         * Plain int codes from 1 to 5 rather than an enum, so a mode can only be identified by
         * comparing an int against these values.
         */
        int typeOne = 1;

        int typeTwo = 2;

        int typeThree = 3;

        int typeFour = 4;

        int typeFive = 5;
    }

    // jsf相关资源配置
    interface ScriptConfig {
        /**
         * jsf.js脚本的appId标识
         */
        String appId = "1002065";

        /**
         * jsf.js脚本的资源名称
         */
        String scriptName = "mwc-jsf.js";

        /**
         * MWC-JSF脚本开关
         */
        boolean enabled = false;

        /**
         * MWC内置jsf.js脚本的路径
         */
        String scriptPath = "assets:///" + "standard" + File.separator + "mwc-jsf.js";
    }

    // 内部跳转返回码相关
    interface ResultCode {
        /**
         * 执行成功返回的code
         */
        int codeSuccess = 0;

        /**
         * 自定义错误的基础code
         */
        int codeBase = 1004;

        /**
         * 执行超时返回的code
         */
        int codeTimeout = 2002;

        /**
         * 下载异常返回的code
         */
        int codeDownload = 3001;

        /**
         * 缓存异常返回的code
         */
        int codeCache = 3002;
    }

    /**
     * 默认的native本地存储key值配置
     */
    interface StorageConfig {
        /**
         * 默认的本地存储key
         */
        String defaultStorageKey = "MWC_MMKV_DEFAULT_LOCALSTORAGE_KEY";

        /**
         * 本地存储限制的最大值
         */
        int storageLimit = 2048;
    }

    /**
     * 主题样式相关配置
     */
    interface ThemeStyles {

        /**
         * Each theme is a bracketed STYLE tag holding three six-digit hex values separated by
         * commas, kept here as a single unparsed string.
         */
        String styleBlue = "[STYLE:185ae2,bfd3ff,a7c3ff]";

        String styleGray = "[STYLE:333333,ffffff,f0f0f0]";

        String styleBrown = "[STYLE:51360e,fefbdf,fef3b5]";

        String styleRed = "[STYLE:fc0006,feedec,fdcccd]";

        String styleGreen = "[STYLE:006929,d5f0db,aee3ba]";

        String stylePurple = "[STYLE:9c27b0,f6e6ff,f4b3ff]";

        String styleDeepPurple = "[STYLE:6d117d,f6e6ff,f4b3ff]";
    }

    /**
     * SCHEME相关的定义
     */
    interface UrlScheme {

        /**
         * Each prefix includes its trailing slashes, so a full location is formed by direct
         * concatenation. ScriptConfig.scriptPath starts with the same literal as schemeAssets.
         */
        String schemeAssets = "assets:///";

        String schemeFile = "file:///";

        String schemeHttp = "http://";

        String schemeHttps = "https://";
    }

    /**
     * WebView的缓存策略
     */
    interface WebResourceCache {

        /**
         * RESOURCE is the default, set by the mode field below; MEMORY is the only other choice.
         */
        enum LRUCacheMode {
            /**
             * 使用本地存储配置
             */
            RESOURCE,

            /**
             * 内存缓存
             */
            MEMORY,
        }

        /**
         * 请求缓存超时时间
         */
        int cacheTimeout = 5000;

        /**
         * 请求缓存的最大条数
         */
        int maxEntries = 64;

        /**
         * 请求缓存的最大字节数
         */
        int maxBytes = 1024 * 1024 * 16;

        /**
         * 缓存模式默认使用本地存储配置
         */
        LRUCacheMode mode = LRUCacheMode.RESOURCE;

    }

    interface HostAddress {
        /**
         * The IPv4 wildcard address, which means all local interfaces when a socket is bound to
         * it.
         */
        String anyAddress = "0.0.0.0";
    }
}
