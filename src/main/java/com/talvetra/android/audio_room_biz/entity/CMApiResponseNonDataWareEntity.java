/*
 * Base response envelope holding a status code, an error message and a timestamp, read from the
 * JSON keys "ec", "em" and "timestamp". isSuccessful treats codes 0 and 200 as success.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public class CMApiResponseNonDataWareEntity {
    /**
     * 错误码，0表示请求成功, 200 表示请求成功, 其他为失败
     */
    @SerializedName("ec")
    private int ec = -1;
    /**
     * 错误消息
     */
    @SerializedName("em")
    @Nullable
    private String em;
    /**
     * 时间
     */
    @SerializedName("timestamp")
    @Nullable
    private Long timeSec = 0L;

    public final int getEc() {
        return this.ec;
    }

    @Nullable
    public final String getEm() {
        return this.em;
    }

    @Nullable
    public final Long getTimeSec() {
        return this.timeSec;
    }

    /**
     * ec starts at -1, so the envelope reports failure until a code is set. For example, ec 200 or
     * 0 gives true, and 404 gives false.
     */
    public final boolean isSuccessful() {
        int ec = this.ec;
        return ec == 200 || ec == 0;
    }

    public final void setEc(int ec) {
        this.ec = ec;
    }

    public final void setEm(@Nullable String em) {
        this.em = em;
    }

    public final void setTimeSec(@Nullable Long timeSec) {
        this.timeSec = timeSec;
    }
}
