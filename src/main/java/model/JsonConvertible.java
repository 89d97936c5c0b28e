package model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();

    void fromJson(JSONObject jsonObject) throws JSONException;
}
