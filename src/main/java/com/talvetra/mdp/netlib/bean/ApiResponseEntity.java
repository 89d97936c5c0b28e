/*
 * Adds a generic data payload, read by Gson from the JSON "data" key, on top of the base response
 * fields; @Keep stops shrinking from removing it.
 */
package com.talvetra.mdp.netlib.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiResponseEntity<Data> extends ApiResponseNonDataWareEntity {

    @SerializedName (value = "data")
    protected Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
