package com.talvetra.autotracker.android.sdk;

import app.track.util.TrackLog;

public final class AutoTrackOptions extends AutoTrackConfigBase implements Cloneable {

    public boolean enableVisualizedAutoTrackSet;
    public boolean enableLogSet;

    public AutoTrackOptions() {
    }

    /**
     * 构造函数
     *
     * @param server_url 数据上传的地址
     */
    public AutoTrackOptions(String server_url) {
        serverUrl = server_url;
    }

    @Override
    public AutoTrackOptions clone() {
        try {
            // A shallow copy: reference fields such as the global kwargs object are shared with
            // the original.
            return (AutoTrackOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen, since we're Cloneable.
            TrackLog.i(e);
            // Returning this means a caller could then change the original while thinking it holds
            // a copy.
            return this;
        }
    }

    /**
     * 设置 App 退到后台，再回到前台时是否触发 $AppEnd 和 $AppStart
     *
     * @param isDetect 是否触发
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setDetectAppEnterByActivity(boolean isDetect) {
        detectAppEnterByActivity = isDetect;
        return this;
    }

    /**
     * 禁用自动采集
     *
     * @return 设置后的AutoTrackOptions
     */
    @Deprecated
    public AutoTrackOptions disableAutoTrack() {
        autoTrackEnabled = false;
        return this;
    }

    /**
     * 设置是否支持 JellyBean，并标记为已设置
     *
     * @param isSupportJellyBean 是否支持 JellyBean
     */
    public AutoTrackOptions setSupportJellyBean(boolean isSupportJellyBean) {
        // The "set" flag records that the caller chose a value, so false can be told apart from
        // never configured; WebView bridge injection checks supportJellyBeanSet, not
        // supportJellyBean.
        supportJellyBeanSet = true;
        supportJellyBean = isSupportJellyBean;
        return this;
    }

    /**
     * 打开或关闭调试日志的开关
     *
     * @param enabled 是否打开调试日志
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        // Marks the log switch as explicitly chosen, whichever value was passed.
        enableLogSet = true;
        return this;
    }

    /**
     * 可视化全埋点开关
     * @param visualizedAutoTrack true 表示允许可视化全埋点，false表示禁用可视化全埋点
     * @return  设置后的AutoTrackOptions
     */
    public AutoTrackOptions setVisualizedAutoTrack(boolean visualizedAutoTrack) {
        visualizedAutoTrackEnabled = visualizedAutoTrack;
        // Marks the visualized switch as explicitly chosen, whichever value was passed.
        enableVisualizedAutoTrackSet = true;
        return this;
    }

    /**
     * 是否采集全埋点
     *
     * @return true为采集，false为不采集
     */
    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    /**
     * 自动采集类型
     *
     * @param eventTypeList 需要自动采集的事件类型
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setAutoTrackEventType(int eventTypeList) {
        autoTrackEventType = eventTypeList;
        return this;
    }

    /**
     * 设置最大发送数量
     * @param maxCount 最大发送数量，不小于 50
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setFlushBulkSize(int maxCount) {
        // Values below 50 are raised to 50, e.g. 10 becomes 50 and 200 stays 200.
        flushBulkSize = Math.max(50, maxCount);
        return this;
    }

    /**
     * 设置最大发送间隔
     * @param maxInterval 最大发送间隔，不小于 0
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setFlushInterval(int maxInterval) {
        // Negative intervals are clamped to 0.
        flushInterval = Math.max(0, maxInterval);
        return this;
    }

    /**
     * 设置全局参数
     *
     * @param globalKwargs 全局参数
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setGlobalKwargs(MomoAutoTrackerAPI.TrackerGlobalKwargs globalKwargs) {
        trackerGlobalKwargs = globalKwargs;
        return this;
    }

    /**
     * 设置存储大小
     * @param maxCacheSize 存储大小，不小于 16777216
     * @return 设置后的AutoTrackOptions
     */
    public AutoTrackOptions setMaxCacheSize(long maxCacheSize) {
        // The floor is 16777216 bytes (16 × 1024 × 1024, i.e. 16 MiB); smaller requests are raised
        // to it.
        cacheSizeLimit = Math.max(16777216L, maxCacheSize);
        return this;
    }

    public AutoTrackOptions setRemoteConfigUrl(String url) {
        remoteConfigUrl = url;
        return this;
    }

    /**
     * 设置数据发送地址
     * @param url 设置数据发送地址
     * @return 设置后的 AutoTrackOptions
     */
    public AutoTrackOptions setServerUrl(String url) {
        serverUrl = url;
        return this;
    }
}
