/*
 * Turns a raw response string, with its tag, URL, method and request parameters, into a string
 * result, and may throw.
 */
package net.sydalor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ResponseParser {

    String parse(@Nullable String tag, String url, String method, JSONObject params, String rspString) throws Exception;
}
