/*
 * Implements ResponseParser by ignoring every argument and returning an empty string without
 * throwing.
 */
package net.sydalor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class DefaultResponseParser implements ResponseParser {


    @Override
    public String parse(@Nullable String tag, String url, String method, JSONObject params, String rspString) throws Exception {
        return "";
    }
}
