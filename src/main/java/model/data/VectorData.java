/*
 * Wraps a float array that Gson reads from the JSON key a_v; the array is held by reference.
 */
package model.data;

import com.google.gson.annotations.SerializedName;

public class VectorData {

    @SerializedName(value = "a_v")
    public float[] values;

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}
