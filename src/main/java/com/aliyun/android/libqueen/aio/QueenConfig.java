package com.aliyun.android.libqueen.aio;

import androidx.annotation.Keep;

/**
 * config for queen engine
 */
@Keep
public class QueenConfig {
    /**
     * license info
     */
    public String licenseFile; /* license file path */
    /**
     * Plain fields with no defaults; nothing here checks them, so a null licenseFile or licenseKey
     * reaches the native init unchanged.
     */
    public int licenseVer; /* license version */
    /**
     * Read together with licenseFile and licenseVer; this class applies no check of its own to the
     * key.
     */
    public String licenseKey; /* license  decrypt key */

    /**
     * area of engine use
     */
    public int countryCode = 0;

    /**
     * cache file dir , ex: model cache and other cache. if null , the app cache dir is used
     */
    public String cachePath = null;

    /**
     * is use opengl context
     *  ex: withContext == true, need {@param shareGlContext}
     */
    public boolean withContext = false;

    /**
     * is use async work thread in opengl context, had effect when {@param withContext} == true
     */
    public boolean withNewGlThread = false;

    /**
     * is set queen output direct to screen , had effect when {@param withContext} == true
     */
    public boolean toScreen = false;

    /**
     * per face model file path. ( ex:  per face detect model and other)
     */
    public String resDir = null;

    /**
     * effect statistics
     */
    public boolean enableStats = true;

    /**
     * enable debug to show log
     */
    public boolean enableDebugLog = false;

    /**
     * enable cache release log at file
     */
    public boolean enableCacheLog = true;
    /**
     * SDK log cache directory
     */
    public String logDirPath = null;

    /**
     * initialize crash call back
     */
    public boolean enableCrashReport = true;

    /**
     * input extra string
     */
    public String extraInfo = null;

    /**
     * {@param shareGlContext} OpenGL context you want share, must OpenGL pointer
     * used when {@link com.aliyun.android.libqueen.aio.QueenConfig#withContext} == true
     */
    public long shareGlContext = 0;

    /**
     * algorithm input mode
     */
    public int algInputMode = 0;
}
