/*
 * Generic response envelope that adds a nullable payload of type Data, read from the JSON key
 * "data", to the inherited code, message and timestamp fields.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public class CMApiResponseEntity<Data> extends CMApiResponseNonDataWareEntity {
    /**
     * 数据
     */
    @SerializedName("data")
    @Nullable
    private Data data;

    @Nullable
    public final Data getData() {
        return data;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }
}
