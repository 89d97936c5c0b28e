/*
 * Holds the code, message and timestamp that every server response carries, mapped by Gson from
 * the keys "ec", "em" and "timestamp"; subclasses add a payload.
 */
package com.talvetra.mdp.netlib.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiResponseNonDataWareEntity {

    /**
     * 错误码 成功时为200或0,其他为失败
     */
    @SerializedName (value = "ec")
    protected int ec = -1;

    /**
     * 错误信息
     */
    @SerializedName (value = "em")
    protected String em;

    /**
     * 服务器时间
     */
    @SerializedName (value = "timestamp")
    protected long timeSec;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public long getTimeSec() {
        return timeSec;
    }

    /**
     * ec starts at -1, so a response without an ec field counts as failed; only 200 or 0 succeed,
     * so ec 401 returns false.
     */
    public boolean isSuccessful() {
        return ec == 200 || ec == 0;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setTimeSec(long timeSec) {
        this.timeSec = timeSec;
    }

}
